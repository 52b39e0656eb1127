package tasks;

import android.content.Context;

import app.fitness.FitnessWidgetManager;

/**
 * A refresh posted to the main thread. Kind 2 redraws the daily-activity module (after the 23:59:30 alarm,
 * once the day's totals are stored): its update also sets the alarm again for the new day.
 */
public final class RefreshRunnable implements Runnable {
    public static final int DAILY_ACTIVITY = 2;

    private final Context context;
    private final int kind;

    public RefreshRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than DAILY_ACTIVITY does nothing.
        if (kind == DAILY_ACTIVITY) {
            FitnessWidgetManager.instance.sendUpdateBroadcast(context);
        }
    }
}
