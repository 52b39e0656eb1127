package m4;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Adapter: Glide's DiskCacheStrategy under its minified name; a = ALL. */
public final class m_2 {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;

    private m_2() {
    }
}
