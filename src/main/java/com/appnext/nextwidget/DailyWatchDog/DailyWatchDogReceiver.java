/*
 * Handles an incoming broadcast by asking the shared DailyWatchDogWorkManager scheduler to replace
 * and re-enqueue its daily periodic work, using the application context. Any Throwable thrown
 * along the way is swallowed, so the receiver never fails the broadcast.
 */
package com.appnext.nextwidget.DailyWatchDog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import codec.zigzag.ReceiverLock;

public final class DailyWatchDogReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        try {
            Log.d("III", "onReceive: i am DummyReciever start service");
            ReceiverLock lock = ReceiverLock.INSTANCE;
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            // Holding this monitor serializes scheduling with other code that synchronizes on the
            // same object; the scheduler also locks itself inside.
            synchronized (lock) {
                DailyWatchDogWorkManager.scheduler.scheduleDummyWork(applicationContext);
            }
        } catch (Throwable e) {
            // Scheduling failures are ignored.
        }
    }
}
