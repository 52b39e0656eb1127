/*
 * Checks the launcher activity's two buttons under Robolectric. Each test builds the activity
 * through setup() inside try-with-resources, so the controller closes when the test ends. The
 * add-widget button must pin exactly one instance of the widget provider and finish the activity.
 * The privacy button must start a view intent whose data is the policy URL string resource.
 */
package com.appnext.appnexttestapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.appnext.nextwidget.provider.AppnextWidgetProvider;
import com.nextwidget.gp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void addWidgetPinsTheProviderAndFinishes() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = c.get();
            ShadowAppWidgetManager shadow = shadowOf(activity.getSystemService(AppWidgetManager.class));
            // Marks pin requests as supported, so the click can place a widget in the shadow.
            shadow.setRequestPinAppWidgetSupported(true);

            activity.findViewById(R.id.add_widget_btn).performClick();

            // The ids come from the same shadowed manager, so a count of one means the click
            // created exactly one widget for that provider.
            int[] ids = AppWidgetManager.getInstance(activity).getAppWidgetIds(
                    new android.content.ComponentName(activity, AppnextWidgetProvider.class));
            assertEquals(1, ids.length);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void privacyOpensThePolicyUrl() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = c.get();
            activity.findViewById(R.id.privacy_policy_btn).performClick();

            // getNextStartedActivity returns the intent the click started, or null if nothing was
            // started.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertNotNull(opened);
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(activity.getString(R.string.widget_privacy_policy_url), opened.getDataString());
        }
    }
}
