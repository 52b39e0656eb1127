package listeners;

/**
 * Result listeners of Google Fit calls, grouped as the recovered code names them.
 */
public final class StepsListener extends FitResultLogger {
    public static final StepsListener STEPS_SUBSCRIBE_SUCCESS = new StepsListener("subscribeSteps");
    public static final StepsListener CALORIES_UNSUBSCRIBE_FAILURE = new StepsListener("unsubscribeCalories");

    private StepsListener(String call) {
        super(call);
    }
}
