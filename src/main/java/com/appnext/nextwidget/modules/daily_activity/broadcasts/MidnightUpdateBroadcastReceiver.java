/*
 * When its broadcast arrives, reloads the daily fitness data through
 * FitnessWidgetManager.loadDaily and posts a RefreshRunnable to run on the main thread 40 seconds
 * later. A null context skips everything. A Throwable from either step goes to ErrorReporter.
 */
package com.appnext.nextwidget.modules.daily_activity.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.nextwidget.NextWidgetInfo;

import errors.ErrorReporter;

import app.fitness.FitnessWidgetManager;

import tasks.RefreshRunnable;

public final class MidnightUpdateBroadcastReceiver extends BroadcastReceiver {
    public static final int defaultValue = 0;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (context != null) {
            try {
                FitnessWidgetManager.instance.loadDaily(context);
                // The 40000 ms delay is counted from posting on the main looper, which happens
                // only after loadDaily has returned.
                new Handler(Looper.getMainLooper()).postDelayed(new RefreshRunnable(context, 2), 40000L);
            } catch (Throwable e) {
                ErrorReporter.instance.report(context, e, "MidnightUpdateBroadcastReceiver_onReceive", NextWidgetInfo.INSTANCE);
            }
        }
    }
}
