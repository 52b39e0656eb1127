/*
 * Checks that the world-clock settings screen shows the five stored slots. It seeds the table on a
 * worker thread, opens the settings activity with the add-clock extra, and takes the fragment
 * placed in the container. The adapter fills asynchronously, so the test polls until it holds five
 * clocks with Paris at slot 2. It then confirms that the on-screen RecyclerView carries an adapter
 * of the same size.
 */
package app.worldclock.ui;

import static org.junit.Assert.assertEquals;
import static report2.Waits.await;

import android.app.Application;
import android.content.Intent;

import com.appnext.nextwidget.modules.world_clock.db.WorldClockDB;
import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem;
import com.appnext.nextwidget.ui.WidgetSettingsActivity;
import com.nextwidget.gp.R;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clockdb.WorldClockDao;

@RunWith(RobolectricTestRunner.class)
public class WorldClockSettingsFragmentTest {

    @Test
    public void showsTheFiveSlotsFromTheDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorldClockDao dao = WorldClockDB.getInstance(app).worldClockDao();
        Executors.newSingleThreadExecutor().submit(() -> {
            dao.deleteAll();
            ArrayList<WorldClockItem> slots = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                // Only slot 2 holds a city, so finding Paris at index 2 shows that the rows keep
                // their stored order.
                slots.add(i == 2 ? new WorldClockItem(null, i, "Paris", "France", "Europe/Paris") : new WorldClockItem(null, i, null, null, null));
            }
            dao.insertAll(slots);
        }).get();

        Intent intent = new Intent(app, WidgetSettingsActivity.class).putExtra("WORLD_CLOCK_ADD_CLOCK_ACTION", true);
        WidgetSettingsActivity activity = Robolectric.buildActivity(WidgetSettingsActivity.class, intent).setup().get();
        // The cast fails the test with a ClassCastException if the container holds a different
        // fragment.
        WorldClockSettingsFragment fragment = (WorldClockSettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);

        await(() -> fragment.adapter != null && fragment.adapter.getItemCount() == 5
                && "Paris".equals(fragment.adapter.clocks.get(2).getClockCityName()));
        assertEquals(5, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.contacts_recycler_view)).getAdapter().getItemCount());
    }
}
