/*
 * Coroutine body that, for a given permission type, decides whether to show a snackbar sending the
 * user to settings. For types 1 to 6 it maps the type to one of four try counters in the
 * quickCallerPrefs file, to a message and button text from AppSettings, and to an analytics event
 * it reports. It then shows a long snackbar only when the counter exceeds two. The snackbar's
 * callback, or the end of the method when no snackbar appears, finishes the activity if
 * finishOnDismiss is set. WidgetUtil launches it on the main dispatcher, and invoke and create
 * rebuild it from the same four fields.
 */
package widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import app.nextwidget.NextWidgetInfo;

import actions.ContactActionsClickListener;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutines.SuspendBlock;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.ResultKt;

import widget2.AppSettings;

import errors.ErrorReporter;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

@DebugMetadata(c = "com.appnext.nextwidget.modules.quick_caller.utils.WidgetUtil$Companion$makeSnackBarGoToSettings$1", f = "WidgetUtil.kt", l = {}, m = "invokeSuspend")
public class SnackbarSettingsCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {

    // 1 selects contacts, 2 to 4 phone, 5 activity recognition and 6 location, by the counters
    // read below; 0 and any other value select nothing.
    public final int permissionType;
    public final Activity activity;
    public final View view;
    // When true the activity is finished once the snackbar is dismissed, or at once when no
    // snackbar is shown.
    public final boolean finishOnDismiss;


    public SnackbarSettingsCoroutine(int permissionType, Activity activity, View view, boolean finishOnDismiss, Continuation<? super SnackbarSettingsCoroutine> continuation) {
        super(continuation);
        this.permissionType = permissionType;
        this.activity = activity;
        this.view = view;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh copy bound to the given continuation and runs its body directly with
        // Unit, so each launch works on its own instance.
        return new SnackbarSettingsCoroutine(this.permissionType, this.activity, this.view, this.finishOnDismiss, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String actionText;
        String messageText;
        // Stays null for type 0 and unknown types, which keeps the snackbar from showing.
        Integer tries = null;
        AnalyticsEventType click = AnalyticsEventType.click;
        // Rethrows if the coroutine was resumed with a failure, before any work starts; that throw
        // is outside the try and is not reported.
        ResultKt.throwOnFailure(result);
        try {
            switch (permissionType) {
                case 0:
                default:
                    messageText = "";
                    actionText = "";
                    tries = null;
                    break;

                case 1:
                    // The factory returns the shared manager built from the first context ever
                    // given; an absent key reads as 0 tries.
                    PrefsManager instance = PrefsManager.factory.getInstance(activity.getApplicationContext());
                    if (instance != null) {
                        SharedPreferences preferences = instance.getPreferences("quickCallerPrefs");
                        Integer contactTries = preferences != null ? Integer.valueOf(preferences.getInt("triesPermissionContacts", 0)) : null;
                        tries = contactTries;
                    }
                    messageText = AppSettings.locator.get(this.activity).getString("contacts_permission_error", com.nextwidget.gp.R.string.widget_text_permission_contacts);
                    actionText = AppSettings.locator.get(this.activity).getString("set_permission_request", com.nextwidget.gp.R.string.widget_text_permission_snackbar_button);

                    String contactsEvent = "user_clicks_contact_permission";
                    if ((activity != null ? activity.getApplicationContext() : null) != null) {
                        // The event is reported whenever this type is handled, before the try
                        // count is checked, so it is sent even when no snackbar follows.
                        AnalyticsManager.reportEvent(AnalyticsManager.instance, activity.getApplicationContext(), click, contactsEvent, true, "false", 224);
                    }
                    break;

                case 2:
                // Types 2, 3 and 4 all read the single phone counter, the same one increaseTry and
                // resetTries update for them.
                case 3:
                case 4:
                    PrefsManager instance2 = PrefsManager.factory.getInstance(activity.getApplicationContext());
                    if (instance2 != null) {
                        SharedPreferences preferences2 = instance2.getPreferences("quickCallerPrefs");
                        Integer phoneTries = preferences2 != null ? Integer.valueOf(preferences2.getInt("triesPermissionPhone", 0)) : null;
                        tries = phoneTries;
                    }
                    messageText = AppSettings.locator.get(this.activity).getString("caller_permission_error", com.nextwidget.gp.R.string.widget_text_permission_phone);
                    actionText = AppSettings.locator.get(this.activity).getString("set_permission_request", com.nextwidget.gp.R.string.widget_text_permission_snackbar_button);

                    String callEvent = "user_clicks_call_permission";
                    if ((activity != null ? activity.getApplicationContext() : null) != null) {
                        AnalyticsManager.reportEvent(AnalyticsManager.instance, activity.getApplicationContext(), click, callEvent, true, "false", 224);
                    }
                    break;

                case 5:
                    PrefsManager instance3 = PrefsManager.factory.getInstance(activity.getApplicationContext());
                    if (instance3 != null) {
                        SharedPreferences preferences3 = instance3.getPreferences("quickCallerPrefs");
                        Integer activityTries = preferences3 != null ? Integer.valueOf(preferences3.getInt("triesPermissionActivity", 0)) : null;
                        tries = activityTries;
                    }
                    messageText = AppSettings.locator.get(this.activity).getString("activity_recognition_permission_error", com.nextwidget.gp.R.string.widget_text_permission_activity);
                    // Types 5 and 6 use the daily_set_permission_request button text, while types
                    // 1 to 4 use set_permission_request.
                    actionText = AppSettings.locator.get(this.activity).getString("daily_set_permission_request", com.nextwidget.gp.R.string.widget_text_permission_snackbar_button_daily);

                    String activityEvent = "user_clicks_activity_permission";
                    if ((activity != null ? activity.getApplicationContext() : null) != null) {
                        AnalyticsManager.reportEvent(AnalyticsManager.instance, activity.getApplicationContext(), click, activityEvent, true, "false", 224);
                    }
                    break;

                case 6:
                    PrefsManager instance4 = PrefsManager.factory.getInstance(activity.getApplicationContext());
                    if (instance4 != null) {
                        SharedPreferences preferences4 = instance4.getPreferences("quickCallerPrefs");
                        Integer locationTries = preferences4 != null ? Integer.valueOf(preferences4.getInt("triesPermissionLocation", 0)) : null;
                        tries = locationTries;
                    }
                    messageText = AppSettings.locator.get(this.activity).getString("location_permission_error", com.nextwidget.gp.R.string.widget_text_permission_location);
                    actionText = AppSettings.locator.get(this.activity).getString("daily_set_permission_request", com.nextwidget.gp.R.string.widget_text_permission_snackbar_button_daily);

                    String locationEvent = "user_clicks_location_permission";
                    if ((activity != null ? activity.getApplicationContext() : null) != null) {
                        AnalyticsManager.reportEvent(AnalyticsManager.instance, activity.getApplicationContext(), click, locationEvent, true, "false", 224);
                    }
                    break;
            }

            // The settings snackbar is only shown after more than two recorded tries
            if (tries != null && tries.intValue() > 2) {
                // Example: triesPermissionLocation of 3 with type 6 passes the check above and
                // shows the location message; a count of 2 skips to the finish step.
                Snackbar make = Snackbar.make(view, (CharSequence) messageText, Snackbar.LENGTH_LONG);
                Activity act = this.activity;
                ContactActionsClickListener contactActionsClickListener = new ContactActionsClickListener(act, 3);
                // Reaches the action button as the first child of the snackbar's view, a
                // SnackbarContentLayout; if the layout differs, the cast throws and the catch
                // reports it.
                Button snackbarButton = ((SnackbarContentLayout) ((ViewGroup) make.getView()).getChildAt(0)).getActionView();
                // With an empty action text the button is hidden (8 is View.GONE) and the action
                // cleared; otherwise it is shown (0 is View.VISIBLE) with the text and the click
                // listener.
                if (!TextUtils.isEmpty(actionText)) {
                    snackbarButton.setVisibility(0);
                    snackbarButton.setText(actionText);
                    make.setAction(actionText, contactActionsClickListener);
                } else {
                    snackbarButton.setVisibility(8);
                    snackbarButton.setOnClickListener(null);
                    make.setAction(null, null);
                }
                // Finishing is left to the dismiss callback, so the return below skips the
                // immediate finish.
                SnackbarFinishCallback snackbarFinishCallback = new SnackbarFinishCallback(this.finishOnDismiss, act);
                make.addCallback(snackbarFinishCallback);
                make.show();
                return Unit.INSTANCE;
            }

            // Reached when no snackbar was shown, including type 0, so a finishing caller still
            // closes the activity.
            if (this.finishOnDismiss) {
                this.activity.finish();
            }
        } catch (Throwable e) {
            // Errors here are reported under the same tag WidgetUtil uses when launching, and the
            // coroutine still completes with Unit.
            ErrorReporter.reporter.logError(this.activity, e, "WidgetUtil_makeSnackBarGoToSettings", NextWidgetInfo.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Returns a fresh instance with the same four fields bound to the given continuation.
        return new SnackbarSettingsCoroutine(this.permissionType, this.activity, this.view, this.finishOnDismiss, continuation);
    }
}
