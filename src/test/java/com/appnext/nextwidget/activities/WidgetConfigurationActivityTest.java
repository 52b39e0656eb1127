/*
 * Checks that launching the widget configuration activity with widget id 7 accepts the widget and
 * schedules the periodic settings sync. Setup installs a fresh preferences manager and starts
 * androidx.startup's provider so WorkManager is initialised. It also clears the static refresh
 * rate before and after each test. The saved rate of 45 must become a 45-minute repeat interval on
 * the single enqueued unique work.
 */
package com.appnext.nextwidget.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import widget2.WidgetStructureManager;
import widget.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetConfigurationActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Replaces the static instance so it is built from this test's application.
        PrefsManager.instance = new PrefsManager(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(InitializationProvider.class, "com.nextwidget.gp.androidx-startup");
        // The static rate is reset so no earlier test's value carries over.
        WidgetStructureManager.refreshRate = null;
    }

    @After
    public void tearDown() {
        WidgetStructureManager.refreshRate = null;
    }

    @Test
    public void configuringAWidgetAcceptsItAndSchedulesTheSettingsSyncAtTheSavedRate() throws Exception {
        // commit writes synchronously, so the value is stored before the activity is built.
        context.getSharedPreferences("widget_module_prefs", Context.MODE_PRIVATE).edit().putInt("modules_refresh_rate", 45).commit();
        Intent launch = new Intent(context, WidgetConfigurationActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);

        // setup() runs create through resume, so the whole configuration flow completes before the
        // assertions run.
        Activity activity = Robolectric.buildActivity(WidgetConfigurationActivity.class, launch).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent must carry back the same widget id, 7, that launched the activity.
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        WorkManagerImpl work = (WorkManagerImpl) WorkManager.getInstance(context);
        List<WorkInfo> sync = work.getWorkInfosForUniqueWork("UpdateWidgetModulesSettingsWorkManager_tag").get();
        assertEquals(1, sync.size());
        assertEquals(WorkInfo.State.ENQUEUED, sync.get(0).getState());
        // Room refuses the main thread
        long interval = Executors.newSingleThreadExecutor().submit(() ->
                work.getWorkDatabase().workSpecDao().getWorkSpec(sync.get(0).getId().toString()).intervalDuration).get();
        // intervalDuration is in milliseconds, so 45 minutes must read as 45 × 60 × 1000 =
        // 2,700,000.
        assertEquals(TimeUnit.MINUTES.toMillis(45), interval);
    }
}
