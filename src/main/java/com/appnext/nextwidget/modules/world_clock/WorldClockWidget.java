/*
 * A single shared module object for the world-clock widget. It gives the widget the RemoteViews
 * layout to draw into and passes each update's widget ids to WorldClockWidgetHelper.Updater, which
 * fills in the clocks. Enabling and disabling the widget need no work here.
 */
package com.appnext.nextwidget.modules.world_clock;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.nextwidget.gp.R;

import modules.WidgetModule;
import widget3.WorldClockWidgetHelper;

/** The world-clock module: five clocks, drawn by WorldClockWidgetHelper. */
public final class WorldClockWidget implements WidgetModule {
    /**
     * The one instance; the private constructor keeps callers from making others.
     */
    public static final WorldClockWidget INSTANCE = new WorldClockWidget();

    private WorldClockWidget() {
    }

    @Override
    public RemoteViews buildRemoteViews(Context context) {
        // A new RemoteViews over the world-clock layout, built in the app's own package, on each
        // call.
        return new RemoteViews(context.getPackageName(), R.layout.widget_world_clock_layout);
    }

    @Override
    public void onUpdate(Context context, int[] widgetIds, Intent intent) {
        // The intent is not used; only the context and the ids reach the helper.
        WorldClockWidgetHelper.Updater.updateWorldClockContent(context, widgetIds);
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}
