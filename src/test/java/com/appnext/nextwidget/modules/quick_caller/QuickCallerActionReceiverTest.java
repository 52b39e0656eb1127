/*
 * Drives QuickCallerActionReceiver directly under Robolectric with one serialized contact, then
 * reads which activity the application started. A call tap starts nothing at first and starts its
 * screen only after the main looper is idled 400 ms, so a second tap inside that window turns it
 * into the contact dialog. An add tap starts its screen during delivery. Within one test, later
 * taps build on the state left by earlier ones, and the second test seeds stored and static click
 * state itself before tapping.
 */
package com.appnext.nextwidget.modules.quick_caller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import contacts.Contact;
import widget.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class QuickCallerActionReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Serialized once with Gson, so every tap sends the same string and the started intents can be
     * compared by plain string equality.
     */
    private final String contactJson = new Gson().toJson(new Contact(3L, 2, "Ann", "555-0100", "", "7"));
    private final QuickCallerActionReceiver receiver = new QuickCallerActionReceiver();

    /**
     * Builds an explicit intent to the receiver carrying the given action and the contact JSON
     * under "contactPosition", and hands it straight to onReceive on the test thread.
     */
    private void tap(String action) {
        receiver.onReceive(app, new Intent(app, QuickCallerActionReceiver.class).setAction(action).putExtra("contactPosition", contactJson));
    }

    private Intent startedAfterTheTapWindow() {
        // Advances the paused main looper by 400 ms so posts the tap delayed, such as the
        // single-tap check, run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return shadowOf(app).getNextStartedActivity();
    }

    /** One tap calls through the helper screen once the 400 ms window closes; two taps in it open the dialog. */
    @Test
    public void singleTapCallsAndDoubleTapOpensTheContactDialog() {
        tap("callAction");
        // Right after a single tap the queue is still empty: the call waits for the window.
        assertNull(shadowOf(app).getNextStartedActivity());
        Intent call = startedAfterTheTapWindow();
        assertEquals(QuickCallerHelperActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("callAction", call.getAction());
        assertEquals(contactJson, call.getStringExtra("contactPosition"));

        // Both taps land before any idling, so they fall in one window, and the dialog activity
        // starts instead of a call.
        tap("callAction");
        tap("callAction");
        Intent dialog = startedAfterTheTapWindow();
        assertEquals("com.appnext.nextwidget.modules.quick_caller.ui.dialog.DialogActivity", dialog.getComponent().getClassName());
        assertEquals(contactJson, dialog.getStringExtra("contactPosition"));
    }

    /** A count left by a process that died before its check ran (a new process has none pending) does not swallow the next tap. */
    @Test
    public void aTapAfterAProcessDiedMidWindowStillCalls() {
        // A fresh PrefsManager makes the edit below land in this test's application preferences.
        PrefsManager.instance = new PrefsManager(app);
        // Leaves a stored lastClickTime of 1, as a process that died mid-window would.
        PrefsManager.factory.getInstance(app).getEditor("quickCallerPrefs").putInt("lastClickTime", 1).commit();
        // Clears the static pending flag, as in a new process where no check is scheduled; the tap
        // must still call once the window passes.
        ClickHandler.checkPending = false;
        tap("callAction");
        Intent call = startedAfterTheTapWindow();
        assertEquals(QuickCallerHelperActivity.class.getName(), call.getComponent().getClassName());
    }

    @Test
    public void tapOnAnEmptySlotOpensThePickerScreenAtOnce() {
        // The add action is not delayed: the helper screen is already queued, with no looper
        // idling.
        tap("addContactAction");

        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(QuickCallerHelperActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("addContactAction", add.getAction());
    }
}
