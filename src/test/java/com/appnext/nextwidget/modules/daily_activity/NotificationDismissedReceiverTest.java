package com.appnext.nextwidget.modules.daily_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static report2.Waits.await;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import notifications.DismissHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import widget.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationDismissedReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** PrefsManager keeps the first context it sees, and earlier tests' work may still ask for it: this test's application gets it first. */
    @Before
    public void freshPrefs() {
        PrefsManager.instance = new PrefsManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void onlyTheDailyGoalNotificationsDismissalIsRecorded() throws Exception {
        NotificationDismissedReceiver receiver = new NotificationDismissedReceiver();
        // The handlers record into this file, so the assertions read it directly.
        SharedPreferences prefs = context.getSharedPreferences("daily_activity_prefs", Context.MODE_PRIVATE);
        // Any notification but the daily-goal one must leave no dismissal time behind.
        receiver.onReceive(context, new Intent().putExtra("notificationDismissed", "weeklyProgress"));
        // The handlers run on background coroutines: one that this dismissal started would have recorded by now.
        Thread.sleep(500);
        assertFalse(prefs.contains(DismissHandler.DISMISSED_AT_KEY));

        receiver.onReceive(context, new Intent().putExtra("notificationDismissed", "improveYourDailyGoal"));
        // Polled, not slept, because the daily-goal dismissal is recorded off the main thread. One
        // dismissal must give a count of exactly 1.
        await(() -> prefs.getLong(DismissHandler.DISMISSED_AT_KEY, 0L) > 0L);
        assertEquals(1, prefs.getInt(DismissHandler.DISMISS_COUNT_KEY, 0));
    }
}
