package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.fitness.FitnessWidgetManager;
import app.nextwidget.NextWidgetInfo;
import errors.ErrorReporter;

/**
 * The alarm that FitnessWidgetManager.scheduleLogout sets 24 hours after the daily-activity module was
 * disabled: Google Fit is signed out then.
 */
public final class DailyActivitySignoutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the broadcast carrying is_from_disable=true signs out; any other intent, or a null
        // one, is ignored.
        if (context == null || intent == null || !intent.getBooleanExtra("is_from_disable", false)) {
            return;
        }
        try {
            // Failures are reported, not rethrown, so onReceive itself never throws.
            FitnessWidgetManager.instance.logout(context);
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "DailyActivitySignoutReceiver_onReceive", NextWidgetInfo.INSTANCE);
        }
    }
}
