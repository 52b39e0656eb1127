package util;

/** Adapter: Glide's Util, as the copied request classes call it. */
public final class Util {
    private Util() {
    }

    public static boolean isOnBackgroundThread() {
        return com.bumptech.glide.util.Util.isOnBackgroundThread();
    }
}
