package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The result of one Google Fit call (a recording subscription, its removal, the logout): nothing reads the
 * result, so success and failure are only written to the log under the call's name.
 */
public class FitResultLogger implements OnSuccessListener<Object>, OnFailureListener {
    private static final String TAG = "WidgetFitnessManager";

    public final String call;

    public FitResultLogger(String call) {
        this.call = call;
    }

    @Override
    public void onSuccess(Object result) {
        Log.i(TAG, call + ": success");
    }

    @Override
    public void onFailure(Exception e) {
        Log.w(TAG, call + ": failure", e);
    }
}
