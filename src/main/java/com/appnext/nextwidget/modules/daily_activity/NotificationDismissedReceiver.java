package com.appnext.nextwidget.modules.daily_activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import d7.a_2;

import notifications.DismissHandler;

import oa.h0_2;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDismissedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (intent.getExtras() != null) {
            BaseBundle extras = intent.getExtras();
            // Only the "improveYourDailyGoal" value starts the dismiss handler; other dismissals
            // and intents with no extras are ignored.
            if (Intrinsics.areEqual(extras == null ? null : extras.get("notificationDismissed"), "improveYourDailyGoal")) {
                a_2.n(h0_2.p, null, new DismissHandler(context, null), 3);
            }
        }
    }
}
