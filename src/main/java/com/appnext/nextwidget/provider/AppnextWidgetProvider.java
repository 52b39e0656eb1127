package com.appnext.nextwidget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import widget2.WidgetModulesManager;

/**
 * The home-screen widget. Updates go to WidgetModulesManager, which draws the state or the enabled modules and
 * keeps the settings sync scheduled; enable and disable are passed on to each module; "widgetAdded" comes from
 * the pin request's callback once the launcher has placed it.
 */
public class AppnextWidgetProvider extends AppWidgetProvider {
    @Override
    public void onReceive(Context context, Intent intent) {
        // "widgetAdded" is handled here and never reaches super.onReceive; it redraws every placed
        // instance of this provider.
        if ("widgetAdded".equals(intent.getAction())) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // The intent carries no widget ids, so they are read from the manager; onUpdate passes
            // only the manager on in any case.
            onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, AppnextWidgetProvider.class)));
            return;
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WidgetModulesManager.onWidgetUpdate(context, appWidgetManager);
    }

    @Override
    public void onEnabled(Context context) {
        WidgetModulesManager.onWidgetEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        WidgetModulesManager.onWidgetDisabled(context);
    }
}
