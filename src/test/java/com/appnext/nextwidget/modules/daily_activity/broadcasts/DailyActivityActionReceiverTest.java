package com.appnext.nextwidget.modules.daily_activity.broadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import app.fitness.FitAccount;

import com.appnext.nextwidget.provider.AppnextWidgetProvider;
import com.appnext.nextwidget.ui.WidgetSettingsActivity;
import com.nextwidget.gp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import widget.PrefsManager;
import widget2.WidgetStructureManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = host.WidgetHostShadow.class)
public class DailyActivityActionReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PrefsManager.factory.getInstance(app).getPreferences("widget_module_prefs");
    private View widget;

    /** A signed-in user with weekly progress on, and the widget placed with the daily-activity module. */
    @Before
    public void placeTheWidget() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.nextwidget.gp.androidx-startup");
        FitAccount.reset(app);
        FitAccount.grantAll(app);
        prefs.edit().putBoolean("is_data_ready", true).putString("modules_types_list", "[\"daily_activity\"]")
                .putBoolean("modules_should_show_weekly_progress_key", true).commit();
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
        widget = host.getViewFor(host.createWidget(AppnextWidgetProvider.class, R.layout.widget_main_container_layout));
    }

    @After
    public void reset() {
        FitAccount.reset(app);
    }

    private void send(String action) {
        new DailyActivityActionReceiver().onReceive(app, new Intent(app, DailyActivityActionReceiver.class).setAction(action));
    }

    /** The module is redrawn on a background dispatcher: wait until the layout shows. */
    private void awaitShown(int layout) throws InterruptedException {
        for (int i = 0; i < 200 && widget.findViewById(layout).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, widget.findViewById(layout).getVisibility());
    }

    @Test
    public void theTitleTabsStoreTheChosenTypeAndRedrawTheModule() throws Exception {
        awaitShown(R.id.dailyActivityProgressLayout);

        send("actionChangeToWeeklyProgress");
        awaitShown(R.id.dailyActivityWeeklyProgressLayout);
        assertEquals(View.GONE, widget.findViewById(R.id.dailyActivityProgressLayout).getVisibility());
        // stored as the renderer reads it back in a new process
        WidgetStructureManager.dailyActivityModuleType = 0;
        assertEquals(2, WidgetStructureManager.getDailyActivityType(app));

        send("actionChangeToDailyActivity");
        awaitShown(R.id.dailyActivityProgressLayout);
        assertEquals(View.GONE, widget.findViewById(R.id.dailyActivityWeeklyProgressLayout).getVisibility());
        WidgetStructureManager.dailyActivityModuleType = 0;
        assertEquals(1, WidgetStructureManager.getDailyActivityType(app));
    }

    @Test
    public void openWeeklyProgressOpensTheSettingsOnTheDailyActivityScreen() {
        send("actionOpenWeeklyProgress");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetSettingsActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.hasExtra("GO_TO_DAILY_ACTIVITY"));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
