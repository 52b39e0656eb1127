/*
 * Checks how AppSettings.getString chooses between a string stored in StringsDB and the app's
 * resource. With no row it returns the resource, and a stored row wins. A row inserted after the
 * strings are loaded stays hidden until persist runs. Each test opens its own database, and every
 * Room call goes through the single io thread via on.
 */
package widget2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.appnext.nextwidget.repositories.db.StringItem;
import com.appnext.nextwidget.repositories.db.StringsDB;
import com.nextwidget.gp.R;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringsManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** Room refuses the main thread, as the app's callers do its reads off it. */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void freshDatabase() {
        // Drops any database a previous test left behind, so getInstance opens a new one.
        StringsDB.instance = null;
    }

    @After
    public void stop() throws Exception {
        // Closed on the io thread, like every other database call.
        on(() -> {
            StringsDB.getInstance(context).close();
            return null;
        });
        // Cleared again so nothing that runs later gets the closed database.
        StringsDB.instance = null;
        // JUnit creates a new test instance for each test, so each test gets its own executor and
        // shuts it down.
        io.shutdown();
    }

    @Test
    public void serverStringsWinOverResourcesOnceStoredAndPersisted() throws Exception {
        AppSettings strings = new AppSettings(context);
        // No row yet, so the resource text comes back.
        assertEquals(context.getString(R.string.world_clock_widget_title), on(() -> strings.getString("world_clock_widget_title", R.string.world_clock_widget_title)));

        on(() -> {
            StringsDB.getInstance(context).getStringDao().insert(new StringItem("world_clock_widget_title", "Clocks"));
            return null;
        });
        assertEquals("Clocks", on(() -> strings.getString("world_clock_widget_title", R.string.world_clock_widget_title)));

        // Once loaded, the map only learns of new strings when the sync persists them
        on(() -> {
            StringsDB.getInstance(context).getStringDao().insert(new StringItem("world_clock_activate_title", "Pick cities"));
            return null;
        });
        assertEquals(context.getString(R.string.world_clock_activate_title), on(() -> strings.getString("world_clock_activate_title", R.string.world_clock_activate_title)));
        on(() -> {
            strings.persist();
            return null;
        });
        // After persist, the new row is seen.
        assertEquals("Pick cities", on(() -> strings.getString("world_clock_activate_title", R.string.world_clock_activate_title)));
    }

    /**
     * Runs call on io and waits; a failure comes back wrapped in ExecutionException.
     */
    private <T> T on(Callable<T> call) throws Exception {
        return io.submit(call).get();
    }
}
