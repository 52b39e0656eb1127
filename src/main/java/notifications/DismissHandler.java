/*
 * Records one notification dismissal as a coroutine step. invoke uses create to build a fresh copy
 * bound to the given continuation and runs its invokeSuspend at once. That step gets the
 * daily_activity_prefs preferences through PrefsManager, stores the current time, and raises the
 * stored count by one, counting from 0 when none is stored. Any throwable is passed to
 * ErrorReporter instead of escaping, and the step always returns Unit.
 */
package notifications;

import android.content.Context;
import android.content.SharedPreferences;

import app.nextwidget.NextWidgetInfo;
import coroutines.SuspendBlock;
import errors.ErrorReporter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import widget.PrefsManager;

/**
 * The user swiped away the "improve your daily goal" notification: the time is stored and the count of
 * such dismissals goes up, for the notification's scheduler to read.
 */
public final class DismissHandler extends SuspendBlock implements Function2<Object, Object, Object> {
    /**
     * Public, so code that reads these values can use the same keys.
     */
    public static final String DISMISSED_AT_KEY = "improveYourDailyGoal_dismissed_at";
    public static final String DISMISS_COUNT_KEY = "improveYourDailyGoal_dismiss_count";

    /**
     * The captured context, handed on to each copy that create makes.
     */
    public final Context $context;

    public DismissHandler(Context context, Continuation<?> continuation) {
        super(continuation);
        this.$context = context;
    }

    @Override
    public Continuation create(Continuation continuation) {
        return new DismissHandler(this.$context, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The scope argument is ignored; only the continuation is used.
        return ((DismissHandler) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        try {
            PrefsManager prefsManager = PrefsManager.factory.getInstance(this.$context);
            // If PrefsManager or the preferences are null, nothing is recorded and the step still
            // returns Unit.
            SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("daily_activity_prefs") : null;
            if (preferences != null) {
                // One commit writes both values to storage before it returns. For example, a
                // stored count of 2 becomes 3, or a first dismissal stores 1.
                preferences.edit()
                        .putLong(DISMISSED_AT_KEY, System.currentTimeMillis())
                        .putInt(DISMISS_COUNT_KEY, preferences.getInt(DISMISS_COUNT_KEY, 0) + 1)
                        .commit();
            }
        } catch (Throwable e) {
            // The tag names the dismiss handler of the daily-activity notification as the source
            // of the error.
            ErrorReporter.INSTANCE.reportError(this.$context, e, "DailyActivityNotificationManager_onDismiss", NextWidgetInfo.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
