/*
 * Walks the daily-activity helper screen through sign-in and the two permission prompts, with
 * Robolectric shadows answering each step. The screen is opened with the widget's activate action
 * and only created, so each result is fed in by hand: a sign-in result for request code 123, then
 * answers to request codes 5 and 6. When both permissions are granted, a widget-update broadcast
 * to the action receiver must go out only after the second answer, and the screen must finish. A
 * cancelled sign-in, or a first refusal, must finish with no broadcast, and the refusal is counted
 * once in preferences.
 */
package com.appnext.nextwidget.modules.daily_activity.ui.daily_activity_helper_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.fitness.FitAccount;

import com.appnext.nextwidget.modules.daily_activity.broadcasts.DailyActivityActionReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import widget.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class DailyActivityHelperActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        FitAccount.reset(app);
    }

    /** As the widget's activate button opens it. */
    private DailyActivityHelperActivity open() {
        Intent intent = new Intent(app, DailyActivityHelperActivity.class).setAction("daily_activity_intent_action_activate");
        // Only create() runs, not start or resume, and that is enough for the screen to launch
        // sign-in or ask for a permission.
        return Robolectric.buildActivity(DailyActivityHelperActivity.class, intent).create().get();
    }

    private boolean widgetUpdateSent() {
        // An update counts only when both the action and the target component match, so unrelated
        // broadcasts cannot satisfy it.
        return shadowOf(app).getBroadcastIntents().stream().anyMatch(sent -> "com.appnext.nextwidget.dailyActivityUpdated".equals(sent.getAction())
                && DailyActivityActionReceiver.class.getName().equals(sent.getComponent().getClassName()));
    }

    /** The answer to the permission the screen asked for last, after checking which one it was. */
    private void answer(Activity activity, int code, String permission, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Checking the code and the first requested permission before answering keeps an answer
        // from reaching the wrong prompt.
        assertEquals(code, request.requestCode);
        assertEquals(permission, request.requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // A grant is also recorded in the application shadow, so later permission checks see
            // it, while a denial leaves the permission ungranted.
            shadowOf(app).grantPermissions(permission);
        }
        activity.onRequestPermissionsResult(code, request.requestedPermissions, new int[] {result});
        // Drains the main looper so work posted by the result handler runs before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fitSignInThenBothPermissionsUpdateTheWidgetAndClose() {
        DailyActivityHelperActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
        assertEquals(123, signIn.requestCode);

        FitAccount.signIn(app); // what the sign-in screen saves
        // receiveResult delivers the result for the started sign-in intent, as onActivityResult
        // would receive it.
        shadow.receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        answer(activity, 5, Manifest.permission.ACTIVITY_RECOGNITION, PackageManager.PERMISSION_GRANTED);
        // After only the first grant, no update may have gone out yet.
        assertFalse(widgetUpdateSent());
        answer(activity, 6, Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);

        assertTrue(widgetUpdateSent());
        assertTrue(activity.isFinishing());
    }

    /** A cancelled sign-in, or a first refusal (counted; the settings snackbar waits for the third), closes without an update. */
    @Test
    public void aCancelledSignInOrARefusalClosesWithoutAnUpdate() {
        DailyActivityHelperActivity cancelled = open();
        // The sign-in is answered with RESULT_CANCELED and null data.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());

        // With the account already signed in, the new screen goes straight to the first permission
        // prompt, which is why answer finds request 5 without a sign-in result first.
        FitAccount.signIn(app);
        DailyActivityHelperActivity refused = open();
        answer(refused, 5, Manifest.permission.ACTIVITY_RECOGNITION, PackageManager.PERMISSION_DENIED);
        // The refusal count is read from quickCallerPrefs under triesPermissionActivity, and a
        // single refusal gives 1.
        assertEquals(1, PrefsManager.factory.getInstance(app).getPreferences("quickCallerPrefs").getInt("triesPermissionActivity", 0));
        assertTrue(refused.isFinishing());
        assertFalse(widgetUpdateSent());
    }
}
