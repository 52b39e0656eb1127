/*
 * Handles broadcasts for the recommended-apps widget module, choosing by intent action between a
 * background module refresh, opening an app and opening a game. Both click paths first check
 * network availability and log an analytics event. Without network they call onNoInternet, which
 * zeroes the stored module update time, cancels the module-settings update work and refreshes the
 * module with an offline flag. Every refresh is started as an UpdateModuleCoroutine on the IO
 * dispatcher. Failures inside the handlers are caught and sent to ErrorReporter under a label
 * naming the step that failed.
 */
package com.appnext.nextwidget.modules.recommended_apps_module.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.work.WorkManager;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import coroutines.CoroutineBuildersKt;

import kotlin.collections.ArraysKt;

import com.appnext.nextwidget.ui.games.GamesActivity;

import scheduler.IoDispatchers;
import coroutines.AppDispatchers;

import errors.ErrorReporter;

import app.nextwidget.NextWidgetInfo;

import widget2.WidgetModulesManager;

import report2.ReportManager;

import state.AppState;

import modules.ModuleType;

import widget.PrefsManager;

public final class RecommendedAppsActionsBR extends BroadcastReceiver {

    /**
     * Tries to open the app in a fixed order: launch it if installed, else a market URI taken from
     * extras or built from the package name (used only when some activity resolves it), else the
     * web store page for the package. With no extras, only the analytics event is sent.
     */
    public final void openApp(Context context, Intent intent) {

        AnalyticsEventType analyticsEventType = AnalyticsEventType.click;

        // The user clicked while an internet connection was available
        if (AppState.isNetworkAvailable(context)) {

            AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, context, analyticsEventType, "click_app", true, null, 240);

            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                try {
                    // The click report has its own try so that a failure here cannot stop the app
                    // from being opened below.
                    String urlToGPStore = extras.getString("URL_APP_BUNDLE_KEY");
                    if (urlToGPStore != null) {
                        ReportManager.reportClick(context, urlToGPStore);
                    }
                } catch (Throwable t) {
                    ErrorReporter.INSTANCE.report(context, t, "sendClickReport", NextWidgetInfo.INSTANCE);
                }
                try {
                    String packageName;
                    Context appContext;
                    Uri uri;
                    appContext = context.getApplicationContext();
                    packageName = extras.getString("packageName");

                    // An empty or missing package name skips the installed check and goes straight
                    // to the store fallbacks.
                    if (!TextUtils.isEmpty(packageName)) {

                        boolean packageInstalled = false;
                        try {
                            // getPackageInfo throws NameNotFoundException for a package that is
                            // not installed; the flag then stays false and the flow falls through
                            // to the store.
                            context.getPackageManager().getPackageInfo(packageName, 0);
                            packageInstalled = true;
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }

                        if (packageInstalled) {
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                            if (launchIntent != null) {
                                context.startActivity(launchIntent);
                            }
                            // Returns even when no launch intent exists, so an installed package
                            // never reaches the store fallbacks.
                            return;
                        }
                    }

                    String marketUrl = extras.getString("marketUrl");

                    uri = null;
                    try {
                        // A marketUrl from extras wins; only when it is empty is a market details
                        // URI built from the package name, and if both are empty uri stays null.
                        if (TextUtils.isEmpty(marketUrl)) {
                            if (!TextUtils.isEmpty(packageName)) {
                                marketUrl = "market://details?id=" + packageName;
                                uri = Uri.parse(marketUrl);
                            }
                        } else {
                            uri = Uri.parse(marketUrl);
                        }


                        if (uri != null) {
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                            // NEW_TASK is needed because the activity is started from a receiver's
                            // application context, not from an activity.
                            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Starting an intent that no activity handles would throw, so the
                            // market URI is used only when at least one activity resolves it;
                            // otherwise control drops to the web fallback.
                            if (appContext.getPackageManager().queryIntentActivities(marketIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                                appContext.startActivity(marketIntent);
                                return;
                            }
                        }
                        // This fallback is started without a resolve check; if nothing handles it,
                        // the exception lands in the catch below and is reported. With a null
                        // package name and no usable market URI, nothing opens.
                        if (packageName != null) {
                            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appContext.startActivity(webIntent);
                        }
                    } catch (Throwable t) {
                        ErrorReporter.INSTANCE.report(context, t, "OpenAppController_openApp", NextWidgetInfo.INSTANCE);
                    }

                } catch (Throwable t) {
                    ErrorReporter r = ErrorReporter.INSTANCE;
                    r.report(context, t, "OpenAppController_openApp", NextWidgetInfo.INSTANCE);
                }
            }
        } else {

            AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, context, analyticsEventType, "click_app_no_internet", true, null, 240);

            // Reset the module update state and refresh the widget without network
            onNoInternet(context);
        }
    }

    /**
     * Opens GamesActivity in a new task and forwards the gameUrl extra as is, even when it is
     * null. With no extras, only the analytics event is sent.
     */
    public final void openGame(Context context, Intent intent) {

        AnalyticsEventType analyticsEventType = AnalyticsEventType.click;

        // The user clicked while an internet connection was available
        if (AppState.isNetworkAvailable(context)) {
            AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, context, analyticsEventType, "icon_click", true, null, 240);

            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                Intent gameIntent = new Intent(context, GamesActivity.class);
                gameIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gameIntent.putExtra("gameUrl", extras.getString("gameUrl"));
                context.startActivity(gameIntent);
            }
        } else {

            AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, context, analyticsEventType, "click_app_no_internet", true, null, 240);

            // Reset the module update state and refresh the widget without network
            onNoInternet(context);
        }
    }

    /**
     * Puts the module into its offline state in three steps: the stored last update time is set to
     * 0, the module-settings update work is cancelled, and a refresh is launched that carries
     * network_state=false.
     */
    public final void onNoInternet(Context context) {
        PrefsManager p = PrefsManager.Companion.getInstance(context);
        if (p != null){
            SharedPreferences.Editor edit = p.getEditor("widget_module_prefs");
            if (edit != null){
                SharedPreferences.Editor updateTime = edit.putLong("modules_last_update_time",0);
                if (updateTime != null){
                    // commit writes synchronously, so the zeroed time is on disk before the work
                    // is cancelled and the refresh is launched.
                    updateTime.commit();
                }
            }
        }
        try {
            // The same string serves as both tag and unique work name, so cancelling both ways
            // reaches the work however it was enqueued.
            WorkManager.getInstance(context.getApplicationContext()).cancelAllWorkByTag("UpdateWidgetModulesSettingsWorkManager_tag");
            WorkManager.getInstance(context.getApplicationContext()).cancelUniqueWork("UpdateWidgetModulesSettingsWorkManager_tag");

        } catch (Throwable t1) {
            ErrorReporter.INSTANCE.report(context, t1, "cancelUpdateRepeatingService", NextWidgetInfo.INSTANCE);
        }
        Intent intent = new Intent();
        // This flag is the only extra in the intent and is how the refresh learns that the device
        // is offline.
        intent.putExtra("network_state", false);

        try {
            CoroutineBuildersKt.launch(AppDispatchers.INSTANCE, IoDispatchers.IO,
                    new WidgetModulesManager.UpdateModuleCoroutine(context, ModuleType.RecommendedApps, intent, null), 2);
        } catch (Throwable t) {
            ErrorReporter.INSTANCE.report(context, t, "WidgetModulesManager_updateModule", NextWidgetInfo.INSTANCE);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ModuleType moduleType = ModuleType.RecommendedApps;

        try {
            if ((intent != null) && (context != null)) {
                ArraysKt.filterNotNull(new Object[]{intent, context});

                String filterAction = intent.getAction();
                if (filterAction != null) {
                    switch (filterAction) {
                        // The refresh gets a null intent here, while the category case below
                        // passes the received intent so its extras reach the update.
                        case "com.appnext.nextkeyboard.appsDataUpdated":
                            try {
                                CoroutineBuildersKt.launch(AppDispatchers.INSTANCE, IoDispatchers.IO,
                                        new WidgetModulesManager.UpdateModuleCoroutine(context, moduleType, null, null), 2);
                            } catch (Throwable t) {
                                ErrorReporter.INSTANCE.report(context, t, "WidgetModulesManager_updateModule", NextWidgetInfo.INSTANCE);
                            }
                            break;
                        case "openApp":
                            openApp(context, intent);
                            break;

                        case "openGame":
                            openGame(context, intent);
                            break;

                        case "com.appnext.nextkeyboard.selectedCategory":
                            try {
                                CoroutineBuildersKt.launch(AppDispatchers.INSTANCE, IoDispatchers.IO,
                                        new WidgetModulesManager.UpdateModuleCoroutine(context, moduleType, intent, null), 2);
                            } catch (Throwable t) {
                                ErrorReporter.INSTANCE.report(context, t, "WidgetModulesManager_updateModule", NextWidgetInfo.INSTANCE);
                            }

                            break;
                    }
                }
            }
        } catch (Throwable t) {
            ErrorReporter r = ErrorReporter.INSTANCE;
            r.report(context, t, "ActionsBCR_onReceive", NextWidgetInfo.INSTANCE);
        }
    }

}
