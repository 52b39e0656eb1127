package engine;

/** Adapter: Glide's GlideException (a final class) as a type of the copied request classes. */
public class GlideException extends Exception {
    public GlideException(String message) {
        super(message);
    }

    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
