/*
 * Tests that deleting a clock through the world-clock view model clears its slot in memory and in
 * the database and triggers a widget update. A widget is registered with Robolectric's
 * AppWidgetManager shadow, and five slots with Paris at position 1 are seeded on a worker thread.
 * The view model loads its clocks and title before the delete. Widget preferences are then primed
 * so that a render leaves a trace in is_error_showing that the final wait can poll.
 */
package app.worldclock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static report2.Waits.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;

import androidx.recyclerview.widget.RecyclerView;

import com.appnext.nextwidget.modules.world_clock.db.WorldClockDB;
import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem;
import com.appnext.nextwidget.provider.AppnextWidgetProvider;
import com.nextwidget.gp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clockdb.WorldClockDao;
import widget.PrefsManager;
import widget2.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class WorldClockViewModelTest {

    @Test
    public void removingAClockEmptiesItsSlotSavesTheListAndUpdatesTheWidget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers one widget of the app's provider, so an update has a widget to render.
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(AppnextWidgetProvider.class, R.layout.widget_loading_layout);
        WorldClockDao dao = WorldClockDB.getInstance(app).worldClockDao();
        Executors.newSingleThreadExecutor().submit(() -> {
            dao.deleteAll();
            ArrayList<WorldClockItem> slots = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                slots.add(i == 1 ? new WorldClockItem(null, i, "Paris", "France", "Europe/Paris") : new WorldClockItem(null, i, null, null, null));
            }
            dao.insertAll(slots);
        }).get();

        WorldClockViewModel viewModel = new WorldClockViewModel(app);
        // reloadClocks is static and takes the view model to fill.
        WorldClockViewModel.reloadClocks(viewModel);
        // The clocks and the title load asynchronously and may arrive in either order, so the wait
        // needs both.
        await(() -> viewModel.clocks.getValue() != null && viewModel.widgetTitle.getValue() != null);
        // The title must equal the stored setting, read with the same key and default string
        // resource.
        assertEquals(AppSettings.getInstance(app).getString("world_clock_widget_title", R.string.world_clock_widget_title), viewModel.widgetTitle.getValue());
        assertEquals("Paris", viewModel.clocks.getValue().get(1).getClockCityName());

        // With the settings data ready, the widget's render starts by clearing the error flag, so its going false tells
        // that the widget was updated.
        PrefsManager.factory.getInstance(app).getEditor("widget_module_prefs").putBoolean("is_data_ready", true)
                .putBoolean("is_error_showing", true).commit();
        // The adapter only reports five items and never builds view holders, and the test needs
        // nothing more from it.
        viewModel.deleteClock(1, new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        // Polls for both effects, the emptied slot in the LiveData and the cleared error flag; the
        // default of true means a missing key also keeps the wait going.
        await(() -> viewModel.clocks.getValue().get(1).isEmpty()
                && !PrefsManager.factory.getInstance(app).getPreferences("widget_module_prefs").getBoolean("is_error_showing", true));

        // The row for slot 1 stays in the table with its position kept and its city cleared, so
        // the count remains five.
        List<WorldClockItem> stored = Executors.newSingleThreadExecutor().submit(dao::getAll).get();
        assertEquals(5, stored.size());
        assertEquals(Integer.valueOf(1), stored.get(1).getClockPosition());
        assertNull(stored.get(1).getClockCityName());
    }
}
