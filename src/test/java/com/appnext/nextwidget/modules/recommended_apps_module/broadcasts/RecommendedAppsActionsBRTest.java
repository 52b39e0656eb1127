/*
 * Checks how RecommendedAppsActionsBR handles the widget module's broadcasts: opening an installed
 * app, falling back to a market link or the web store page for a missing one, opening a game,
 * handling a click with no network, and redrawing for a selected category. Each test hands an
 * intent straight to onReceive and reads what the application started, the events recorded in
 * FirebaseAnalytics.events, and the partial updates collected by the WidgetHost shadow. setUp
 * clears those shared lists and the database singleton, gives the active network internet
 * capability, and makes sure WorkManager is initialized, since the offline test enqueues work and
 * reads its state.
 */
package com.appnext.nextwidget.modules.recommended_apps_module.broadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static report2.Waits.await;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import ads.apps.RecommendedApp;
import com.appnext.nextwidget.modules.recommended_apps_module.repositories.db.room.imp.AppsRoomDatabase;
import com.appnext.nextwidget.ui.games.GamesActivity;
import com.nextwidget.gp.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import widget.PrefsManager;
import widget2.WidgetModulesViewsTest.WidgetHost;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.class)
public class RecommendedAppsActionsBRTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final RecommendedAppsActionsBR receiver = new RecommendedAppsActionsBR();

    /**
     * Used by setUp and by the offline test, which changes the network state this manager reports.
     */
    private final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Before
    public void setUp() {
        PrefsManager.instance = new PrefsManager(RuntimeEnvironment.getApplication());
        FirebaseAnalytics.events.clear();
        WidgetHost.partialUpdates.clear();
        // Nulling the Room singleton makes the next getInstance open a database for this test's
        // application.
        AppsRoomDatabase.INSTANCE = null;
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Marks the active network as having internet, so clicks take the online paths unless a
        // test removes the network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        try {
            // getInstance throws IllegalStateException while WorkManager is uninitialized, and the
            // catch then initializes it with default settings.
            WorkManager.getInstance(context);
        } catch (IllegalStateException notStarted) {
            // Robolectric creates the manifest's providers only on first use, so androidx.startup has not run
            WorkManager.initialize(context, new Configuration.Builder().build());
        }
    }

    private Intent openApp(String packageName) {
        // Builds the openApp broadcast; the click URL is a loopback address, so nothing it is sent
        // to leaves the machine.
        return new Intent("openApp").putExtra("packageName", packageName).putExtra("URL_APP_BUNDLE_KEY", "http://127.0.0.1:1/click");
    }

    /** The recommended-apps module as the redraw the receiver asked for leaves it. */
    private View redrawnModule() throws Exception {
        // The redraw happens off the test thread, so the test waits for the first partial update
        // to be recorded.
        await(() -> !WidgetHost.partialUpdates.isEmpty());
        View module = LayoutInflater.from(context).inflate(R.layout.widget_recommended_apps_layout, null);
        // Replays the recorded RemoteViews onto a freshly inflated module layout, giving real
        // views whose visibility and text can be read.
        WidgetHost.partialUpdates.get(0).reapply(context, module);
        return module;
    }

    private Intent nextStartedActivity() {
        return shadowOf(context).getNextStartedActivity();
    }

    @Test
    public void openAppLaunchesTheInstalledApp() {
        // Installs the package and gives it a MAIN/LAUNCHER activity, so the package manager can
        // resolve a launch intent for it.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.installed";
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName("com.example.installed", "com.example.installed.Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);

        receiver.onReceive(context, openApp("com.example.installed"));

        // The started intent targets exactly the registered launcher activity.
        assertEquals(main, nextStartedActivity().getComponent());
        assertEquals("click_app", FirebaseAnalytics.events.get(0).name);
    }

    @Test
    public void openAppForAMissingAppOpensItsMarketLinkWhenAStoreCanShowIt() {
        // Registers a resolver for this exact market intent, so a store appears able to show it.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.missing&ref=widget"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(market, store);

        // Only this test supplies marketUrl; the next one omits it and gets the web page.
        receiver.onReceive(context, openApp("com.example.missing").putExtra("marketUrl", "market://details?id=com.example.missing&ref=widget"));

        Intent started = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.example.missing&ref=widget", started.getDataString());
    }

    @Test
    public void openAppForAMissingAppOpensTheWebStorePageWithoutAStoreApp() {
        // With no market link and no store resolving one, the receiver builds the store web
        // address from the package name.
        receiver.onReceive(context, openApp("com.example.missing"));

        assertEquals("https://play.google.com/store/apps/details?id=com.example.missing", nextStartedActivity().getDataString());
    }

    @Test
    public void openGameOpensTheGamesScreenOnTheGameUrl() {
        // The game URL is passed on unchanged as the games screen's gameUrl extra.
        receiver.onReceive(context, new Intent("openGame").putExtra("gameUrl", "https://games.example/play"));

        Intent started = nextStartedActivity();
        assertEquals(GamesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://games.example/play", started.getStringExtra("gameUrl"));
        assertEquals("icon_click", FirebaseAnalytics.events.get(0).name);
    }

    @Test
    public void withoutNetworkAClickRedrawsTheModuleOfflineAndResetsTheSync() throws Exception {
        // Seeds a nonzero last-update time so the reset to 0 can be seen.
        context.getSharedPreferences("widget_module_prefs", 0).edit().putLong("modules_last_update_time", 1234L).commit();
        // Queues a request under the tag the receiver cancels; the one-hour delay keeps it
        // enqueued instead of run.
        OneTimeWorkRequest sync = new OneTimeWorkRequest.Builder(androidx.work.impl.workers.DiagnosticsWorker.class)
                .addTag("UpdateWidgetModulesSettingsWorkManager_tag").setInitialDelay(1, TimeUnit.HOURS).build();
        // getResult().get() blocks until the request is stored, so the receiver can find it.
        WorkManager.getInstance(context).enqueue(sync).getResult().get();
        // With no active network info, the receiver treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        receiver.onReceive(context, openApp("com.example.missing"));

        // The module's offline view is shown, and neither an app nor a store page is started.
        assertEquals(View.VISIBLE, redrawnModule().findViewById(R.id.recommended_apps_offline).getVisibility());
        assertNull(nextStartedActivity());
        assertEquals("click_app_no_internet", FirebaseAnalytics.events.get(0).name);
        // The stored update time drops to 0 and the queued sync request ends up CANCELLED.
        assertEquals(0L, context.getSharedPreferences("widget_module_prefs", 0).getLong("modules_last_update_time", -1));
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(context).getWorkInfoById(sync.getId()).get().getState());
    }

    @Test
    public void aSelectedCategoryRedrawsTheModuleWithThatCategoryFirst() throws Exception {
        // Inserts two apps on a worker thread and waits for it; Notes is in Tools and Chess in
        // Games, with Notes inserted first.
        Executors.newSingleThreadExecutor().submit(() -> AppsRoomDatabase.Companion.getInstance(context).getAppsDao().insertAllAndReplaceDuplicate(List.of(
                new RecommendedApp("Tools", "com.example.notes", "http://127.0.0.1:9/notes.png", "Notes", null, 1.5, true, "install", null, null, false, null),
                new RecommendedApp("Games", "com.example.chess", "http://127.0.0.1:9/chess.png", "Chess", null, 1.5, true, "install", null, null, false, null)))).get();

        // The extra names the category the redraw should put first.
        receiver.onReceive(context, new Intent("com.appnext.nextkeyboard.selectedCategory").putExtra("selectedCategory", "Games"));

        // Slot 0 of the redrawn module shows Chess, the Games app, although Notes was inserted
        // ahead of it.
        assertEquals("Chess", ((TextView) redrawnModule().findViewById(R.id.app_title0)).getText().toString());
    }
}
