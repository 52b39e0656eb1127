package com.appnext.nextwidget.modules.world_clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.nextwidget.NextWidgetInfo;

import errors.ErrorReporter;

/**
 * Receives the world-clock widget's taps (WORLD_CLOCK_ADD_CLOCK_ACTION on the widget,
 * WORLD_CLOCK_ADD_EMPTY_CLOCK_ACTION on its activate button) and opens the settings activity on the
 * world-clock screen. The activity looks for an extra named after the action, not at the action.
 */
public final class WorldClockActionReceiver extends BroadcastReceiver {
    public static final String ADD_CLOCK_ACTION = "WORLD_CLOCK_ADD_CLOCK_ACTION";
    public static final String ADD_EMPTY_CLOCK_ACTION = "WORLD_CLOCK_ADD_EMPTY_CLOCK_ACTION";
    static final String SETTINGS_ACTIVITY = "com.appnext.nextwidget.ui.WidgetSettingsActivity";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent != null ? intent.getAction() : null;
            // A null intent or any other action is ignored.
            if (!ADD_CLOCK_ACTION.equals(action) && !ADD_EMPTY_CLOCK_ACTION.equals(action)) {
                return;
            }
            // The new intent keeps the tapped action, so the activity can tell the two buttons
            // apart by the extra.
            Intent settings = new Intent(action);
            settings.setClassName(context, SETTINGS_ACTIVITY);
            // A receiver has no task of its own, so the activity starts in a new one.
            settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            settings.putExtra(action, true);
            context.startActivity(settings);
        } catch (Throwable e) {
            ErrorReporter.report(context, e, "WorldClockActionReceiver_onReceive", NextWidgetInfo.INSTANCE);
        }
    }
}
