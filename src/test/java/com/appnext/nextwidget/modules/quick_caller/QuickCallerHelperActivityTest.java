/*
 * Exercises QuickCallerHelperActivity against a Room database seeded with five slots, where only
 * slot 1 holds a contact. Each test builds the activity with an action and a Gson-serialized slot
 * and then polls with await for what it does in the background: starting the call, asking for
 * CALL_PHONE, or launching the contact picker and writing the picked contact into the tapped slot.
 * Database reads and writes go through onIo. The static database instance is closed and nulled
 * after each test, so the next test opens its own.
 */
package com.appnext.nextwidget.modules.quick_caller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static report2.Waits.await;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;

import com.appnext.nextwidget.modules.quick_caller.database.QuickCallerDB;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import contacts.Contact;
import contacts.FakeContactsProvider;
import widget.quickcaller.SaveContactsKt;

@RunWith(RobolectricTestRunner.class)
public class QuickCallerHelperActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void seedFiveSlots() throws Exception {
        // Saves five entries whose second Contact argument runs 0 to 4, the same index the add
        // tests pass (3) and later read back with getAll().get(3).
        onIo(() -> {
            ArrayList<Contact> slots = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                slots.add(new Contact(null, i, null, null, null, null));
            }
            // Slot 1 holds Bob, so the pick tests can check that writing slot 3 leaves another
            // filled slot as it was.
            slots.set(1, new Contact(null, 1, "Bob", "555-0199", "", "9"));
            SaveContactsKt.saveContacts(app, slots);
            return null;
        });
    }

    @After
    public void closeDatabase() {
        // Closing and nulling the static instance keeps one test's connection from being reused
        // with the next test's application.
        QuickCallerDB.instance.close();
        QuickCallerDB.instance = null;
    }

    /** Room refuses the main thread, as the app's own callers run it off it. */
    private static <T> T onIo(Callable<T> work) throws Exception {
        // get() blocks the test thread until the work ends and rethrows any failure wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private QuickCallerHelperActivity open(String action, Contact slot) {
        Intent intent = new Intent(app, QuickCallerHelperActivity.class).setAction(action)
                .putExtra("contactPosition", new Gson().toJson(slot));
        // Only onCreate is run; the effects the tests check arrive later and are awaited.
        return Robolectric.buildActivity(QuickCallerHelperActivity.class, intent).create().get();
    }

    @Test
    public void callWithThePermissionDialsTheSlotAndCloses() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        QuickCallerHelperActivity activity = open("callAction", new Contact(2L, 1, "Bob", "555-0199", "", "9"));
        ShadowActivity shadow = shadowOf(activity);

        // peek leaves the intent queued so the following get can take it.
        await(() -> shadow.peekNextStartedActivity() != null);
        Intent call = shadow.getNextStartedActivity();

        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0199", call.getDataString());
        // Finishing can follow the call after a delay, so it is awaited rather than asserted at
        // once.
        await(activity::isFinishing);
    }

    /** Without CALL_PHONE the screen asks for it (code 2); the grant places the call. */
    @Test
    public void callWithoutThePermissionAsksAndTheGrantDials() throws Exception {
        QuickCallerHelperActivity activity = open("callAction", new Contact(2L, 1, "Bob", "555-0199", "", "9"));
        ShadowActivity shadow = shadowOf(activity);

        await(() -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Robolectric records the request without answering it, so the grant is delivered by hand
        // under the code the activity asked with.
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // On the grant path the call intent is already queued, with no wait needed.
        assertEquals("tel:555-0199", shadow.getNextStartedActivity().getDataString());
    }

    /** An empty slot opens the contact picker; the picked contact is read and stored in that slot. */
    @Test
    public void pickedContactIsStoredInTheTappedSlot() throws Exception {
        // Registers FakeContactsProvider under the contacts authority, so the activity's query of
        // the picked URI is answered by it.
        Robolectric.setupContentProvider(FakeContactsProvider.class, "com.android.contacts");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        QuickCallerHelperActivity activity = open("addContactAction", new Contact(4L, 3, null, null, null, null));
        ShadowActivity shadow = shadowOf(activity);

        // Waits for the picker to be launched for a result; its request code is not checked here.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        // Returns RESULT_OK with a contact URI built from CONTACT_ID, which the activity then
        // queries.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, FakeContactsProvider.CONTACT_ID)));

        // The write happens off the main thread, so the database is polled until slot 3 carries
        // the name read from the provider.
        await(() -> "Ann".equals(onIo(() -> QuickCallerDB.getInstance(app).contactDao().getAll()).get(3).name));
        Contact stored = onIo(() -> QuickCallerDB.getInstance(app).contactDao().getAll()).get(3);
        assertEquals("555-0100", stored.phoneNumber);
        // The stored id comes from the provider's CONTACT_ID rather than from the id the tapped
        // slot arrived with.
        assertEquals(FakeContactsProvider.CONTACT_ID, stored.id);
        // Slot 1 still reads Bob: only the tapped slot is written.
        assertEquals("Bob", onIo(() -> QuickCallerDB.getInstance(app).contactDao().getAll()).get(1).name);
        assertTrue(activity.isFinishing());
    }

    /** A recreated screen: the pick comes back before onCreate's load of the slots has finished, and is still stored. */
    @Test
    public void aPickThatReturnsBeforeTheSlotsLoadedIsStored() throws Exception {
        Robolectric.setupContentProvider(FakeContactsProvider.class, "com.android.contacts");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        QuickCallerHelperActivity activity = open("addContactAction", new Contact(4L, 3, null, null, null, null));
        // Delivers the pick with request code 1 straight after create, without waiting for any
        // background work onCreate began.
        activity.onActivityResult(1, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, FakeContactsProvider.CONTACT_ID)));

        await(() -> "Ann".equals(onIo(() -> QuickCallerDB.getInstance(app).contactDao().getAll()).get(3).name));
    }
}
