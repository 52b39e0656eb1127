/*
 * Receives the broadcast sent when a notification is dismissed. If its notificationDismissed extra
 * equals improveYourDailyGoal, it launches a DismissHandler coroutine in GlobalScope with the
 * receiver's context.
 */
package com.appnext.nextwidget.modules.daily_activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import coroutines.CoroutineBuildersKt;

import notifications.DismissHandler;

import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDismissedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (intent.getExtras() != null) {
            BaseBundle extras = intent.getExtras();
            // areEqual tolerates a null or non-matching extra, which simply fails the match. A
            // missing key, another value, or no extras at all leaves the broadcast ignored.
            if (Intrinsics.areEqual(extras == null ? null : extras.get("notificationDismissed"), "improveYourDailyGoal")) {
                CoroutineBuildersKt.launch(GlobalScope.INSTANCE, null, new DismissHandler(context, null), 3);
            }
        }
    }
}
