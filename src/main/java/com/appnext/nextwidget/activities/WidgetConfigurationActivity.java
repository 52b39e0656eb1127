/*
 * Acts as the configuration screen shown when a widget is added, and returns at once without user
 * input. It refreshes the widgets: through WidgetModulesManager.handleUpdate when AppState reports
 * enabled, otherwise through updateWidgets for all known widget ids. It then makes sure the
 * periodic module-settings update is scheduled. The refresh rate for that schedule comes from
 * WidgetStructureManager.refreshRate, loaded from the widget_module_prefs preferences on first
 * use, with 15 as the fallback. Finally it returns RESULT_OK for the widget id it was launched
 * with.
 */
package com.appnext.nextwidget.activities;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.appnext.nextwidget.repositories.server.UpdateWidgetModulesSettingsWorkManager;
import com.nextwidget.gp.R;

import kotlin.jvm.internal.Intrinsics;

import state.AppState;

import widget.PrefsManager;

import widget2.WidgetModulesManager;
import widget2.WidgetStructureManager;

public final class WidgetConfigurationActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        int appWidgetId;
        super.onCreate(bundle);
        setContentView(R.layout.widget_configuration_activity_layout);
        // Setting cancelled first means that if anything below throws before the OK result, the
        // host sees the configuration as cancelled.
        setResult(RESULT_CANCELED);
        boolean enabled = AppState.isEnabled(this);
        Context applicationContext = getApplicationContext();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(applicationContext);
        if (enabled) {
            WidgetModulesManager.handleUpdate(getApplicationContext(), appWidgetManager);
        } else {
            WidgetModulesManager widgetModulesManager = WidgetModulesManager.instance;
            Context moduleContext = getApplicationContext();
            widgetModulesManager.updateWidgets(moduleContext, appWidgetManager, widgetModulesManager.getWidgetIds(moduleContext));
        }
        UpdateWidgetModulesSettingsWorkManager.Scheduler scheduler = UpdateWidgetModulesSettingsWorkManager.scheduler;
        if (!scheduler.isScheduled(this)) {
            int defaultRefreshRate = 15;
            // Load the refresh rate from the preferences when it is not cached yet
            if (WidgetStructureManager.refreshRate == null) {
                PrefsManager prefsManager = PrefsManager.factory.getInstance(this);
                SharedPreferences preferences;
                Integer storedRate;
                // When the prefs manager or its preferences are missing, the cache is set to null
                // and the fallback of 15 below is used. A missing stored key also yields 15. With
                // a null cache, the next launch tries the preferences again.
                if (prefsManager != null && (preferences = prefsManager.getPreferences("widget_module_prefs")) != null) {
                    storedRate = preferences.getInt("modules_refresh_rate", 15);
                } else {
                    storedRate = null;
                }
                WidgetStructureManager.refreshRate = storedRate;
            }
            Integer refreshRate = WidgetStructureManager.refreshRate;
            // For example, a stored rate of 30 is cached and passed as 30. With no preferences at
            // all, refreshRate stays null and 15 is passed.
            scheduler.scheduleUpdate(this, refreshRate != null ? refreshRate.intValue() : defaultRefreshRate);
        }
        Intent intent = getIntent();
        if (intent == null) {
            // A missing intent or a missing extra yields id 0, which is still echoed back in the
            // result.
            appWidgetId = 0;
        } else {
            appWidgetId = intent.getIntExtra("appWidgetId", 0);
        }
        Intent resultIntent = new Intent().putExtra("appWidgetId", appWidgetId);
        Intrinsics.checkNotNullExpressionValue(resultIntent, "Intent().putExtra(AppWid\u2026PPWIDGET_ID, appWidgetId)");
        // The widget host expects the widget id in the OK result before it accepts the widget;
        // finish closes the screen immediately.
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
