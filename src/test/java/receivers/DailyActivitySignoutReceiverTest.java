/*
 * Checks the sign-out receiver against the state that a signed-in daily activity update leaves
 * behind. That state is step, calorie and distance recording subscriptions, one scheduled alarm
 * and the enqueued work tagged UpdateFitnessWorkManager_tag. A plain intent leaves all of it
 * alone. With is_from_disable, the receiver removes all of it, calls FitnessWidgetManager.callback
 * and sends the dailyActivityUpdated broadcast.
 */
package receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static report2.Waits.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.fitness.FitAccount;
import app.fitness.FitnessWidgetManager;

import com.google.android.gms.fitness.LocalHistory;
import com.google.android.gms.fitness.data.DataType;

import fitness.widget.DailyActivityWidget;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyActivitySignoutReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // The callback is static, so leaving this test's lambda in place would let it fire in
        // later tests.
        FitnessWidgetManager.callback = null;
        FitAccount.reset(app);
    }

    /**
     * Blocks on WorkManager's future for the update work; get(0) below assumes the tag has a
     * single entry.
     */
    private List<WorkInfo> updateWork() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag("UpdateFitnessWorkManager_tag").get();
    }

    /** The module's update, signed in, subscribed the three data types, set the midnight alarm and the 15-min work. */
    @Test
    public void theSignOutAlarmEndsRecordingAlarmAndWorkAndRedrawsTheWidget() throws Exception {
        // WorkManager is created by the androidx startup provider, which Robolectric does not run
        // by itself.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.nextwidget.gp.androidx-startup");
        FitAccount.grantAll(app);
        // No widget ids are needed: the subscriptions, the alarm and the work come from the module
        // update itself.
        DailyActivityWidget.defaultInstance.onUpdate(app, new int[0], null);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertTrue(LocalHistory.isSubscribed(DataType.TYPE_STEP_COUNT_DELTA));
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(WorkInfo.State.ENQUEUED, updateWork().get(0).getState());
        AtomicBoolean settingsTold = new AtomicBoolean();
        FitnessWidgetManager.callback = () -> settingsTold.set(true);

        // only the alarm set on disabling (is_from_disable) signs out
        new DailyActivitySignoutReceiver().onReceive(app, new Intent(app, DailyActivitySignoutReceiver.class));
        // The plain intent lacks the extra, so the step subscription is still there.
        assertTrue(LocalHistory.isSubscribed(DataType.TYPE_STEP_COUNT_DELTA));

        new DailyActivitySignoutReceiver().onReceive(app, new Intent(app, DailyActivitySignoutReceiver.class).putExtra("is_from_disable", true));
        // Runs what the receiver posted to the main thread before its results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (DataType type : new DataType[] {DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_CALORIES_EXPENDED, DataType.TYPE_DISTANCE_DELTA}) {
            assertFalse(LocalHistory.isSubscribed(type));
        }
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertTrue(settingsTold.get());
        // The first broadcast the application sent in this test must be the update notice.
        assertEquals("com.appnext.nextwidget.dailyActivityUpdated", shadowOf(app).getBroadcastIntents().get(0).getAction());
        // Cancellation reaches WorkManager's store asynchronously, so the state is polled until it
        // reads CANCELLED or the wait times out.
        await(() -> updateWork().get(0).getState() == WorkInfo.State.CANCELLED);
    }
}
