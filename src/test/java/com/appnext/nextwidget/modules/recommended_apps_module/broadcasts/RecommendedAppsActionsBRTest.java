package com.appnext.nextwidget.modules.recommended_apps_module.broadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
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
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.appnext.nextwidget.modules.recommended_apps_module.repositories.db.room.imp.AppsRoomDatabase;
import com.appnext.nextwidget.provider.AppnextWidgetProvider;
import com.appnext.nextwidget.ui.games.GamesActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nextwidget.gp.R;

import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import ads.apps.RecommendedApp;
import widget2.WidgetStructureManager;
import widget.PrefsManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = host.WidgetHostShadow.class)
public class RecommendedAppsActionsBRTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final RecommendedAppsActionsBR receiver = new RecommendedAppsActionsBR();

    /** The widget placed with the recommended-apps module alone, once it shows the two stored apps (Tool first). */
    private View placedModule() throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> AppsRoomDatabase.Companion.getInstance(context).appsDao().insertAllAndReplaceDuplicate(Arrays.asList(
                new RecommendedApp("Tools", "com.example.tool", "http://127.0.0.1:1/tool.png", "Tool", null, null, true, null, null, null, true, null),
                new RecommendedApp("Games", "com.example.game", "http://127.0.0.1:1/game.png", "Game", null, null, true, null, null, null, true, null)))).get();
        context.getSharedPreferences("widget_module_prefs", 0).edit().putBoolean("is_data_ready", true)
                .putString("modules_types_list", "[\"recommended_apps\"]").commit();
        WidgetStructureManager.modulesTypesList = null;
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        View widget = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(AppnextWidgetProvider.class, R.layout.widget_main_container_layout));
        awaitText(widget, R.id.app_title0, "Tool");
        FirebaseAnalytics.events.clear();
        return widget;
    }

    /** The module is redrawn from a background dispatcher: wait until the view shows the text. */
    private static void awaitText(View widget, int id, String text) throws InterruptedException {
        for (int i = 0; i < 500 && !(widget.findViewById(id).getVisibility() == View.VISIBLE && text.equals(((TextView) widget.findViewById(id)).getText().toString())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, widget.findViewById(id).getVisibility());
        assertEquals(text, ((TextView) widget.findViewById(id)).getText().toString());
    }

    private final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Before
    public void setUp() {
        PrefsManager.instance = null;
        FirebaseAnalytics.events.clear();
        AppsRoomDatabase.INSTANCE = null;
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        try {
            WorkManager.getInstance(context);
        } catch (IllegalStateException notStarted) {
            // Robolectric creates the manifest's providers only on first use, so androidx.startup has not run
            WorkManager.initialize(context, new Configuration.Builder().build());
        }
    }

    @After
    public void forgetTheModuleList() {
        WidgetStructureManager.modulesTypesList = null;
    }

    private Intent openApp(String packageName) {
        return new Intent("openApp").putExtra("packageName", packageName).putExtra("URL_APP_BUNDLE_KEY", "http://127.0.0.1:1/click");
    }

    private Intent nextStartedActivity() {
        return shadowOf(context).getNextStartedActivity();
    }

    @Test
    public void openAppLaunchesTheInstalledApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.installed";
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName("com.example.installed", "com.example.installed.Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);

        receiver.onReceive(context, openApp("com.example.installed"));

        assertEquals(main, nextStartedActivity().getComponent());
        assertEquals("click_app", FirebaseAnalytics.events.get(0).name);
    }

    @Test
    public void openAppForAMissingAppOpensItsMarketLinkWhenAStoreCanShowIt() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.missing&ref=widget"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(market, store);

        receiver.onReceive(context, openApp("com.example.missing").putExtra("marketUrl", "market://details?id=com.example.missing&ref=widget"));

        Intent started = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.example.missing&ref=widget", started.getDataString());
    }

    @Test
    public void openAppForAMissingAppOpensTheWebStorePageWithoutAStoreApp() {
        receiver.onReceive(context, openApp("com.example.missing"));

        assertEquals("https://play.google.com/store/apps/details?id=com.example.missing", nextStartedActivity().getDataString());
    }

    @Test
    public void openGameOpensTheGamesScreenOnTheGameUrl() {
        receiver.onReceive(context, new Intent("openGame").putExtra("gameUrl", "https://games.example/play"));

        Intent started = nextStartedActivity();
        assertEquals(GamesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://games.example/play", started.getStringExtra("gameUrl"));
        assertEquals("icon_click", FirebaseAnalytics.events.get(0).name);
    }

    @Test
    public void withoutNetworkAClickRedrawsTheModuleOfflineAndResetsTheSync() throws Exception {
        View widget = placedModule();
        context.getSharedPreferences("widget_module_prefs", 0).edit().putLong("modules_last_update_time", 1234L).commit();
        OneTimeWorkRequest sync = new OneTimeWorkRequest.Builder(androidx.work.impl.workers.DiagnosticsWorker.class)
                .addTag("UpdateWidgetModulesSettingsWorkManager_tag").setInitialDelay(1, TimeUnit.HOURS).build();
        WorkManager.getInstance(context).enqueue(sync).getResult().get();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        receiver.onReceive(context, openApp("com.example.missing"));

        awaitText(widget, R.id.recommended_apps_offline, context.getString(R.string.recommended_apps_offline));
        assertNull(nextStartedActivity());
        assertEquals("click_app_no_internet", FirebaseAnalytics.events.get(0).name);
        assertEquals(0L, context.getSharedPreferences("widget_module_prefs", 0).getLong("modules_last_update_time", -1));
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(context).getWorkInfoById(sync.getId()).get().getState());
    }

    @Test
    public void aSelectedCategoryRedrawsTheModuleWithThatCategoryFirst() throws Exception {
        View widget = placedModule();
        Intent selected = new Intent("com.appnext.nextkeyboard.selectedCategory").putExtra("selectedCategory", "Games");

        receiver.onReceive(context, selected);

        awaitText(widget, R.id.app_title0, "Game");
        assertEquals("Tool", ((TextView) widget.findViewById(R.id.app_title1)).getText().toString());
    }
}
