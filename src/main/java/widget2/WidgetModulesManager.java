/*
 * Renders the home-screen widget and coordinates its modules. performUpdate picks one of three
 * views from the is_data_ready flag and AppState.initialized: a no-internet view, a loading view,
 * or the full layout. The full layout stacks the RemoteViews of each enabled module, wires the
 * settings button, pushes the result and then launches an asynchronous refresh per module through
 * updateModule. The enabled-module list, the settings-button flag and the refresh rate are read
 * from the widget_module_prefs file into static fields of WidgetStructureManager the first time
 * they are needed and reused after that. The rendering paths lock this instance so their pushes to
 * the widget do not interleave, while module refreshes run later on the IO dispatcher outside the
 * lock.
 */
package widget2;

import state.AppState;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import widget.quickcaller.QuickCallerModule;

import modules.WidgetModule;

import com.appnext.nextwidget.modules.world_clock.WorldClockWidget;

import com.appnext.nextwidget.provider.AppnextWidgetProvider;
import com.appnext.nextwidget.repositories.server.UpdateWidgetModulesSettingsWorkManager;
import com.appnext.nextwidget.ui.WidgetSettingsActivity;
import com.nextwidget.gp.R;

import coroutines.CoroutineBuildersKt;
import app.widget.DailyActivityUtils;

import kotlin.jvm.functions.Function0;

import fitness.widget.DailyActivityWidget;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import widget.PrefsManager;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import modules.ModuleType;

import app.nextwidget.NextWidgetInfo;

import errors.ErrorReporter;

/* compiled from: WidgetModulesManager.kt */
public final class WidgetModulesManager {
    /**
     * The static helpers and the coroutine call through this field, so their synchronized(this)
     * blocks lock one shared object.
     */
    public static final WidgetModulesManager instance = new WidgetModulesManager();

    /** The same manager under the names other callers use. */
    public static final WidgetModulesManager INSTANCE = instance;
    /**
     * INSTANCE and Companion refer to the same object as instance, so the lock is the same
     * whichever name a caller uses.
     */
    public static final WidgetModulesManager Companion = instance;

    /** The module update coroutine under the nested name the module receivers use. */
    public static final class UpdateModuleCoroutine extends widget2.UpdateModuleCoroutine {
        public UpdateModuleCoroutine(Context context, ModuleType moduleType, Intent intent, kotlin.coroutines.Continuation<? super widget2.UpdateModuleCoroutine> continuation) {
            super(context, moduleType, intent, continuation);
        }
    }

    /** Redraws the given widgets: offline they show the saved modules or the no-internet state. */
    public final void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] widgetIds) {
        performUpdate(context, appWidgetManager, widgetIds);
    }

    /**
     * Returns an empty list for a null context, for a missing or empty stored string, or when the
     * JSON is the literal null; a malformed string makes Gson throw, and the exception reaches the
     * caller.
     */
    public final List<ModuleType> getEnabledModules(Context context) {
        List<String> serverNames;
        if (context != null) {
            // The string is read from prefs only while the static cache is null, and later calls
            // reuse it; if the prefs cannot be opened it stays null and the next call tries again.
            if (WidgetStructureManager.modulesTypesList == null) {
                PrefsManager.InstanceFactory instanceFactory = PrefsManager.factory;
                PrefsManager prefsManager = instanceFactory.getInstance(context);
                SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
                WidgetStructureManager.modulesTypesList = preferences != null ? preferences.getString("modules_types_list", "") : null;
            }
            // The pref default is the empty string, so a list that was never saved ends here as an
            // empty result.
            if (!TextUtils.isEmpty(WidgetStructureManager.modulesTypesList)) {
                List<String> fromJson = (List<String>) new Gson().fromJson(WidgetStructureManager.modulesTypesList, new ModuleListTypeToken().getType());
                if (fromJson == null) {
                    serverNames = new ArrayList<>();
                } else {
                    serverNames = fromJson;
                }
            } else {
                serverNames = new ArrayList<>();
            }
        } else {
            serverNames = null;
        }
        List<ModuleType> moduleTypes = new ArrayList<>();
        if (serverNames != null) {
            for (String serverName : serverNames) {
                // A null element in the JSON array fails this check and throws to the caller.
                Intrinsics.checkNotNullParameter(serverName, "serverName");
                ModuleType moduleType = null;
                // Names map one to one onto types, in stored order; an unknown name is skipped and
                // a repeated one is added again, e.g. ["header","x","world_clock","header"] gives
                // Carrier, WorldClock, Carrier.
                if (Intrinsics.areEqual(serverName, "header")) {
                    moduleType = ModuleType.Carrier;
                } else if (Intrinsics.areEqual(serverName, "recommended_apps")) {
                    moduleType = ModuleType.RecommendedApps;
                } else if (Intrinsics.areEqual(serverName, "daily_activity")) {
                    moduleType = ModuleType.DailyActivity;
                } else if (Intrinsics.areEqual(serverName, "quick_caller")) {
                    moduleType = ModuleType.QuickCaller;
                } else if (Intrinsics.areEqual(serverName, "survey")) {
                    moduleType = ModuleType.Survey;
                } else if (Intrinsics.areEqual(serverName, "world_clock")) {
                    moduleType = ModuleType.WorldClock;
                }
                if (moduleType != null) {
                    moduleTypes.add(moduleType);
                }
            }
        }
        return moduleTypes;
    }

    /**
     * Returns the ids of every placed instance of the provider, or an empty array when the context
     * is null or the lookup throws.
     */
    public final int[] getWidgetIds(Context context) {
        if (context != null) {
            try {
                int[] widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, AppnextWidgetProvider.class));
                try {
                    Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
                } catch (Throwable th) {
                    Log.e("WidgetLog", th.toString());
                }
                Intrinsics.checkNotNullExpressionValue(widgetIds, "widgetIds");
                return widgetIds;
            } catch (Throwable th) {
                // ids could not be read; the empty result below is used instead
            }
        }
        return new int[0];
    }

    /**
     * Clears is_error_showing, then replaces the container's children with the loading layout and
     * hides the settings button.
     */
    public final void showLoadingState(Context context, AppWidgetManager appWidgetManager, int[] widgetIds) {
        // what is left of the switched-off debug logging
        try {
            Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
        } catch (Throwable th) {
            Log.e("WidgetLog", th.toString());
        }
        synchronized (this) {
            PrefsManager.InstanceFactory instanceFactory = PrefsManager.factory;
            PrefsManager prefsManager = instanceFactory.getInstance(context);
            // Without prefs or an editor the flag write is skipped, but the loading view is still
            // built and pushed.
            SharedPreferences.Editor editor = prefsManager != null ? prefsManager.getEditor("widget_module_prefs") : null;
            if (editor != null) {
                SharedPreferences.Editor putBoolean = editor.putBoolean("is_error_showing", false);
                if (putBoolean != null) {
                    putBoolean.commit();
                }
            }
            try {
                Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
            } catch (Throwable th2) {
                Log.e("WidgetLog", th2.toString());
            }
            RemoteViews remoteViews = new RemoteViews(context != null ? context.getPackageName() : null, R.layout.widget_main_container_layout);
            remoteViews.removeAllViews(R.id.main_widget_container);
            RemoteViews loadingView = new RemoteViews(context != null ? context.getPackageName() : null, R.layout.widget_loading_layout);
            remoteViews.setViewVisibility(R.id.carrier_settings_btn, 8);
            remoteViews.addView(R.id.main_widget_container, loadingView);
            // With no AppWidgetManager the flag is still written but nothing is shown; the push
            // targets the provider component, so every placed instance gets the same view.
            if (appWidgetManager != null) {
                Intrinsics.checkNotNull(context);
                appWidgetManager.updateAppWidget(new ComponentName(context, AppnextWidgetProvider.class), remoteViews);
            }
        }
    }

    /**
     * Marks is_error_showing true, blanks the widget, shows the no-internet layout, reschedules
     * pending settings work and zeroes the stored module update time.
     */
    public final void showNoInternetState(Context context, AppWidgetManager appWidgetManager, int[] widgetIds) {
        try {
            Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
        } catch (Throwable th) {
            Log.e("WidgetLog", th.toString());
        }
        synchronized (this) {
            try {
                Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
            } catch (Throwable th2) {
                Log.e("WidgetLog", th2.toString());
            }
            PrefsManager.InstanceFactory instanceFactory = PrefsManager.factory;
            PrefsManager prefsManager = instanceFactory.getInstance(context);
            SharedPreferences.Editor editor = prefsManager != null ? prefsManager.getEditor("widget_module_prefs") : null;
            if (editor != null) {
                SharedPreferences.Editor putBoolean = editor.putBoolean("is_error_showing", true);
                if (putBoolean != null) {
                    putBoolean.commit();
                }
            }
            RemoteViews remoteViews = new RemoteViews(context != null ? context.getPackageName() : null, R.layout.widget_main_container_layout);
            remoteViews.removeAllViews(R.id.main_widget_container);
            // This first push, made before the no-internet layout is added, leaves every instance
            // showing an empty container.
            if (appWidgetManager != null) {
                Intrinsics.checkNotNull(context);
                appWidgetManager.updateAppWidget(new ComponentName(context, AppnextWidgetProvider.class), remoteViews);
            }
            RemoteViews noInternetView = new RemoteViews(context != null ? context.getPackageName() : null, R.layout.widget_no_internet_layout);
            // The same RemoteViews object is reused, so the second push sends the cleared
            // container plus the no-internet layout.
            remoteViews.addView(R.id.main_widget_container, noInternetView);
            remoteViews.setViewVisibility(R.id.carrier_settings_btn, 8);
            if (appWidgetManager != null) {
                Intrinsics.checkNotNull(context);
                appWidgetManager.updateAppWidget(new ComponentName(context, AppnextWidgetProvider.class), remoteViews);
            }
            // Reschedules only work that is already pending; see scheduleSettingsRefresh.
            instance.scheduleSettingsRefresh(context);
            // The timestamp reset is skipped for a null context, and otherwise runs after both
            // pushes and the reschedule.
            if (context != null) {
                PrefsManager prefsManager2 = instanceFactory.getInstance(context);
                SharedPreferences.Editor editor2 = prefsManager2 != null ? prefsManager2.getEditor("widget_module_prefs") : null;
                if (editor2 != null) {
                    SharedPreferences.Editor putLong = editor2.putLong("modules_last_update_time", 0L);
                    if (putLong != null) {
                        putLong.commit();
                    }
                }
            }
        }
    }

    /**
     * Chooses among three outcomes: is_data_ready false and AppState.initialized false gives the
     * no-internet view; is_data_ready false while initialized gives the loading view;
     * is_data_ready true gives the full render whatever initialized is. The first two end by
     * logging their abort message, while the full render returns early and logs none.
     */
    public final void performUpdate(Context context, AppWidgetManager appWidgetManager, int[] widgetIds) {
        Boolean dataReady;
        Function0 abortMessage;
        ErrorReporter errorReporter = ErrorReporter.instance;
        try {
            // A failing flush is only logged, so it never stops the update; the same pattern
            // repeats below.
            errorReporter.flush();
        } catch (Throwable th) {
            Log.e("WidgetLog", th.toString());
        }
        if (context != null) {
            // Called before the initialized flag is read in the branch below; a null context skips
            // it.
            AppState.initialize(context);
        }
        PrefsManager.InstanceFactory instanceFactory = PrefsManager.factory;
        PrefsManager prefsManager = instanceFactory.getInstance(context);
        SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
        // Prefs that cannot be read count as data not ready, so dataReady is never null at the
        // comparison.
        if (preferences != null) {
            dataReady = Boolean.valueOf(preferences.getBoolean("is_data_ready", false));
        } else {
            dataReady = Boolean.FALSE;
        }
        if (AppState.initialized || !Intrinsics.areEqual(dataReady, Boolean.FALSE)) {
            if (Intrinsics.areEqual(dataReady, Boolean.FALSE)) {
                showLoadingState(context, appWidgetManager, widgetIds);
                abortMessage = NoDataAbortMessage.INSTANCE;
            } else {
                // The full render holds the lock from clearing the error flag until every module
                // refresh has been launched.
                synchronized (this) {
                    PrefsManager.InstanceFactory instanceFactory2 = PrefsManager.factory;
                    PrefsManager prefsManager2 = instanceFactory2.getInstance(context);
                    SharedPreferences.Editor editor = prefsManager2 != null ? prefsManager2.getEditor("widget_module_prefs") : null;
                    if (editor != null) {
                        SharedPreferences.Editor putBoolean = editor.putBoolean("is_error_showing", false);
                        if (putBoolean != null) {
                            putBoolean.commit();
                        }
                    }
                    try {
                        errorReporter.flush();
                    } catch (Throwable th2) {
                        Log.e("WidgetLog", th2.toString());
                    }
                    try {
                        RemoteViews remoteViews = new RemoteViews(context != null ? context.getPackageName() : null, R.layout.widget_main_container_layout);
                        // Pushing the emptied container first blanks every instance while the
                        // module views are built.
                        remoteViews.removeAllViews(R.id.main_widget_container);
                        if (appWidgetManager != null) {
                            Intrinsics.checkNotNull(context);
                            appWidgetManager.updateAppWidget(new ComponentName(context, AppnextWidgetProvider.class), remoteViews);
                        }
                        try {
                            errorReporter.flush();
                        } catch (Throwable th3) {
                            Log.e("WidgetLog", th3.toString());
                        }
                        // A parse error or a null name from getEnabledModules lands in the outer
                        // catch and skips the final push.
                        List<ModuleType> enabledModules = instance.getEnabledModules(context);
                        for (ModuleType moduleType : enabledModules) {
                            Intrinsics.checkNotNullParameter(moduleType, "type");
                            WidgetModule widgetModule;
                            // Same ordinal-to-module table as the coroutine; an ordinal outside 0
                            // to 5 throws to the outer catch and leaves the widget on the emptied
                            // container pushed above.
                            switch (moduleType.ordinal()) {
                                case 0:
                                    widgetModule = DailyActivityUtils.INSTANCE;
                                    break;
                                case 1:
                                    widgetModule = QuickCallerModule.INSTANCE;
                                    break;
                                case 2:
                                    widgetModule = SurveyModule.INSTANCE;
                                    break;
                                case 3:
                                    widgetModule = DailyActivityWidget.defaultInstance;
                                    break;
                                case 4:
                                    widgetModule = RecommendedAppsModule.INSTANCE;
                                    break;
                                case 5:
                                    widgetModule = WorldClockWidget.INSTANCE;
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            Intrinsics.checkNotNull(context);
                            RemoteViews moduleViews = widgetModule.buildRemoteViews(context);
                            try {
                                Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
                            } catch (Throwable th4) {
                                Log.e("WidgetLog", th4.toString());
                            }
                            // Views are stacked in list order, so a type listed twice is added
                            // twice.
                            remoteViews.addView(R.id.main_widget_container, moduleViews);
                        }
                        if (context != null) {
                            // The settings button opens WidgetSettingsActivity; with a null
                            // context this whole block, click handler and visibility included, is
                            // skipped.
                            Intent intent = new Intent(context, WidgetSettingsActivity.class);
                            intent.addFlags(268468224);
                            remoteViews.setOnClickPendingIntent(R.id.carrier_settings_btn, PendingIntent.getActivity(context, 0, intent, 201326592));
                            // Read from prefs once into the static cache with a default of false;
                            // prefs that cannot be opened cache false.
                            if (WidgetStructureManager.showSettingsButton == null) {
                                PrefsManager prefsManager3 = instanceFactory2.getInstance(context);
                                SharedPreferences preferences2 = prefsManager3 != null ? prefsManager3.getPreferences("widget_module_prefs") : null;
                                WidgetStructureManager.showSettingsButton = preferences2 != null ? Boolean.valueOf(preferences2.getBoolean("modules_should_show_settings_key", false)) : Boolean.FALSE;
                            }
                            Boolean showSettings = WidgetStructureManager.showSettingsButton;
                            if (showSettings != null ? showSettings.booleanValue() : false) {
                                remoteViews.setViewVisibility(R.id.carrier_settings_btn, 0);
                            } else {
                                remoteViews.setViewVisibility(R.id.carrier_settings_btn, 8);
                            }
                        }
                        if (appWidgetManager != null) {
                            Intrinsics.checkNotNull(context);
                            // This push sends the stacked modules and the button state in one
                            // update.
                            appWidgetManager.updateAppWidget(new ComponentName(context, AppnextWidgetProvider.class), remoteViews);
                        }
                        try {
                            Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
                        } catch (Throwable th5) {
                            Log.e("WidgetLog", th5.toString());
                        }
                        // Refreshes are launched after the push, one per listed type with repeats
                        // included; each has its own catch, so one failure does not stop the
                        // others.
                        for (ModuleType moduleType : enabledModules) {
                            try {
                                Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
                            } catch (Throwable th6) {
                                Log.e("WidgetLog", th6.toString());
                            }
                            try {
                                Intrinsics.checkNotNull(context);
                                instance.updateModule(moduleType, context, null);
                            } catch (Throwable th8) {
                                if (context != null) {
                                    ErrorReporter.instance.logError(context, th8, "WidgetModulesManager_onUpdate", NextWidgetInfo.INSTANCE);
                                }
                            }
                        }
                    } catch (Throwable th9) {
                        if (context != null) {
                            ErrorReporter.instance.logError(context, th9, "WidgetModulesManager_onUpdate", NextWidgetInfo.INSTANCE);
                        }
                    }
                }
                return;
            }
        } else {
            showNoInternetState(context, appWidgetManager, widgetIds);
            abortMessage = NoInternetAbortMessage.INSTANCE;
        }
        // Only the no-data and no-internet paths reach here; the lambda supplies the message text.
        errorReporter.logMessage(abortMessage);
    }

    /**
     * Acts only when a repeating settings job is pending: it cancels the job and schedules it
     * again at the stored rate. For example, a stored rate of 30 reschedules at 30, while no
     * stored rate, or prefs that cannot be opened, gives 15. With nothing pending, or a null
     * context, nothing happens.
     */
    public final void scheduleSettingsRefresh(Context context) {
        int rate = 15;
        if (context != null) {
            UpdateWidgetModulesSettingsWorkManager.Companion repeatingServiceScheduler = UpdateWidgetModulesSettingsWorkManager.scheduler;
            if (repeatingServiceScheduler.isUpdateRepeatingServicePending(context)) {
                try {
                    Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
                } catch (Throwable th) {
                    Log.e("WidgetLog", th.toString());
                }
                repeatingServiceScheduler.cancelUpdateRepeatingService(context);
                // Cached after the first read; if the prefs could not be opened the cache stays
                // null, the default of 15 is used and the next call reads again.
                if (WidgetStructureManager.refreshRate == null) {
                    PrefsManager prefsManager = PrefsManager.factory.getInstance(context);
                    SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
                    WidgetStructureManager.refreshRate = preferences != null ? Integer.valueOf(preferences.getInt("modules_refresh_rate", 15)) : null;
                }
                Integer cachedRate = WidgetStructureManager.refreshRate;
                if (cachedRate != null) {
                    rate = cachedRate.intValue();
                }
                repeatingServiceScheduler.scheduleUpdateRepeatingService(context, rate);
            }
        }
    }

    /**
     * Refreshes modules without rebuilding the layout: a partial update changes only the settings
     * button's visibility, then one async refresh is launched per enabled type.
     */
    public final void updateAllModules(Context context) {
        synchronized (this) {
            try {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                // context.getPackageName() throws on a null context, and the outer catch reports
                // it.
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_main_container_layout);
                if (WidgetStructureManager.showSettingsButton == null) {
                    PrefsManager prefsManager = PrefsManager.factory.getInstance(context);
                    SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
                    WidgetStructureManager.showSettingsButton = preferences != null ? Boolean.valueOf(preferences.getBoolean("modules_should_show_settings_key", false)) : Boolean.FALSE;
                }
                Boolean showSettings = WidgetStructureManager.showSettingsButton;
                if (showSettings != null ? showSettings.booleanValue() : false) {
                    remoteViews.setViewVisibility(R.id.carrier_settings_btn, 0);
                } else {
                    remoteViews.setViewVisibility(R.id.carrier_settings_btn, 8);
                }
                // partiallyUpdateAppWidget merges into what each instance already shows, so the
                // module views stay in place; an empty id array touches no instance.
                appWidgetManager.partiallyUpdateAppWidget(instance.getWidgetIds(context), remoteViews);
                for (ModuleType moduleType : instance.getEnabledModules(context)) {
                    try {
                        // Each launch has its own catch, so one failing type does not stop the
                        // rest of the list.
                        instance.updateModule(moduleType, context, null);
                    } catch (Throwable th2) {
                        ErrorReporter.instance.logError(context, th2, "WidgetModulesManager_updateAllModules", NextWidgetInfo.INSTANCE);
                    }
                }
            } catch (Throwable th3) {
                ErrorReporter.instance.logError(context, th3, "WidgetModulesManager_updateAllModules", NextWidgetInfo.INSTANCE);
            }
        }
    }

    /**
     * Returns once the coroutine is launched on the IO dispatcher in GlobalScope, so the module
     * work runs later, outside any lock the caller holds. Launch errors are logged rather than
     * thrown, but a null type or context fails the checks before the try.
     */
    public final void updateModule(ModuleType moduleType, Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(moduleType, "moduleType");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            CoroutineBuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), new UpdateModuleCoroutine(context, moduleType, intent, null), 2);
        } catch (Throwable th) {
            ErrorReporter.instance.logError(context, th, "WidgetModulesManager_updateModule", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * The widget provider's update: renders the widget, and schedules the settings sync when nothing has (the
     * no-internet path and the apps module's offline click cancel it, and only reschedule pending work).
     */
    public static void onWidgetUpdate(Context context, AppWidgetManager appWidgetManager) {
        handleUpdate(context, appWidgetManager);
        UpdateWidgetModulesSettingsWorkManager.Companion scheduler = UpdateWidgetModulesSettingsWorkManager.scheduler;
        // Schedules only when isScheduled reports false, so repeated provider updates add no
        // second schedule here.
        if (!scheduler.isScheduled(context)) {
            scheduler.scheduleUpdate(context, WidgetStructureManager.getRefreshRate(context));
        }
    }

    /** Every module object, in ModuleType order, for the provider's enable and disable. */
    public static List<WidgetModule> allModules() {
        // Builds a new fixed-size list on each call; its order sets the order of onEnabled and
        // onDisabled.
        return java.util.Arrays.asList(DailyActivityUtils.INSTANCE, QuickCallerModule.INSTANCE, SurveyModule.INSTANCE,
                DailyActivityWidget.defaultInstance, RecommendedAppsModule.INSTANCE, WorldClockWidget.INSTANCE);
    }

    /**
     * Every module is enabled whether or not it is in the stored list, and an exception from one
     * module stops the loop.
     */
    public static void onWidgetEnabled(Context context) {
        for (WidgetModule module : allModules()) {
            module.onEnabled(context);
        }
    }

    /**
     * Runs in the same order as onWidgetEnabled, and an exception from one module likewise stops
     * the loop.
     */
    public static void onWidgetDisabled(Context context) {
        for (WidgetModule module : allModules()) {
            module.onDisabled(context);
        }
    }

    public static void handleUpdate(Context context, AppWidgetManager appWidgetManager) {
        // Reads the ids first, so performUpdate gets an empty array when they cannot be read.
        instance.performUpdate(context, appWidgetManager, instance.getWidgetIds(context));
    }
}
