package listeners;

/**
 * Result listeners of Google Fit calls, grouped as the recovered code names them.
 */
public final class DistanceListener extends FitResultLogger {
    public static final DistanceListener DISTANCE_SUBSCRIBE_FAILURE = new DistanceListener("subscribeDistance");
    public static final DistanceListener DISTANCE_UNSUBSCRIBE_SUCCESS = new DistanceListener("unsubscribeDistance");
    public static final DistanceListener STEPS_UNSUBSCRIBE_SUCCESS = new DistanceListener("unsubscribeSteps");

    private DistanceListener(String call) {
        super(call);
    }
}
