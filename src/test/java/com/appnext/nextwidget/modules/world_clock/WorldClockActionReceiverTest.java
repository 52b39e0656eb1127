/*
 * Delivers two broadcasts to WorldClockActionReceiver: the add-empty-clock action must start the
 * widget settings activity with that action as a true boolean extra and the NEW_TASK flag, and any
 * other action must start nothing.
 */
package com.appnext.nextwidget.modules.world_clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorldClockActionReceiverTest {

    @Test
    public void widgetTapOpensTheSettingsActivityWithTheActionAsExtra() {
        Application app = RuntimeEnvironment.getApplication();
        WorldClockActionReceiver receiver = new WorldClockActionReceiver();

        receiver.onReceive(app, new Intent(app, WorldClockActionReceiver.class).setAction("WORLD_CLOCK_ADD_EMPTY_CLOCK_ACTION"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.appnext.nextwidget.ui.WidgetSettingsActivity", started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("WORLD_CLOCK_ADD_EMPTY_CLOCK_ACTION", false));
        // A receiver is not an activity, so NEW_TASK is needed to start one from it; only that bit
        // is checked, so other flags may also be set.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        receiver.onReceive(app, new Intent(app, WorldClockActionReceiver.class).setAction("other"));
        // getNextStartedActivity already removed the first intent, so null here means the other
        // action started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
