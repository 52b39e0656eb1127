package app.db.string;

import static org.junit.Assert.assertEquals;

import com.appnext.nextwidget.repositories.db.StringItem;
import com.appnext.nextwidget.repositories.db.StringsDB;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringDaoTest {
    @Test
    public void anInsertReplacesTheStringOfItsKeyAndAllAreRead() throws Exception {
        // Room refuses the main thread, which is the test's.
        List<StringItem> all = Executors.newSingleThreadExecutor().submit(() -> {
            StringDao dao = StringsDB.getInstance(RuntimeEnvironment.getApplication()).getStringDao();
            dao.insert(new StringItem("call_contact", "Call"));
            dao.insert(new StringItem("edit_contact", "Edit"));
            dao.insert(new StringItem("call_contact", "Phone"));
            return dao.getAll();
        }).get();

        Map<String, String> byKey = new HashMap<>();
        for (StringItem item : all) {
            byKey.put(item.getKey(), item.getValue());
        }
        assertEquals(2, all.size());
        assertEquals("Phone", byKey.get("call_contact"));
        assertEquals("Edit", byKey.get("edit_contact"));
    }
}
