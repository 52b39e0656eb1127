package listeners;

/**
 * Result listeners of Google Fit calls, grouped as the recovered code names them.
 */
public final class ResultHandler extends FitResultLogger {
    public static final ResultHandler CALORIES_SUBSCRIBE_SUCCESS = new ResultHandler("subscribeCalories");
    public static final ResultHandler STEPS_SUBSCRIBE_FAILURE = new ResultHandler("subscribeSteps");

    private ResultHandler(String call) {
        super(call);
    }
}
