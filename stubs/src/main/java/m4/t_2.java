package m4;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Adapter: Glide's GlideException under its minified name. The real class is final, so this carries it as its
 * cause, with its message.
 */
public final class t_2 extends Exception {
    public t_2(GlideException cause) {
        super(cause == null ? "Glide load failed" : cause.getMessage(), cause);
    }
}
