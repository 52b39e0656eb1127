/*
 * Handles broadcast actions from the daily activity widget module. It covers a data-updated
 * signal, opening the settings screen at the daily activity section, and switching the module
 * between the weekly progress and daily activity views. After checking that the intent and context
 * are present, it dispatches on the action string. The switch cases store the chosen module type
 * in WidgetStructureManager.dailyActivityModuleType and in the widget_module_prefs preferences.
 * They then call updateModule, which launches an UpdateModuleCoroutine for
 * ModuleType.DailyActivity on the IO dispatcher.
 */
package com.appnext.nextwidget.modules.daily_activity.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.nextwidget.NextWidgetInfo;

import com.appnext.nextwidget.ui.WidgetSettingsActivity;

import coroutines.CoroutineBuildersKt;

import enums.IntEnumUtils;

import errors.ErrorReporter;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.internal.Intrinsics;

import modules.ModuleType;

import widget.PrefsManager;

import widget2.WidgetModulesManager.UpdateModuleCoroutine;
import widget2.WidgetStructureManager;

import kotlin.collections.ArraysKt;

public final class DailyActivityActionReceiver extends BroadcastReceiver {
    /**
     * Returns right after launching. The module redraw runs later in GlobalScope, apart from the
     * receiver's lifetime. A failure to launch is reported under the
     * WidgetModulesManager_updateModule tag instead of being thrown.
     */
    public final void updateModule(Context context) {
        ModuleType moduleType = ModuleType.DailyActivity;
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            CoroutineBuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(),
              new UpdateModuleCoroutine(context, moduleType, null, null), 2);
        } catch (Throwable e) {
            ErrorReporter.instance.report(context, e, "WidgetModulesManager_updateModule", NextWidgetInfo.INSTANCE);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            Object[] args = new Object[2];
            args[0] = intent;
            args[1] = context;
            // Continue only when both the intent and the context are present
            boolean allPresent = true;
            // If either value is null, every action is skipped silently and no error is reported.
            for (Object arg : args) {
                if (arg == null) {
                    allPresent = false;
                    break;
                }
            }
            if (allPresent) {
                ArraysKt.filterNotNull(args);
                String action = intent == null ? null : intent.getAction();
                if (action != null) {
                    // The switch picks a case by hash code, and each case confirms the exact
                    // string with equals. A different action that shares a hash fails equals and
                    // returns without doing anything.
                    switch (action.hashCode()) {
                        case -1809841885:
                            if (!action.equals("com.appnext.nextwidget.dailyActivityUpdated")) {
                                return;
                            }
                            if (context == null) {
                                return;
                            }
                            updateModule(context);
                            return;
                        case -1243080818:
                            if (!action.equals("actionOpenWeeklyProgress")) {
                                return;
                            }
                            // This case only opens the settings screen; it neither changes the
                            // module type nor calls updateModule.
                            Intent settingsIntent = new Intent(context, WidgetSettingsActivity.class);
                            settingsIntent.setFlags(268468224);
                            settingsIntent.putExtra("GO_TO_DAILY_ACTIVITY", "GO_TO_DAILY_ACTIVITY");
                            if (context != null) {
                                context.startActivity(settingsIntent);
                                return;
                            }
                            return;
                        case 74904271:
                            if (!action.equals("actionChangeToWeeklyProgress")) {
                                return;
                            }
                            if (context == null) {
                                return;
                            }
                            // The cached type changes even when the preferences below are
                            // unavailable; in that case only the stored value is skipped.
                            WidgetStructureManager.dailyActivityModuleType = 2;
                            PrefsManager weeklyPrefs = PrefsManager.factory.getInstance(context);
                            if (weeklyPrefs != null) {
                                SharedPreferences.Editor weeklyEditor = weeklyPrefs.getEditor("widget_module_prefs");
                                if (weeklyEditor != null) {
                                    // The stored value is IntEnumUtils.ordinal(2), not the raw 2.
                                    // commit writes it synchronously, before updateModule starts
                                    // the redraw.
                                    SharedPreferences.Editor weeklyUpdated = weeklyEditor.putInt("daily_activity_module_current_type_key", IntEnumUtils.ordinal(2));
                                    if (weeklyUpdated != null) {
                                        weeklyUpdated.commit();
                                    }
                                }
                            }
                            updateModule(context);
                            return;
                        case 1840876327:
                            if (!action.equals("actionChangeToDailyActivity")) {
                                return;
                            }
                            if (context == null) {
                                return;
                            }
                            // Mirrors the weekly case, with type 1 in place of 2 in both the cache
                            // and the stored value.
                            WidgetStructureManager.dailyActivityModuleType = 1;
                            PrefsManager dailyPrefs = PrefsManager.factory.getInstance(context);
                            if (dailyPrefs != null) {
                                SharedPreferences.Editor dailyEditor = dailyPrefs.getEditor("widget_module_prefs");
                                if (dailyEditor != null) {
                                    SharedPreferences.Editor dailyUpdated = dailyEditor.putInt("daily_activity_module_current_type_key", IntEnumUtils.ordinal(1));
                                    if (dailyUpdated != null) {
                                        dailyUpdated.commit();
                                    }
                                }
                            }
                            updateModule(context);
                            return;
                        default:
                            return;
                    }
                }
            }
        } catch (Throwable e) {
            // Reports any Throwable from dispatch under this receiver's tag, including one thrown
            // by startActivity.
            ErrorReporter.instance.report(context, e, "DailyActivityActionReceiver_onReceive", NextWidgetInfo.INSTANCE);
        }
    }
}
