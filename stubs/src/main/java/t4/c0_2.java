package t4;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import k4.g_2;

/** Adapter: Glide's VideoDecoder under its minified name; d = TARGET_FRAME. */
public final class c0_2 {
    public static final g_2<Long> d = new g_2<>(VideoDecoder.TARGET_FRAME);

    private c0_2() {
    }
}
