/*
 * Prints, without asserting, how the already placed widget goes through configuration and a failed
 * later sync. It expects at least one AppnextWidgetProvider widget, because it reads index 0 of
 * the widget ids. It opens WidgetConfigurationActivity for that id and prints its finishing state,
 * its result and the id it returns, then lists the work under the unique name
 * "UpdateWidgetModulesSettingsWorkManager_tag". After that it answers settings requests with 503,
 * runs the worker once, and restores the server's previous handler so later parts get normal
 * settings.
 */
package com.nextwidget.gp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.appnext.nextwidget.activities.WidgetConfigurationActivity;
import com.appnext.nextwidget.provider.AppnextWidgetProvider;
import com.appnext.nextwidget.repositories.server.UpdateWidgetModulesSettingsWorkManager;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import report2.WorkSpecs;
import server.LocalAppServer;

/**
 * The start's widget-core part, after the first settings sync: the home screen's configure step for the placed
 * widget (its result and the sync work it schedules), then a later sync that the server refuses, after which the
 * widget keeps the modules it had.
 */
final class CoreStart {
    private CoreStart() {
    }

    static void show(LocalAppServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widgetId = manager.getAppWidgetIds(new ComponentName(app, AppnextWidgetProvider.class))[0];

        Intent configure = new Intent(app, WidgetConfigurationActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        Activity activity = Robolectric.buildActivity(WidgetConfigurationActivity.class, configure).setup().get();
        // Prints "OK" for RESULT_OK and the raw result code otherwise.
        System.out.println("The configure step for widget " + widgetId + ": finishing " + activity.isFinishing() + ", result "
                + (shadowOf(activity).getResultCode() == Activity.RESULT_OK ? "OK" : shadowOf(activity).getResultCode())
                + " for widget " + shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork("UpdateWidgetModulesSettingsWorkManager_tag").get()) {
            System.out.println("  the settings sync work: " + info.getState() + " " + info.getTags());
        }

        // Ten minutes on (the sync asks at most once in ten minutes), the server refuses.
        app.getSharedPreferences("widget_module_prefs", 0).edit().putLong("modules_last_update_time", 0L).commit();
        // Map.put returns the handler that was there before, which is kept so it can be put back
        // after the run.
        LocalAppServer.Handler settings = server.handlers.put(LocalAppServer.SETTINGS, request -> LocalAppServer.Response.status(503));
        // The request count before the run, so the printed difference counts only this run's
        // requests.
        int asked = server.requestsTo(LocalAppServer.SETTINGS).size();
        Object result = WorkSpecs.run(app, UpdateWidgetModulesSettingsWorkManager.class, Data.EMPTY);
        server.handlers.put(LocalAppServer.SETTINGS, settings);
        // Drains the main looper so the widget view reflects any update posted by the run before
        // its modules are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup modules = shadowOf(manager).getViewFor(widgetId).findViewById(R.id.main_widget_container);
        System.out.println("A later sync the server refused (" + (server.requestsTo(LocalAppServer.SETTINGS).size() - asked)
                + " request, answered 503): " + result + "; the widget keeps its " + modules.getChildCount() + " modules "
                + app.getSharedPreferences("widget_module_prefs", 0).getString("modules_types_list", ""));
    }
}
