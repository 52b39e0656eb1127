/*
 * Tests DialogActivity opened over Bob's slot: its contact header and call button, a recreation
 * that must leave a single header fragment, and how permission answers change the try counters in
 * the quickCallerPrefs preferences. Before each test the static AndroidViewModelFactory instance
 * is cleared by reflection, so view models are built with this test's Application. Permission
 * results are delivered by calling onRequestPermissionsResult directly on the activity or fragment
 * that asked, with the request code that component uses.
 */
package com.appnext.nextwidget.modules.quick_caller.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static report2.Waits.await;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.appnext.nextwidget.modules.quick_caller.ui.dialog.contact_actions.ContactActionsFragment;

import com.google.gson.Gson;
import com.nextwidget.gp.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import contacts.Contact;
import contacts.ContactActions;
import widget.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {
    /** The view-model factory keeps the Application of the first test that used it (lifecycle 2.3); this dialog gets its own. */
    @Before
    public void setUp() throws Exception {
        freshViewModelFactory();
    }

    public static void freshViewModelFactory() throws Exception {
        // Reads the private static field by name; getDeclaredField throws NoSuchFieldException if
        // the lifecycle library in use has no field of that name.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        // A static field needs no target object, hence null; the factory is created again the next
        // time it is asked for.
        factory.set(null, null);
    }

    @Test
    public void showsTheContactHeaderAndTheActionPanelWhoseCallDialsTheContact() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front, so neither loading the contact nor calling asks
        // for one.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        Activity activity = open(app).get();

        // The header fills in asynchronously; text() gives an empty string until the view exists,
        // so polling does not throw.
        await(() -> "Bob".contentEquals(text(activity, R.id.contact_name)));
        assertEquals("555-0199", text(activity, R.id.contact_number).toString());
        View call = activity.findViewById(R.id.call_contact);
        // isShown needs the view and every ancestor to be visible, so this confirms the action
        // panel itself is on screen.
        assertTrue(call.isShown());

        call.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:555-0199", dial.getDataString());
        // Comparing the whole flag word requires NEW_TASK to be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, dial.getFlags());
    }

    /** Recreated (a rotation) with the permission held, the dialog shows one header, the one it saved. */
    @Test
    public void aRecreatedDialogKeepsOneHeader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ActivityController<DialogActivity> controller = open(app);
        // recreate() destroys and rebuilds the activity with its saved state; idling the main
        // looper lets posted fragment transactions run before counting.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // Counts top-level fragments placed in the header container; a header added again on top
        // of the restored one would give 2.
        long headers = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.dialog_header_container).count();
        assertEquals(1, headers);
    }

    /** Without the contacts permission, a denial counts a try (the snackbar that leads to settings follows). */
    @Test
    public void aDeniedContactsPermissionCountsATry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh PrefsManager ties the counters to this test's application.
        PrefsManager.instance = new PrefsManager(app);
        // READ_CONTACTS is not granted in this test.
        DialogActivity activity = open(app).get();
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});

        // From a missing count read as 0, one denial leaves it at 1.
        assertEquals(1, PrefsManager.factory.getInstance(app).getPreferences("quickCallerPrefs").getInt("triesPermissionContacts", 0));
    }

    /**
     * A call that waited for the phone permission: granted, the panel's call (code 2) and the actions list's WhatsApp
     * call (code 3) start, each starts the phone try count afresh, and the actions list closes the dialog.
     */
    @Test
    public void callsGrantedAfterTheAskStartWithTheTriesAfreshAndTheActionsListCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsManager.instance = new PrefsManager(app);
        SharedPreferences prefs = PrefsManager.factory.getInstance(app).getPreferences("quickCallerPrefs");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        DialogActivity activity = open(app).get();
        // Waits until the call button exists, by which time the nav host has attached the panel
        // read below.
        await(() -> activity.findViewById(R.id.call_contact) != null);
        String[] phone = {Manifest.permission.CALL_PHONE};
        int[] granted = {PackageManager.PERMISSION_GRANTED};

        // Seeds one earlier try so the reset to 0 after the grant can be seen.
        prefs.edit().putInt("triesPermissionPhone", 1).commit();
        // The panel is taken as the first fragment in the nav host's child fragment manager.
        Fragment panel = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getFragments().get(0);
        panel.onRequestPermissionsResult(2, phone, granted);
        assertEquals("tel:555-0199", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(0, prefs.getInt("triesPermissionPhone", 0));

        prefs.edit().putInt("triesPermissionPhone", 1).commit();
        ContactActionsFragment actions = new ContactActionsFragment();
        // commitNow attaches the fragment synchronously and without a view container, so its
        // methods can be called at once.
        activity.getSupportFragmentManager().beginTransaction().add(actions, null).commitNow();
        // CALL_PHONE is not granted here, so choosing the voip call type makes the fragment ask
        // for it first.
        actions.onActionSelected(new ContactActions("555-0199", new ArrayList<>(), 5L, 0L), "vnd.android.cursor.item/vnd.com.whatsapp.voip.call");
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Code 3 is the actions list's own request code; the grant starts a call intent addressed
        // to the messaging app's package.
        actions.onRequestPermissionsResult(3, phone, granted);
        assertEquals("com.whatsapp", shadowOf(app).getNextStartedActivity().getPackage());
        assertEquals(0, prefs.getInt("triesPermissionPhone", 0));
        // After starting the call the actions list finishes its host activity.
        assertTrue(activity.isFinishing());
    }

    /** The dialog over Bob's slot, as the widget's double tap opens it. */
    private static ActivityController<DialogActivity> open(Application app) {
        // setup() drives the activity through create, start, postCreate, resume and visible before
        // returning the controller.
        Intent intent = new Intent(app, DialogActivity.class)
                .putExtra("contactPosition", new Gson().toJson(new Contact(2L, 1, "Bob", "555-0199", "", "9")));
        return Robolectric.buildActivity(DialogActivity.class, intent).setup();
    }

    private static CharSequence text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns an empty string while the view is not yet inflated, so callers can poll it.
        return view == null ? "" : view.getText();
    }
}
