/*
 * Receives the quick-caller widget's broadcasts. For callAction it counts taps in the shared
 * quickCallerPrefs counter and, on the first tap only, posts a ClickHandler to the main looper
 * after doubleTapDelayMs. Further taps inside that window only raise the counter, which the
 * handler reads to choose between calling and opening the contact dialog. addContactAction opens
 * QuickCallerHelperActivity at once, and errors are caught and reported rather than thrown.
 */
package com.appnext.nextwidget.modules.quick_caller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import widget.PrefsManager;

import errors.ErrorReporter;

import app.nextwidget.NextWidgetInfo;

public final class QuickCallerActionReceiver extends BroadcastReceiver {
    public final String tag = QuickCallerActionReceiver.class.getSimpleName();
    /**
     * Length in milliseconds of the double-tap window; taps after the first that arrive before it
     * ends are counted together.
     */
    public final long doubleTapDelayMs = 400;

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            Log.d(tag, String.valueOf(intent != null ? intent.getAction() : null));
            String action = intent != null ? intent.getAction() : null;
            if (action != null) {
                switch (action) {
                    case "callAction":
                        String contactPosition = intent.getStringExtra("contactPosition");
                        Integer clickCount = null;
                        PrefsManager.Companion factory = PrefsManager.Companion;
                        PrefsManager prefsManager = factory.getInstance(context);
                        if (prefsManager != null) {
                            SharedPreferences preferences = prefsManager.getPreferences("quickCallerPrefs");
                            if (preferences != null) {
                                // Despite its name, lastClickTime holds a tap counter.
                                // ClickHandler sets it back to 0 once the window ends, and 0 is
                                // read when it is unset, or when no check is pending in this
                                // process: then the count was left by one that died before its
                                // check ran.
                                clickCount = ClickHandler.checkPending ? preferences.getInt("lastClickTime", 0) : 0;
                            }
                        }
                        // With no preferences the count stays null: nothing is written and no
                        // check is scheduled, so the tap is dropped.
                        if (clickCount != null) {
                            PrefsManager editorManager = factory.getInstance(context);
                            if (editorManager != null) {
                                SharedPreferences.Editor editor = editorManager.getEditor("quickCallerPrefs");
                                if (editor != null) {
                                    // Example: a first tap reads 0, as no check is pending, and
                                    // stores 1; a second tap 250 ms later reads 1 and stores 2.
                                    // commit writes before the handler is posted, so the handler
                                    // sees this tap.
                                    clickCount++;
                                    SharedPreferences.Editor preferenceEditor = editor.putInt("lastClickTime", clickCount);
                                    if (preferenceEditor != null) {
                                        preferenceEditor.commit();
                                    }
                                }
                            }
                        }
                        Log.d("III", "clickCount = " + clickCount);
                        // A handler is built for each tap, but only the one from the first tap is
                        // posted.
                        Handler clickHandler = new ClickHandler(context, contactPosition, intent, Looper.getMainLooper());
                        Log.d("III2", "clickCount = " + clickCount);
                        // only the first tap schedules the check; further taps within the delay raise the count
                        if (clickCount != null && clickCount == 1) {
                            // Set before posting, so taps within the window read the stored count
                            // instead of 0.
                            ClickHandler.checkPending = true;
                            clickHandler.sendEmptyMessageDelayed(0, doubleTapDelayMs);
                        }
                        break;
                    // Adding a contact bypasses the tap counter and opens the helper activity at
                    // once, forwarding this action and the contactPosition extra.
                    case "addContactAction":
                        if (context != null) {
                            AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, context, AnalyticsEventType.click, "click_contact", true, null, 240);
                        }
                        Intent quickCallerHelperActivityIntent = new Intent(context, QuickCallerHelperActivity.class);
                        quickCallerHelperActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        quickCallerHelperActivityIntent.setAction(intent.getAction());
                        quickCallerHelperActivityIntent.putExtra("contactPosition", intent.getStringExtra("contactPosition"));
                        if (context != null) {
                            context.startActivity(quickCallerHelperActivityIntent);
                        }
                        break;
                }
            }
        } catch (Throwable e) {
            // Reporting needs a context, so with a null context the error is dropped without a
            // report.
            if (context != null) {
                ErrorReporter.Companion.report(context, e, "QuickCallerActionReceiver_onReceive", NextWidgetInfo.INSTANCE);
            }
        }
    }
}
