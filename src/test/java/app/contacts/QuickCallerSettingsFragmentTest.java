/*
 * Robolectric tests for QuickCallerSettingsFragment inside WidgetSettingsActivity. Each test
 * stores five quick-caller slots through saveContacts and builds the screen. It then drives the
 * fragment with removes, edits, picker results, a drag and pauses, and reads the outcome from the
 * QuickCallerDB database, a toast or a placed widget's views. Database work runs on a background
 * executor through onIo, and await polls a condition. The database singleton, the cached module
 * list, the PrefsManager instance and the view model factory are all reset before and after each
 * test, because other tests leave them set.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static report2.Waits.await;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.nextwidget.modules.quick_caller.database.QuickCallerDB;
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.DialogActivityTest;
import com.appnext.nextwidget.provider.AppnextWidgetProvider;
import com.appnext.nextwidget.ui.WidgetSettingsActivity;
import com.nextwidget.gp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import contacts.Contact;
import contacts.FakeContactsProvider;
import widget.PrefsManager;
import widget.quickcaller.SaveContactsKt;
import widget2.WidgetStructureManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = host.WidgetHostShadow.class)
public class QuickCallerSettingsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Other tests leave the database open, the module list cached (an empty one, from their module renders), and the prefs and view models on their application. */
    @Before
    @After
    public void closeDatabase() throws Exception {
        // A fresh factory keeps view models from another test's activity from being reused.
        DialogActivityTest.freshViewModelFactory();
        // Closing before nulling releases the open database, so the next getInstance opens the
        // file anew.
        if (QuickCallerDB.instance != null) {
            QuickCallerDB.instance.close();
        }
        QuickCallerDB.instance = null;
        WidgetStructureManager.modulesTypesList = null;
        // A new PrefsManager bound to this test's application instead of one left from another
        // application.
        PrefsManager.instance = new PrefsManager(RuntimeEnvironment.getApplication());
    }

    /** The screen over five slots, Bob in the second. */
    private ActivityController<WidgetSettingsActivity> open() throws Exception {
        // Slots are stored before the screen is built, so the fragment loads them.
        seed();
        ActivityController<WidgetSettingsActivity> c = build();
        QuickCallerSettingsFragment fragment = fragment(c);
        // Waits for the data and for five laid-out rows too, because later steps find rows by
        // child index.
        await(() -> fragment.contactsAdapter != null && fragment.contactsAdapter.getItemCount() == 5
                && "Bob".equals(fragment.contactsAdapter.contacts.get(1).name) && rows(c).getChildCount() == 5);
        return c;
    }

    private void seed() throws Exception {
        onIo(() -> {
            ArrayList<Contact> slots = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                // An empty slot: only its index set, every other field null.
                slots.add(new Contact(null, i, null, null, null, null));
            }
            // Bob fills slot 1, with provider id "9".
            slots.set(1, new Contact(null, 1, "Bob", "555-0199", "", "9"));
            SaveContactsKt.saveContacts(app, slots);
            return null;
        });
    }

    private ActivityController<WidgetSettingsActivity> build() {
        Intent intent = new Intent(app, WidgetSettingsActivity.class).putExtra("arrivedFromActionPanel", true);
        // setup() takes the activity through create, start and resume; visible() attaches its
        // window so the rows are laid out.
        return Robolectric.buildActivity(WidgetSettingsActivity.class, intent).setup().visible();
    }

    private static QuickCallerSettingsFragment fragment(ActivityController<WidgetSettingsActivity> c) {
        return (QuickCallerSettingsFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static RecyclerView rows(ActivityController<WidgetSettingsActivity> c) {
        return fragment(c).requireView().findViewById(R.id.contacts_recycler_view);
    }

    @Test
    public void showsTheFiveSlotsAndRemoveEmptiesOne() throws Exception {
        ActivityController<WidgetSettingsActivity> c = open();
        // Removing empties Bob's slot. The database is checked only after the pause, since that is
        // when the test expects the change to be stored.
        fragment(c).onRemoveClick(1);
        c.pause();
        await(() -> {
            List<Contact> stored = onIo(() -> QuickCallerDB.getInstance(app).contactDao().getAll());
            // An emptied slot counts whether its name comes back null or empty; the slot count
            // must stay five.
            return stored.size() == 5 && (stored.get(1).name == null || stored.get(1).name.isEmpty());
        });
    }

    /**
     * A row's add opens the contact picker, even after a change whose picker was cancelled; a contact without a number
     * is refused, a picked one fills the row (and not the changed one).
     */
    @Test
    public void aRowsAddPicksAContactForThatRow() throws Exception {
        // The fake provider answers the lookups of picked contacts, and the permission lets the
        // fragment read them.
        Robolectric.setupContentProvider(FakeContactsProvider.class, "com.android.contacts");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ActivityController<WidgetSettingsActivity> c = open();
        ShadowActivity screen = shadowOf(c.get());
        // The first pass picks a contact with no number, which must be refused; the second pass
        // picks Ann.
        for (String picked : new String[] {FakeContactsProvider.NO_NUMBER_ID, FakeContactsProvider.CONTACT_ID}) {
            fragment(c).onEditClick(1);
            // Cancelling the edit's picker is the change whose cancellation must not stop the next
            // add from opening a picker.
            screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
            // Child 3 is an empty slot, and clicking it should start the contact picker for that
            // row.
            rows(c).getChildAt(3).performClick();
            ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // The result's data is the contacts URI ending in the picked contact's id.
            screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, picked)));
            // Lets the handling of the result posted to the main looper run before the next pass.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("This Contact doesn't have valid phone number", ShadowToast.getTextOfLatestToast());
        // Exactly one toast, from the numberless contact; Ann's pick raises none.
        assertEquals(1, ShadowToast.shownToastCount());
        await(() -> {
            TextView name = rows(c).getChildAt(3).findViewById(R.id.contact_name);
            return name != null && "Ann".contentEquals(name.getText());
        });
        // Slot 1 keeps Bob, because the cancelled edit must change nothing.
        assertEquals("Bob", fragment(c).contactsAdapter.contacts.get(1).name);
    }

    /** A pause before the stored list has reached the screen (its delivery held back) keeps the stored slots. */
    @Test
    public void aPauseBeforeTheListArrivesKeepsTheStoredSlots() throws Exception {
        seed();
        List<Runnable> held = Collections.synchronizedList(new ArrayList<>());
        // Disk work runs inline, but every post to the main thread is held, so the stored list
        // cannot reach the fragment before the pause.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                held.add(runnable);
            }

            @Override
            public boolean isMainThread() {
                // Answers truthfully, because LiveData checks for the main thread before setting
                // values or adding observers.
                return Looper.getMainLooper().isCurrentThread();
            }
        });
        try {
            ActivityController<WidgetSettingsActivity> c = build();
            c.pause();
            // Waits until a delivery has been held, so the list has been read but not shown. The
            // sleep then gives any background work the pause started half a second to finish.
            await(() -> !held.isEmpty());
            Thread.sleep(500);
        } finally {
            // Restores the default executor even if the test fails, then runs the held posts so
            // none stay pending.
            ArchTaskExecutor.getInstance().setDelegate(null);
            new ArrayList<>(held).forEach(Runnable::run);
        }
        List<Contact> stored = onIo(() -> QuickCallerDB.getInstance(app).contactDao().getAll());
        // Five slots with Bob still in slot 1: the pause did not overwrite them with an unloaded
        // list.
        assertEquals(5, stored.size());
        assertEquals("Bob", stored.get(1).name);
    }

    /** A drag (the move the touch helper makes) is stored when the screen pauses, and the placed widget shows it. */
    @Test
    public void aDragStoresTheNewOrderAndTheWidgetShowsIt() throws Exception {
        // Data marked ready and a module list with only the quick caller, so the placed widget
        // renders that module.
        PrefsManager.factory.getInstance(app).getEditor("widget_module_prefs").putBoolean("is_data_ready", true)
                .putString("modules_types_list", "[\"quick_caller\"]").commit();
        ActivityController<WidgetSettingsActivity> c = open();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(AppnextWidgetProvider.class, R.layout.widget_main_container_layout);
        // The widget shows names in upper case; Bob starts in the view for slot 1.
        await(() -> "BOB".contentEquals(((TextView) widgets.getViewFor(id).findViewById(R.id.contact_widget_tv1)).getText()));
        RecyclerView rows = rows(c);
        // Moves the row at position 1 to position 0 the way the touch helper's callback would.
        fragment(c).touchCallback.onMove(rows, rows.findViewHolderForAdapterPosition(1), rows.findViewHolderForAdapterPosition(0));
        c.pause();
        // After the pause, Bob shows in the view for slot 0, and the database has him first.
        await(() -> "BOB".contentEquals(((TextView) widgets.getViewFor(id).findViewById(R.id.contact_widget_tv0)).getText()));
        assertEquals("Bob", onIo(() -> QuickCallerDB.getInstance(app).contactDao().getAll()).get(0).name);
    }

    private static <T> T onIo(Callable<T> work) throws Exception {
        // A new executor per call; get() blocks and rethrows the work's failure wrapped.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }
}
