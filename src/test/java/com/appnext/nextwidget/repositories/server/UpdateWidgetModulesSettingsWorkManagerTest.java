/*
 * Robolectric tests that run UpdateWidgetModulesSettingsWorkManager once or twice through sync()
 * against a LocalAppServer, then check what the run left behind: the "widget_module_prefs" values,
 * the rows in StringsDB, and the views of a widget created in the test. Several singletons and
 * statics carry state between tests in the same JVM: PrefsManager.instance, StringsDB.instance and
 * four WidgetStructureManager fields. setUp and tearDown reset them, so each test starts with a
 * fresh database, fresh preferences and a new server. Database work goes through the single io
 * executor, and each call waits with get() before the test continues.
 */
package com.appnext.nextwidget.repositories.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;

import com.appnext.nextwidget.modules.survey.ui.SurveyActivity;
import com.appnext.nextwidget.provider.AppnextWidgetProvider;
import com.appnext.nextwidget.repositories.db.StringItem;
import com.appnext.nextwidget.repositories.db.StringsDB;
import com.nextwidget.gp.R;
import report2.Waits;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import report2.WorkSpecs;
import server.LocalAppServer;
import widget2.WidgetStructureManager;
import widget.PrefsManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = host.WidgetHostShadow.class)
public class UpdateWidgetModulesSettingsWorkManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The preference file the assertions read, opened on the same application context the worker
     * receives.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("widget_module_prefs", Context.MODE_PRIVATE);
    /** WorkManager runs doWork off the main thread, and Room refuses the main thread. */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    /**
     * Started in setUp and closed in tearDown, so each test edits its own settingsJson and
     * handlers without touching other tests.
     */
    private LocalAppServer server;

    @Before
    public void setUp() {
        // Binds a new PrefsManager to this test's application, so nothing left from an earlier
        // test's application is used.
        PrefsManager.instance = new PrefsManager(RuntimeEnvironment.getApplication());
        // Runs the androidx startup provider under the app's startup authority, so the
        // initializers it declares run before the worker is used.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.nextwidget.gp.androidx-startup");
        // Cleared so the first getInstance call in this test builds a database for the current
        // application.
        StringsDB.instance = null;
        server = LocalAppServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        // Closes the database on the same executor that opened it and waits for the close to
        // finish before the singleton is dropped below.
        io.submit(() -> StringsDB.getInstance(context).close()).get();
        StringsDB.instance = null;
        // Shut down only after the last submitted task, since the close above still needs the
        // executor.
        io.shutdown();
        // These statics would otherwise keep the settings one test saved and change what the next
        // test's widget shows.
        WidgetStructureManager.modulesTypesList = null;
        WidgetStructureManager.showSettingsButton = null;
        WidgetStructureManager.refreshRate = null;
        WidgetStructureManager.showSurvey = null;
    }

    private ListenableWorker.Result sync() throws Exception {
        // Empty input data: the worker has to find everything it needs in the preferences and the
        // server's answer.
        return WorkSpecs.run(context, UpdateWidgetModulesSettingsWorkManager.class, Data.EMPTY);
    }

    @Test
    public void syncSavesTheServedSettingsAndShowsTheModules() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Creates a placed widget in the loading layout, so the worker has a widget to redraw with
        // the synced modules.
        int id = widgets.createWidget(AppnextWidgetProvider.class, R.layout.widget_loading_layout);

        assertEquals(ListenableWorker.Result.success(), sync());

        // The exact JSON text of the served module list, five types in server order.
        assertEquals("[\"header\",\"quick_caller\",\"recommended_apps\",\"daily_activity\",\"world_clock\"]",
                prefs.getString("modules_types_list", null));
        // The default of 0 makes a missing key fail instead of passing by chance.
        assertEquals(30, prefs.getInt("modules_refresh_rate", 0));
        assertTrue(prefs.getBoolean("is_data_ready", false));
        Map<String, String> strings = new HashMap<>();
        // The DAO query runs on io and get() waits for its list, which is then turned into a
        // key-to-value map.
        for (StringItem item : io.submit(() -> StringsDB.getInstance(context).getStringDao().getAll()).get()) {
            strings.put(item.getKey(), item.getValue());
        }
        assertEquals("Quick caller", strings.get("quick_caller_title"));
        assertEquals("World clock", strings.get("world_clock_widget_title"));
        // Runs the widget updates queued on the main looper before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = widgets.getViewFor(id).findViewById(R.id.main_widget_container);
        // One child for each of the five entries in the saved module list.
        assertEquals(5, container.getChildCount());
    }

    @Test
    public void whileTheServerRunsTheSurveyItsModuleStandsInTheAppsPlaceAndATapOpensTheSurvey() throws Exception {
        // Edits only the exact show_survey text in the served JSON; if that text is not there, the
        // settings stay as they were and the wait below never succeeds.
        server.settingsJson = server.settingsJson.replace("\"show_survey\": \"false\"", "\"show_survey\": \"true\"");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(AppnextWidgetProvider.class, R.layout.widget_loading_layout);

        assertEquals(ListenableWorker.Result.success(), sync());
        // A one-element array so the polling lambda can hand the found view back to the test.
        View[] survey = new View[1];
        Waits.await(() -> {
            // Index 2 is the third module slot, which holds recommended_apps in the default list;
            // the survey is expected to take its place.
            survey[0] = ((ViewGroup) widgets.getViewFor(id).findViewById(R.id.main_widget_container)).getChildAt(2).findViewById(R.id.survey_module);
            return survey[0] != null && survey[0].hasOnClickListeners();
        });
        // The click only means something once the wait has seen a listener attached.
        survey[0].performClick();
        assertEquals(SurveyActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedFetchFailsAndKeepsTheSavedSettingsAndIsNotRetriedWithinTenMinutes() throws Exception {
        // Seeds settings that differ from the server's (one module, rate 60) so the test can tell
        // whether the failed run changed them; commit writes them at once.
        prefs.edit().putBoolean("is_data_ready", true).putString("modules_types_list", "[\"world_clock\"]")
                .putInt("modules_refresh_rate", 60).commit();
        // Every settings request in this test is answered with HTTP 503.
        server.handlers.put(LocalAppServer.SETTINGS, request -> LocalAppServer.Response.status(503));

        assertEquals(ListenableWorker.Result.failure(), sync());
        // Exactly one request: the failing run does not retry inside itself.
        assertEquals(1, server.requestsTo(LocalAppServer.SETTINGS).size());
        assertEquals("[\"world_clock\"]", prefs.getString("modules_types_list", null));
        assertEquals(60, prefs.getInt("modules_refresh_rate", 0));
        assertTrue(prefs.getBoolean("is_data_ready", false));

        // The attempt counts as the last update, so the next run within ten minutes does not ask again
        assertEquals(ListenableWorker.Result.success(), sync());
        // Still one request after a second run that reports success.
        assertEquals(1, server.requestsTo(LocalAppServer.SETTINGS).size());
    }
}
