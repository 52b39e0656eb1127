package listeners;

/**
 * Result listeners of Google Fit calls, grouped as the recovered code names them.
 */
public final class UnsubscribeListener extends FitResultLogger {
    public static final UnsubscribeListener CALORIES_UNSUBSCRIBE_SUCCESS = new UnsubscribeListener("unsubscribeCalories");
    public static final UnsubscribeListener DISTANCE_UNSUBSCRIBE_FAILURE = new UnsubscribeListener("unsubscribeDistance");
    public static final UnsubscribeListener STEPS_UNSUBSCRIBE_FAILURE = new UnsubscribeListener("unsubscribeSteps");

    private UnsubscribeListener(String call) {
        super(call);
    }
}
