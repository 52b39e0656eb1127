package app.contacts;

import static report2.Waits.await;

import android.app.Application;
import android.content.Intent;

import com.appnext.nextwidget.modules.quick_caller.database.QuickCallerDB;
import com.appnext.nextwidget.ui.WidgetSettingsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import contacts.Contact;
import widget.quickcaller.SaveContactsKt;

@RunWith(RobolectricTestRunner.class)
public class QuickCallerSettingsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        QuickCallerDB.instance.close();
        QuickCallerDB.instance = null;
    }

    @Test
    public void showsTheFiveSlotsAndRemoveEmptiesOne() throws Exception {
        onIo(() -> {
            ArrayList<Contact> slots = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                slots.add(new Contact(null, i, null, null, null, null));
            }
            slots.set(1, new Contact(null, 1, "Bob", "555-0199", "", "9"));
            SaveContactsKt.saveContacts(app, slots);
            return null;
        });
        Intent intent = new Intent(app, WidgetSettingsActivity.class).putExtra("arrivedFromActionPanel", true);
        ActivityController<WidgetSettingsActivity> c = Robolectric.buildActivity(WidgetSettingsActivity.class, intent).setup();
        QuickCallerSettingsFragment fragment = (QuickCallerSettingsFragment) c.get().getSupportFragmentManager()
                .findFragmentById(com.nextwidget.gp.R.id.fragmentContainer);

        await(() -> fragment.contactsAdapter != null && fragment.contactsAdapter.getItemCount() == 5
                && "Bob".equals(fragment.contactsAdapter.contacts.get(1).name));

        fragment.onRemoveClick(1);
        c.pause();
        await(() -> {
            List<Contact> stored = onIo(() -> QuickCallerDB.getInstance(app).contactDao().getAll());
            return stored.size() == 5 && (stored.get(1).name == null || stored.get(1).name.isEmpty());
        });
    }

    private static <T> T onIo(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }
}
