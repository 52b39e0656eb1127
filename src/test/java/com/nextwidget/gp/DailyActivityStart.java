/*
 * Prints, without asserting, a walkthrough of the daily-activity module on a widget that is
 * already placed and synced. It opens the settings screen and saves its view, then clicks the
 * widget's activate button. It steps the DailyActivityHelperActivity through sign-in and two
 * permission requests, and on a background thread seeds step, calorie and distance totals plus
 * database rows for the earlier days. It then calls the fetch, passes the broadcast it sends to
 * DailyActivityActionReceiver, waits for the module's texts, switches to the weekly tab and prints
 * the week. Last, it waits for the weekly-progress notification and opens its content intent.
 * weeklyNotificationDue only changes the served settings JSON, so it affects only settings fetched
 * after the call.
 */
package com.nextwidget.gp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.fitness.FitAccount;
import app.fitness.FitnessWidgetManager;
import app.widget.DailyActivityUtils;

import com.appnext.nextwidget.modules.daily_activity.broadcasts.DailyActivityActionReceiver;
import com.appnext.nextwidget.modules.daily_activity.db.DailyActivityDB;
import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;
import com.appnext.nextwidget.modules.daily_activity.ui.daily_activity_helper_activity.DailyActivityHelperActivity;
import com.appnext.nextwidget.provider.AppnextWidgetProvider;
import com.appnext.nextwidget.ui.WidgetSettingsActivity;
import com.google.android.gms.fitness.LocalHistory;
import com.google.android.gms.fitness.data.DataType;

import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import notifications.WeeklyProgressBlock;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.LocalAppServer;
import report2.Waits;

/**
 * The start's daily-activity part, on the placed and synced widget: Fit sign-in and the two permissions, a week of
 * steps in the Fit stand-in, the app's fetch, then what the module shows for the day and (weekly tab) the week, and the
 * weekly-progress notification that the module's update brings up.
 */
final class DailyActivityStart {
    /**
     * Seven values, one for each of the seven weekly slots printed below.
     */
    private static final int[] STEPS = {5230, 7400, 3100, 9050, 6800, 2500, 8120}; // today, then each day before

    private DailyActivityStart() {
    }

    static void show() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The view of the first placed widget, reused for every read below.
        View widget = shadowOf(manager).getViewFor(manager.getAppWidgetIds(new ComponentName(app, AppnextWidgetProvider.class))[0]);
        System.out.println("Daily activity before sign-in: \"" + text(widget, "activateWidgetTitle") + "\" [" + text(widget, "signinWithGoogle") + "]");

        // Before sign-in the daily-activity settings offer Google Fit's activate button.
        WidgetSettingsActivity before = Robolectric.buildActivity(WidgetSettingsActivity.class, new Intent(app, WidgetSettingsActivity.class)
                .putExtra("ARRIVED_FROM_NOTIFICATION", "arrivedFromShowWeeklyProgressNotification")).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Saves the visible settings screen's decor view under the name
        // "settings_daily_before_sign_in" before the screen is finished.
        StartExample.save(before.getWindow().getDecorView(), "settings_daily_before_sign_in");
        before.finish();

        // The activate button opens the permission wizard: Google's sign-in for Fit, then the two permissions.
        widget.findViewById(id("activateBtn")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Builds the wizard from the intent the click started and only creates it; the test then
        // drives each of its steps by hand.
        DailyActivityHelperActivity wizard = Robolectric.buildActivity(DailyActivityHelperActivity.class, shadowOf(app).getNextStartedActivity()).create().get();
        ShadowActivity.IntentForResult signIn = shadowOf(wizard).getNextStartedActivityForResult();
        // Runs before the result is delivered, so the account already exists when the wizard
        // handles the sign-in result.
        FitAccount.signIn(app); // what Google's sign-in screen saves
        shadowOf(wizard).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        System.out.println("  the activate button opens " + wizard.getClass().getSimpleName() + ": sign-in (" + signIn.requestCode + ") done");
        for (int i = 0; i < 2; i++) {
            // Each pass takes the wizard's latest permission request, grants it at the application
            // level, then reports it granted to the wizard.
            ShadowActivity.PermissionsRequest asked = shadowOf(wizard).getLastRequestedPermission();
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            // The results array holds one GRANTED entry, so each request is treated as asking for
            // one permission, the one printed below.
            wizard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  " + asked.requestedPermissions[0] + " (" + asked.requestCode + ") granted");
        }
        System.out.println("  the wizard closes: " + wizard.isFinishing());
        // Fit's history client reads today's totals only: the earlier days are the rows the fetch stored on each of them.
        Executors.newSingleThreadExecutor().submit(() -> {
            Calendar day = Calendar.getInstance();
            // Each pass moves the calendar back one day, so i counts the days before today; for
            // example i = 1 is yesterday with 7400 steps, 296.0 calories and 5550.0 distance.
            for (int i = 0; i < STEPS.length; i++, day.add(Calendar.DAY_OF_YEAR, -1)) {
                LocalHistory.setDailyTotal(day.getTimeInMillis(), DataType.TYPE_STEP_COUNT_DELTA, STEPS[i]);
                LocalHistory.setDailyTotal(day.getTimeInMillis(), DataType.TYPE_CALORIES_EXPENDED, STEPS[i] * 0.04f);
                LocalHistory.setDailyTotal(day.getTimeInMillis(), DataType.TYPE_DISTANCE_DELTA, STEPS[i] * 0.75f);
                // Today (i = 0) gets no row, because its totals are the ones the fetch reads and
                // stores.
                if (i > 0) {
                    DailyActivityDB.provider.getDatabase(app).getFitnessDao().insert(
                            new FitnessDailyItem(DailyActivityUtils.getDayId(day), STEPS[i], STEPS[i] * 0.04f, STEPS[i] * 0.75f, 6500));
                }
            }
        }).get();

        // Cleared so that the first broadcast after the fetch, read as index 0, is the fetch's own
        // update.
        shadowOf(app).clearBroadcastIntents();
        FitnessWidgetManager.instance.getDaily(app);
        Waits.await(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        Intent update = shadowOf(app).getBroadcastIntents().get(0);
        System.out.println("Fit signed in, " + STEPS[0] + " steps today: the fetch stored today's totals and sent " + update.getAction());
        // The broadcast is delivered to the receiver by hand, and that delivery redraws the
        // module.
        new DailyActivityActionReceiver().onReceive(app, update);
        // The module is redrawn from a background dispatcher: wait until every text printed below has come.
        Waits.await(() -> text(widget, "currentSteps").equals(String.valueOf(STEPS[0])) && Stream.of("stepsTitle", "currentMax", "kclTitle",
                "currentKcl", "kmTitle", "currentKm", "daily_activity_title", "daily_activity_title_weekly_btn").noneMatch(id -> text(widget, id).isEmpty()));
        System.out.println("  the module shows " + text(widget, "stepsTitle") + " " + text(widget, "currentSteps") + " / " + text(widget, "currentMax")
                + ", " + text(widget, "kclTitle") + " " + text(widget, "currentKcl") + ", " + text(widget, "kmTitle") + " " + text(widget, "currentKm")
                + "; tabs \"" + text(widget, "daily_activity_title") + "\" | \"" + text(widget, "daily_activity_title_weekly_btn") + "\"");

        // Sends the receiver the weekly-tab action directly, the same way a tap would deliver it.
        new DailyActivityActionReceiver().onReceive(app, new Intent(app, DailyActivityActionReceiver.class).setAction("actionChangeToWeeklyProgress"));
        // Wait until every day has its name.
        Waits.await(() -> widget.findViewById(R.id.dailyActivityWeeklyProgressLayout).getVisibility() == View.VISIBLE
                && IntStream.range(0, 7).noneMatch(i -> text(widget, "weekly_widget_tv" + i).isEmpty()));
        Thread.sleep(200);
        System.out.println("  after the weekly tab, the week (its first day from the server's settings):");
        for (int i = 0; i < 7; i++) {
            // For each of the seven slots it prints the day name, the resource name of the ring
            // drawable (or "-" when there is none), and "(today)" when that slot's selected-day
            // marker is visible.
            Drawable ring = ((ImageView) widget.findViewById(id("weekly_widget_iv" + i))).getDrawable();
            System.out.println("    " + text(widget, "weekly_widget_tv" + i) + "  " + (ring == null ? "-" : app.getResources().getResourceEntryName(shadowOf(ring).getCreatedFromResId()))
                    + (widget.findViewById(id("weekly_widget_selected_day_iv" + i)).getVisibility() == View.VISIBLE ? "  (today)" : ""));
        }

        // Each update of the module launches the weekly-progress notification, which weeklyNotificationDue made due.
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Waits.await(() -> shadowOf(notifications).getNotification(WeeklyProgressBlock.NOTIFICATION_ID) != null);
        Notification weekly = shadowOf(notifications).getNotification(WeeklyProgressBlock.NOTIFICATION_ID);
        System.out.println("On the week's last day the module's update brings up the weekly-progress notification: \""
                + weekly.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \"" + weekly.extras.getCharSequence(Notification.EXTRA_TEXT) + "\", "
                + (weekly.getLargeIcon() != null ? "with the server's icon as its large icon" : "with no large icon"));
        // Starts the settings screen from the intent saved in the notification's content
        // PendingIntent, just as a tap would.
        WidgetSettingsActivity settings = Robolectric.buildActivity(WidgetSettingsActivity.class, shadowOf(weekly.contentIntent).getSavedIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("  a tap on it opens " + settings.getClass().getSimpleName() + " on "
                + settings.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getClass().getSimpleName());
    }

    /** Makes the weekly-progress notification due in this part: the server's switch on, the clock at 20:00 on the last day of a week that starts tomorrow. */
    static void weeklyNotificationDue(LocalAppServer server) {
        FitAccount.clockAt(20);
        // The first day of the week becomes tomorrow's Calendar day: DAY_OF_WEEK % 7 + 1 turns
        // Tuesday (3) into 4 and Saturday (7) into 1, so today is the week's last day. The replace
        // needs the exact served text to be present.
        server.settingsJson = server.settingsJson.replace("\"show_weekly_progress_notification\": \"false\", \"weekly_progress_first_day_of_week\": 1",
                "\"show_weekly_progress_notification\": \"true\", \"weekly_progress_first_day_of_week\": " + (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1));
    }

    private static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Looks up a view id by its resource name in the app package; getIdentifier returns 0 when
        // the name is unknown.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static String text(View root, String id) {
        // Reads a TextView's text through the name-based id lookup above.
        return ((TextView) root.findViewById(id(id))).getText().toString();
    }
}
