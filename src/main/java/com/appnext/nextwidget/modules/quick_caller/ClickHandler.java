/*
 * Runs once at the end of the double-tap window that QuickCallerActionReceiver opens on the first
 * tap of a quick-caller contact, reading the tap counter the receiver commits to the
 * quickCallerPrefs store. A count above one opens DialogActivity for the contact; otherwise the
 * call goes through QuickCallerHelperActivity. Either way the counter is then reset to 0, so the
 * next tap starts a new window.
 */
package com.appnext.nextwidget.modules.quick_caller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.appnext.nextwidget.modules.quick_caller.ui.dialog.DialogActivity;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import widget.PrefsManager;

/*
 * Handler for double click.
 * checks clicked contact if clicked once calls the contact, if clicked twice it shows the contact dialog
 * */
public final class ClickHandler extends Handler {
    /**
     * Hold the tapped contact and the original broadcast intent, whose action and contactPosition
     * extra are forwarded on a single tap.
     */
    public final Context context;
    public final String contactPosition;
    public final Intent intent;
    /** True from the first tap's scheduled check until it runs; a new process starts with none. */
    public static boolean checkPending;

    public ClickHandler(Context context, String contactPosition, Intent intent, Looper looper) {
        super(looper);
        this.context = context;
        this.contactPosition = contactPosition;
        this.intent = intent;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Cleared first, so a tap arriving after this point starts a new window instead of adding
        // to this one.
        checkPending = false;
        Integer clickCount = null;
        PrefsManager.Companion factory = PrefsManager.Companion;
        PrefsManager prefsManager = factory.getInstance(context);
        if (prefsManager != null) {
            SharedPreferences preferences = prefsManager.getPreferences("quickCallerPrefs");
            if (preferences != null) {
                clickCount = preferences.getInt("lastClickTime", 0);
            }
        }
        Log.d("III1", "clickCount = " + clickCount);
        if (clickCount != null) {
            // Example: taps at 0 and 250 ms leave the counter at 2 when this runs at 400 ms, so
            // the dialog opens; one tap leaves 1 and places the call. A count of 0 also takes the
            // call branch, and a null count, when no preferences are available, launches nothing.
            if (clickCount > 1) {
                if (context != null) {
                    AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, context, AnalyticsEventType.doubleTap, "Double_tap_contact", true, null, 240);
                }
                Intent dialogIntent = new Intent(context, DialogActivity.class);
                // NEW_TASK is needed to start an activity from a non-activity context; with
                // CLEAR_TASK the activity starts in a fresh task.
                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dialogIntent.putExtra("contactPosition", contactPosition);
                if (context != null) {
                    context.startActivity(dialogIntent);
                }
            } else {
                if (context != null) {
                    AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, context, AnalyticsEventType.click, "click_contact", true, null, 240);
                }
                if (context != null) {
                    AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, context, AnalyticsEventType.click, "call_contact", true, null, 240);
                }
                Intent quickCallerHelperActivityIntent = new Intent(context, QuickCallerHelperActivity.class);
                quickCallerHelperActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                quickCallerHelperActivityIntent.setAction(intent.getAction());
                quickCallerHelperActivityIntent.putExtra("contactPosition", intent.getStringExtra("contactPosition"));
                if (context != null) {
                    context.startActivity(quickCallerHelperActivityIntent);
                }
            }
        }
        // The reset runs whichever branch was taken, and commit writes before returning, so the
        // next tap reads 0.
        PrefsManager resetManager = factory.getInstance(context);
        if (resetManager != null) {
            SharedPreferences.Editor editor = resetManager.getEditor("quickCallerPrefs");
            if (editor != null) {
                SharedPreferences.Editor preferenceEditor = editor.putInt("lastClickTime", 0);
                if (preferenceEditor != null) {
                    preferenceEditor.commit();
                }
            }
        }
    }
}
