/*
 * Checks the broadcast receiver behind the daily-activity widget's actions, using a custom widget
 * host shadow. The tab test signs in, sets the widget preferences for a single daily-activity
 * module with weekly progress on, stores today's fitness row and places a widget. It then sends
 * the weekly action and the daily action in turn. After each one it waits for the redraw, resets
 * the static cached type and expects the stored type, 2 and then 1. The open test expects a
 * new-task start of the settings activity carrying the daily-activity extra, and the fitness
 * account is reset after each test.
 */
package com.appnext.nextwidget.modules.daily_activity.broadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static report2.Waits.await;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import app.fitness.FitAccount;
import app.widget.DailyActivityUtils;

import com.appnext.nextwidget.modules.daily_activity.db.DailyActivityDB;
import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;
import com.appnext.nextwidget.provider.AppnextWidgetProvider;
import com.appnext.nextwidget.ui.WidgetSettingsActivity;
import com.nextwidget.gp.R;

import java.util.Calendar;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import widget.PrefsManager;
import widget2.WidgetStructureManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = host.WidgetHostShadow.class)
public class DailyActivityActionReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        FitAccount.reset(app);
    }

    private void send(String action) {
        // Calls onReceive directly on a new receiver rather than broadcasting, so no registration
        // or dispatch is involved.
        new DailyActivityActionReceiver().onReceive(app, new Intent(app, DailyActivityActionReceiver.class).setAction(action));
    }

    /** The module is redrawn from a background dispatcher: the layout shows and the other is gone. */
    private static boolean shows(View widget, int layout, int gone) {
        return widget.findViewById(layout).getVisibility() == View.VISIBLE && widget.findViewById(gone).getVisibility() == View.GONE;
    }

    private static String shownDay(View widget) {
        // Reads the four daily figures in the order steps, max, kcal, km and joins them with
        // spaces, so one string comparison covers all of them.
        String[] shown = new String[4];
        int[] ids = {R.id.currentSteps, R.id.currentMax, R.id.currentKcl, R.id.currentKm};
        for (int i = 0; i < 4; i++) {
            shown[i] = ((TextView) widget.findViewById(ids[i])).getText().toString();
        }
        return String.join(" ", shown);
    }

    /** Signed in, weekly progress on, today's row stored, and the widget placed with the daily-activity module. */
    @Test
    public void theTitleTabsStoreTheChosenTypeAndRedrawTheModule() throws Exception {
        // Starts androidx.startup's provider so its initialisers run before the widget is created.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.nextwidget.gp.androidx-startup");
        // Clears the static instance so this test does not reuse one held over from an earlier
        // test.
        DailyActivityDB.instance = null;
        FitAccount.grantAll(app);
        PrefsManager.factory.getInstance(app).getEditor("widget_module_prefs").putBoolean("is_data_ready", true)
                .putString("modules_types_list", "[\"daily_activity\"]").putBoolean("modules_should_show_weekly_progress_key", true).commit();
        Executors.newSingleThreadExecutor().submit(() -> DailyActivityDB.provider.getDatabase(app).getFitnessDao()
                .insert(new FitnessDailyItem(DailyActivityUtils.getDayId(Calendar.getInstance()), 4321, 210.7f, 3050.5f, 6500))).get();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // createWidget returns the new id, and getViewFor gives the view the shadow renders, which
        // the later waits inspect as updates arrive.
        View widget = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(AppnextWidgetProvider.class, R.layout.widget_main_container_layout));

        send("actionChangeToWeeklyProgress");
        await(() -> shows(widget, R.id.dailyActivityWeeklyProgressLayout, R.id.dailyActivityProgressLayout));
        WidgetStructureManager.dailyActivityModuleType = 0; // stored as a new process reads it back
        // The weekly tab must store type 2, and the daily tab below must store type 1.
        assertEquals(2, WidgetStructureManager.getDailyActivityType(app));

        send("actionChangeToDailyActivity");
        await(() -> shows(widget, R.id.dailyActivityProgressLayout, R.id.dailyActivityWeeklyProgressLayout));
        WidgetStructureManager.dailyActivityModuleType = 0;
        assertEquals(1, WidgetStructureManager.getDailyActivityType(app));
        // The daily view must show today's row: 4321 steps, a max of 6500, 210 from 210.7f kcal
        // (cut, not rounded to 211), and 3.05 from 3050.5f divided by 1000.
        await(() -> shownDay(widget).equals("4321 6500 210 3.05"));
    }

    @Test
    public void openWeeklyProgressOpensTheSettingsOnTheDailyActivityScreen() {
        send("actionOpenWeeklyProgress");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetSettingsActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.hasExtra("GO_TO_DAILY_ACTIVITY"));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, and the
        // receiver was given the application.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
