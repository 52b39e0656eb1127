/*
 * Places widgets of the provider through Robolectric's ShadowAppWidgetManager and inspects the
 * views inside their main container. Without ready data the widget shows a single text,
 * no-internet or loading depending on the network; with is_data_ready set it inflates one child
 * per known module type in the stored order and drops unknown types. setUp replaces PrefsManager
 * and starts the androidx.startup provider. Before and after each test, the module preferences and
 * WidgetStructureManager's static caches are cleared.
 */
package com.appnext.nextwidget.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import clockdb.WorldClockDao;

import com.appnext.nextwidget.modules.world_clock.db.WorldClockDB;
import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem;
import com.appnext.nextwidget.ui.WidgetSettingsActivity;
import com.nextwidget.gp.R;
import report2.Waits;

import java.util.List;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;

import widget.PrefsManager;
import widget2.WidgetStructureManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = host.WidgetHostShadow.class)
public class AppnextWidgetProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        PrefsManager.instance = new PrefsManager(RuntimeEnvironment.getApplication());
        // Registers the androidx.startup InitializationProvider under the app's authority, so the
        // initializers declared for it run as they would at process start.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.nextwidget.gp.androidx-startup");
        widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Each update rebuilds the host views rather than reapplying onto old ones, so getViewFor
        // reflects only the latest RemoteViews.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        // Also run in setUp, so the first test starts with empty module prefs and caches too.
        reset();
    }

    @After
    public void reset() {
        PrefsManager.factory.getInstance(context).getEditor("widget_module_prefs").clear().commit();
        // Nulling the static caches makes WidgetStructureManager reread the cleared preferences.
        WidgetStructureManager.modulesTypesList = null;
        WidgetStructureManager.showSettingsButton = null;
    }

    private ViewGroup container(int id) {
        // Drains the main looper first, so rendering the provider posted there is done before the
        // view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return widgets.getViewFor(id).findViewById(R.id.main_widget_container);
    }

    private void setNetwork(boolean up) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only toggles the default-network flag; internet capability is added just when the
        // network is up.
        shadowOf(connectivity).setDefaultNetworkActive(up);
        if (up) {
            NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        }
    }

    @Test
    public void withoutNetworkOrDataTheWidgetSaysSo() {
        setNetwork(false);
        // Runs the provider's update for a new widget id, with the given layout as the initial
        // view.
        int id = widgets.createWidget(AppnextWidgetProvider.class, R.layout.widget_main_container_layout);
        ViewGroup container = container(id);
        // A single TextView child carries the state message.
        assertEquals(1, container.getChildCount());
        assertEquals(context.getString(R.string.widget_no_internet), ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void withNetworkButNoDataTheWidgetIsLoading() {
        setNetwork(true);
        int id = widgets.createWidget(AppnextWidgetProvider.class, R.layout.widget_main_container_layout);
        ViewGroup container = container(id);
        assertEquals(1, container.getChildCount());
        assertEquals(context.getString(R.string.widget_loading), ((TextView) container.getChildAt(0)).getText().toString());
    }

    private int placeWithModules(String modules) {
        // Marks data ready, turns the settings button on and stores the module list before the
        // widget is created, so its first update reads them.
        PrefsManager.factory.getInstance(context).getEditor("widget_module_prefs").putBoolean("is_data_ready", true)
                .putBoolean("modules_should_show_settings_key", true).putString("modules_types_list", modules).commit();
        return widgets.createWidget(AppnextWidgetProvider.class, R.layout.widget_main_container_layout);
    }

    @Test
    public void readyDataShowsTheModulesInTheServersOrderEvenOfflineAndTheSettingsButtonOpensTheSettings() {
        setNetwork(false);
        // Four entries, one unknown: three children are expected in the listed order, even with no
        // network.
        int id = placeWithModules("[\"world_clock\",\"header\",\"unknown\",\"quick_caller\"]");
        ViewGroup container = container(id);
        assertEquals(3, container.getChildCount());
        assertNotNull(container.getChildAt(0).findViewById(R.id.moduleBackgroundWorldClock));
        // The header module is recognised by its carrier background view.
        assertNotNull(container.getChildAt(1).findViewById(R.id.moduleBackgroundCarrier));
        assertNotNull(container.getChildAt(2).findViewById(R.id.moduleBackgroundQuickCaller));

        // The settings button is looked up in the whole widget view, not inside the module
        // container.
        View settings = widgets.getViewFor(id).findViewById(R.id.carrier_settings_btn);
        assertEquals(View.VISIBLE, settings.getVisibility());
        // The click starts the settings activity from the application context, where the next
        // assertion reads it.
        settings.performClick();
        assertEquals(WidgetSettingsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWorldClockShowsASavedClocksCity() throws Exception {
        WorldClockDao clocks = WorldClockDB.getInstance(context).worldClockDao();
        // Runs on a worker thread and blocks until done; the table is emptied first, so Tokyo is
        // the only clock.
        Executors.newSingleThreadExecutor().submit(() -> {
            clocks.deleteAll();
            clocks.insertAll(List.of(new WorldClockItem(null, 0, "Tokyo", "Japan", "Asia/Tokyo")));
        }).get();
        int id = placeWithModules("[\"world_clock\"]");
        // The clock text fills in asynchronously, so the test waits until the first clock location
        // shows the saved city.
        Waits.await(() -> "Tokyo".contentEquals(((TextView) widgets.getViewFor(id).findViewById(R.id.clock_widget_location0)).getText()));
    }
}
