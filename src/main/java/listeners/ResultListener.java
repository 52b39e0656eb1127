package listeners;

/**
 * Result listeners of Google Fit calls, grouped as the recovered code names them.
 */
public final class ResultListener extends FitResultLogger {
    public static final ResultListener CALORIES_SUBSCRIBE_FAILURE = new ResultListener("subscribeCalories");
    public static final ResultListener DISTANCE_SUBSCRIBE_SUCCESS = new ResultListener("subscribeDistance");
    public static final ResultListener LOGOUT_FAILURE = new ResultListener("logout");

    private ResultListener(String call) {
        super(call);
    }
}
