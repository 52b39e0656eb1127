package app.fitness;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Fit was disabled for the app: the recurring updates stop, the widget is redrawn and the settings screen is
 * told (FitnessWidgetManager.afterLogout).
 */
public final class LogoutSuccessListener implements OnSuccessListener<Object> {
    private final Context context;

    public LogoutSuccessListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Object result) {
        // Runs only when the disable task succeeds; a failure never reaches afterLogout through
        // this listener.
        FitnessWidgetManager.instance.afterLogout(context);
    }
}
