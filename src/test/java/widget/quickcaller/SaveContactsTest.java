package widget.quickcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.appnext.nextwidget.modules.quick_caller.database.QuickCallerDB;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import contacts.Contact;

@RunWith(RobolectricTestRunner.class)
public class SaveContactsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        QuickCallerDB.instance.close();
        QuickCallerDB.instance = null;
    }

    /**
     * A slot filled from the picker is a new Contact with no roomId; saving the five slots replaces the
     * table, so that slot does not gain a second row.
     */
    @Test
    public void savingAPickedSlotReplacesTheTable() throws Exception {
        List<Contact> stored = Executors.newSingleThreadExecutor().submit(() -> {
            ArrayList<Contact> slots = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                slots.add(new Contact(null, i, null, null, null, null));
            }
            SaveContactsKt.saveContacts(app, slots);
            ArrayList<Contact> loaded = new ArrayList<>(QuickCallerDB.getInstance(app).contactDao().getAll());
            loaded.set(2, new Contact(null, 2, "Ann", "555-0100", "", "7"));
            SaveContactsKt.saveContacts(app, loaded);
            return QuickCallerDB.getInstance(app).contactDao().getAll();
        }).get();

        assertEquals(5, stored.size());
        assertEquals("Ann", stored.get(2).name);
        assertEquals("555-0100", stored.get(2).phoneNumber);
        assertEquals("7", stored.get(2).id);
        assertNull(stored.get(3).name);
    }
}
