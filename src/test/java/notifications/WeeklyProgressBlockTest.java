/*
 * Drives the weekly-progress notification through the real widget provider under Robolectric. A
 * local server supplies the notification's icon, and widget prefs switch the block on and make the
 * week start tomorrow. Placing a widget then runs the provider's update. The first pass checks
 * that the notification appears with its downloaded icon and that tapping it opens the settings
 * activity on the daily activity fragment. The second pass turns the server switch off and checks
 * that nothing is posted.
 */
package notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import app.fitness.FitAccount;

import com.appnext.nextwidget.provider.AppnextWidgetProvider;
import com.appnext.nextwidget.ui.WidgetSettingsActivity;
import com.nextwidget.gp.R;

import dailyactivity.DailyActivitySettingsFragment;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import report2.Waits;
import server.LocalAppServer;
import widget.PrefsManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = host.WidgetHostShadow.class)
public class WeeklyProgressBlockTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Default zone captured at construction, before the test moves the clock, so reset can restore
     * it for later tests in the same JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void reset() {
        TimeZone.setDefault(zone);
        FitAccount.reset(app);
    }

    /**
     * The clock: a zone where it is 20:00 now, inside the window, on a week whose first day is tomorrow. Signed in,
     * weekly progress on, the server's icon stored; the placed widget's update with the server's switch on, then
     * (the once-a-week record cleared) with it off.
     */
    @Test
    public void theWidgetUpdateOnTheWeeksLastDayShowsItOnlyWhileTheServerSwitchIsOn() throws Exception {
        FitAccount.clockAt(20);
        // Runs the manifest's androidx startup initializers, which Robolectric does not run by
        // itself, before anything asks for them.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.nextwidget.gp.androidx-startup");
        FitAccount.grantAll(app);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        try (LocalAppServer server = LocalAppServer.start()) {
            // Calendar numbers days from 1 (Sunday) to 7 (Saturday), so today % 7 + 1 is tomorrow:
            // Saturday 7 gives 1 and Tuesday 3 gives 4, which makes today the week's last day.
            // This reads the default zone, so clockAt must run first.
            PrefsManager.factory.getInstance(app).getEditor("widget_module_prefs").putBoolean("is_data_ready", true)
                    .putString("modules_types_list", "[\"daily_activity\"]").putBoolean("modules_should_show_weekly_progress_key", true)
                    .putInt("weekly_progress_first_day_week_key", Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1)
                    .putString("daily_activity_weekly_progress_notification_img_url", server.url() + "/icons/weekly.png")
                    .putBoolean("modules_should_show_weekly_progress_notification_key", true).commit();
            AppWidgetManager manager = AppWidgetManager.getInstance(app);
            // Robolectric's createWidget calls the provider's onUpdate. The notification arrives
            // later, hence the await.
            int widgetId = shadowOf(manager).createWidget(AppnextWidgetProvider.class, R.layout.widget_main_container_layout);
            Waits.await(() -> shadowOf(notifications).size() > 0);
            Notification shown = shadowOf(notifications).getNotification(WeeklyProgressBlock.NOTIFICATION_ID);
            assertNotNull(shown.getLargeIcon());
            // The large icon came from exactly one request to the stored URL.
            assertEquals(1, server.requestsTo("/icons/weekly.png").size());
            Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
            WidgetSettingsActivity settings = Robolectric.buildActivity(WidgetSettingsActivity.class, tap).setup().get();
            // Lets the activity's posted fragment transaction run before the container is
            // inspected.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof DailyActivitySettingsFragment);

            notifications.cancelAll();
            // Without clearing this, an empty result could come from the once-a-week rule rather
            // than the switch, and the last assertion would prove nothing.
            PrefsManager.factory.getInstance(app).getEditor("daily_activity_prefs").clear().commit();
            PrefsManager.factory.getInstance(app).getEditor("widget_module_prefs").putBoolean("modules_should_show_weekly_progress_notification_key", false).commit();
            // Called directly with the existing widget id, since createWidget would place a second
            // widget.
            new AppnextWidgetProvider().onUpdate(app, manager, new int[] {widgetId});
            // An absent notification gives no condition to await, so a fixed pause gives the
            // update's background work time to post one if it were going to.
            Thread.sleep(1000);
            assertEquals(0, shadowOf(notifications).size());
        }
    }
}
