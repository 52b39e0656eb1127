/*
 * Logs the outcome of asynchronous task calls. Each shared constant implements both the success
 * and the failure listener and writes under the tag WidgetFitnessManager, using the call name it
 * was built with. A success is logged at info level with the word success. A failure is logged at
 * warning level with the exception attached. An instance holds only a fixed name, so one instance
 * can serve any number of calls.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The result of one Google Fit call (a recording subscription, its removal, the logout): nothing reads the
 * result, so success and failure are only written to the log under the call's name.
 */
public final class ResultListener implements OnSuccessListener<Object>, OnFailureListener {
    /**
     * Each SUCCESS and FAILURE pair carries the same call name and behaves the same way. The
     * suffix only tells which listener slot a caller registers the constant in.
     */
    public static final ResultListener CALORIES_SUBSCRIBE_SUCCESS = new ResultListener("subscribeCalories");
    public static final ResultListener CALORIES_SUBSCRIBE_FAILURE = new ResultListener("subscribeCalories");
    public static final ResultListener DISTANCE_SUBSCRIBE_SUCCESS = new ResultListener("subscribeDistance");
    public static final ResultListener DISTANCE_SUBSCRIBE_FAILURE = new ResultListener("subscribeDistance");
    public static final ResultListener STEPS_SUBSCRIBE_SUCCESS = new ResultListener("subscribeSteps");
    public static final ResultListener STEPS_SUBSCRIBE_FAILURE = new ResultListener("subscribeSteps");
    public static final ResultListener CALORIES_UNSUBSCRIBE_SUCCESS = new ResultListener("unsubscribeCalories");
    public static final ResultListener CALORIES_UNSUBSCRIBE_FAILURE = new ResultListener("unsubscribeCalories");
    public static final ResultListener DISTANCE_UNSUBSCRIBE_SUCCESS = new ResultListener("unsubscribeDistance");
    public static final ResultListener DISTANCE_UNSUBSCRIBE_FAILURE = new ResultListener("unsubscribeDistance");
    public static final ResultListener STEPS_UNSUBSCRIBE_SUCCESS = new ResultListener("unsubscribeSteps");
    public static final ResultListener STEPS_UNSUBSCRIBE_FAILURE = new ResultListener("unsubscribeSteps");
    /**
     * Logout has only a failure constant. If it is registered as a success listener, onSuccess
     * still logs under logout.
     */
    public static final ResultListener LOGOUT_FAILURE = new ResultListener("logout");

    private static final String TAG = "WidgetFitnessManager";

    private final String call;

    /**
     * The constructor is private, so the constants above are the only instances.
     */
    private ResultListener(String call) {
        this.call = call;
    }

    @Override
    public void onSuccess(Object result) {
        Log.i(TAG, call + ": success");
    }

    @Override
    public void onFailure(Exception e) {
        // Passing e makes Log.w print the exception's stack trace after the message.
        Log.w(TAG, call + ": failure", e);
    }
}
