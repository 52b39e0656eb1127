package availability;

/** Adapter: the exceptions of Play services' advertising-id call, under the name the recovered code catches. */
public final class AdsIdException extends Exception {
    public AdsIdException(Throwable cause) {
        super(cause);
    }
}
