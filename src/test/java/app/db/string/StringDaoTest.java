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
            dao.insert(new StringItem("string_dao_test_a", "First"));
            dao.insert(new StringItem("string_dao_test_b", "Other"));
            dao.insert(new StringItem("string_dao_test_a", "Second"));
            return dao.getAll();
        }).get();

        // Other tests may share the database, so only this test's keys are counted.
        Map<String, String> byKey = new HashMap<>();
        int rowsOfA = 0;
        for (StringItem item : all) {
            byKey.put(item.getKey(), item.getValue());
            rowsOfA += item.getKey().equals("string_dao_test_a") ? 1 : 0;
        }
        assertEquals(1, rowsOfA);
        assertEquals("Second", byKey.get("string_dao_test_a"));
        assertEquals("Other", byKey.get("string_dao_test_b"));
    }
}
