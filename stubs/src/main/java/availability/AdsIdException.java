package availability;

/** Stand-in for GooglePlayServicesNotAvailableException, thrown by the advertising-id stand-in. */
public class AdsIdException extends Exception {
    public AdsIdException(String message) {
        super(message);
    }
}
