/*
 * Drives the quick caller's call action under Robolectric and prints which activity each step
 * starts. It saves five contact slots off the main thread and grants CALL_PHONE. It then hands
 * QuickCallerActionReceiver the same tap intent, first once and then twice. After each round it
 * idles the main looper so delayed work runs, and reads the started activities from the
 * application's shadow.
 */
package com.nextwidget.gp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.appnext.nextwidget.modules.quick_caller.QuickCallerActionReceiver;
import com.appnext.nextwidget.modules.quick_caller.QuickCallerHelperActivity;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import contacts.Contact;
import report2.Waits;
import widget.quickcaller.SaveContactsKt;

/** The start's quick-caller part: taps on a filled widget slot, as the widget's click intents send them. */
final class QuickCallerStart {
    private QuickCallerStart() {
    }

    static void show() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Contact ann = new Contact(null, 0, "Ann", "555-0100", "", "7");
        // The save runs on its own single thread, and get() blocks until it is done, so the slots
        // are stored before any tap. get() also rethrows any failure from the save.
        Executors.newSingleThreadExecutor().submit(() -> {
            ArrayList<Contact> slots = new ArrayList<>();
            slots.add(ann);
            for (int i = 1; i < 5; i++) {
                // Slot 0 holds Ann and slot 2 holds Ben. Slots 1, 3 and 4 are contacts with only
                // their position set, five slots in all.
                slots.add(i == 2 ? new Contact(null, 2, "Ben", "555-0199", "", "8") : new Contact(null, i, null, null, null, null));
            }
            SaveContactsKt.saveContacts(app, slots);
        }).get();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent tap = new Intent(app, QuickCallerActionReceiver.class).setAction("callAction")
                .putExtra("contactPosition", new Gson().toJson(ann));

        System.out.println("Quick caller, one tap on Ann's slot:");
        new QuickCallerActionReceiver().onReceive(app, tap);
        // Moves the main looper's clock 400 ms ahead, so anything the receiver posted with a delay
        // up to that time runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent helper = shadowOf(app).getNextStartedActivity();
        System.out.println("  starts " + helper.getComponent().getShortClassName() + " (" + helper.getAction() + ")");
        QuickCallerHelperActivity screen = Robolectric.buildActivity(QuickCallerHelperActivity.class, helper).create().get();
        // The helper activity starts its own activity asynchronously, so this polls for it before
        // taking it as the dial intent.
        Waits.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent call = shadowOf(screen).getNextStartedActivity();
        System.out.println("  which dials: " + call.getAction() + " " + call.getDataString());

        System.out.println("Quick caller, two taps on Ann's slot:");
        // Both taps are sent before the looper idles, so they fall inside one 400 ms window. Only
        // the next started activity is printed.
        new QuickCallerActionReceiver().onReceive(app, tap);
        new QuickCallerActionReceiver().onReceive(app, tap);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        System.out.println("  starts " + shadowOf(app).getNextStartedActivity().getComponent().getShortClassName());
    }
}
