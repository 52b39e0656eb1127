/*
 * Drives the add-clock screen end to end. It seeds five empty clock slots, opens the settings
 * activity and swaps in the add-clock fragment aimed at slot 3. It then waits for the city list
 * from the local server, filters it by typing, taps the first match and checks the database.
 * Database work runs on single-thread executors joined with get(), because Room refuses the main
 * thread. Each wait polls until asynchronous loading or saving settles.
 */
package app.worldclock.addclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static report2.Waits.await;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.appnext.nextwidget.modules.world_clock.db.WorldClockDB;
import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem;
import com.appnext.nextwidget.ui.WidgetSettingsActivity;
import com.nextwidget.gp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clockdb.WorldClockDao;
import server.LocalAppServer;

@RunWith(RobolectricTestRunner.class)
public class AddClockFragmentTest {
    private final LocalAppServer server = LocalAppServer.start();

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void listsServerCitiesFiltersAndSavesTheTappedCityAtItsPosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorldClockDao dao = WorldClockDB.getInstance(app).worldClockDao();
        // Clearing the table before inserting keeps the slot count at exactly five, whatever
        // earlier tests left behind.
        Executors.newSingleThreadExecutor().submit(() -> {
            dao.deleteAll();
            ArrayList<WorldClockItem> slots = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                // Positions 0 to 4 with no city, country or zone make five empty slots.
                slots.add(new WorldClockItem(null, i, null, null, null));
            }
            dao.insertAll(slots);
        }).get();
        WidgetSettingsActivity activity = Robolectric.buildActivity(WidgetSettingsActivity.class,
                new Intent(app, WidgetSettingsActivity.class).putExtra("WORLD_CLOCK_ADD_CLOCK_ACTION", true)).setup().get();
        AddClockFragment fragment = new AddClockFragment();
        Bundle args = new Bundle();
        // Slot 3 is where the tapped city must land, and the final assertions read index 3 while
        // checking that index 0 stays untouched.
        args.putInt("clock_position", 3);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment)
                .addToBackStack(null).commit();
        // Runs the commit now so the fragment's view exists before the waits read it.
        activity.getSupportFragmentManager().executePendingTransactions();

        // Requiring more than three items proves the unfiltered list has arrived before filtering,
        // so the next wait cannot pass on an empty list.
        await(() -> fragment.clockAdapter != null && fragment.clockAdapter.getItemCount() > 3);
        ((EditText) fragment.requireView().findViewById(R.id.search_et)).setText("tok");
        // The wait needs a list that is both non-empty and made only of matches, so the filter has
        // run and still found something.
        await(() -> fragment.clockAdapter.getItemCount() > 0 && fragment.clockAdapter.list.stream()
                .allMatch(c -> c.getCity().toLowerCase().contains("tok")));
        assertEquals("Tokyo", fragment.clockAdapter.list.get(0).getCity());

        RecyclerView list = fragment.requireView().findViewById(R.id.city_clock_recycler_view);
        // Robolectric does no layout pass on its own, so measuring and laying out gives the
        // RecyclerView bound view holders that can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ((android.view.View) ((CityClockListAdapter.CityClockViewHolder) list.findViewHolderForAdapterPosition(0)).binding.container).performClick();

        // The save is asynchronous, so this polls the database, and any failure of the read fails
        // the test as an AssertionError.
        await(() -> {
            try {
                List<WorldClockItem> stored = Executors.newSingleThreadExecutor().submit(dao::getAll).get();
                return stored.size() == 5 && "Tokyo".equals(stored.get(3).getClockCityName());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        List<WorldClockItem> stored = Executors.newSingleThreadExecutor().submit(dao::getAll).get();
        assertEquals("Asia/Tokyo", stored.get(3).getClockTimeZone());
        // Only slot 3 should change, and slot 0 must not receive the city.
        assertFalse("Tokyo".equals(stored.get(0).getClockCityName()));
    }
}
