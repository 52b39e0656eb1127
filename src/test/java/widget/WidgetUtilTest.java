/*
 * Checks the refusal counter behind the settings snackbar. Refusals are counted per permission
 * group, and makeSnackBarGoToSettings adds a snackbar only once the count reaches three. The
 * snackbar's action opens the app's details settings, and a grant resets the counter in
 * quickCallerPrefs to 0. The snackbar is found by counting the children of the window's content
 * frame.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.junit.Before;

@RunWith(RobolectricTestRunner.class)
public class WidgetUtilTest {

    /** PrefsManager keeps the first context it sees, and earlier tests' work may still ask for it: this test's application gets it first. */
    @Before
    public void freshPrefs() {
        // Replacing the static instance directly makes later getInstance calls use this test's
        // application.
        PrefsManager.instance = new PrefsManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void thirdRefusalBringsTheSettingsSnackbarAndAGrantStartsOver() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // The content frame's first child is now root, so a snackbar shows up as the second child.
        activity.setContentView(root);
        // The snackbar goes to the window's content frame, root's parent
        FrameLayout content = activity.findViewById(android.R.id.content);

        // WhatsApp call (3) and video (4) share the phone counter
        WidgetUtil.Companion.onPermissionDenied(activity, 3);
        WidgetUtil.Companion.onPermissionDenied(activity, 4);
        WidgetUtil.makeSnackBarGoToSettings(root, activity, false, 3);
        // Snackbar.show posts its view, so the looper runs before the children are counted.
        ShadowLooper.idleMainLooper();
        // After two refusals only root is there, with no snackbar.
        assertEquals(1, content.getChildCount());

        WidgetUtil.Companion.onPermissionDenied(activity, 3);
        WidgetUtil.makeSnackBarGoToSettings(root, activity, false, 3);
        ShadowLooper.idleMainLooper();
        Snackbar.SnackbarLayout bar = (Snackbar.SnackbarLayout) content.getChildAt(1);
        assertNotNull(bar);
        ((SnackbarContentLayout) bar.getChildAt(0)).getActionView().performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        WidgetUtil.Companion.onPermissionGranted(activity, 4);
        // The -1 default means a missing key fails the check instead of passing as zero.
        assertEquals(0, activity.getSharedPreferences("quickCallerPrefs", 0).getInt("triesPermissionPhone", -1));
    }
}
