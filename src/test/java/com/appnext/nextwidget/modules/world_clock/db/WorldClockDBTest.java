package com.appnext.nextwidget.modules.world_clock.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clockdb.WorldClockDao;

@RunWith(RobolectricTestRunner.class)
public class WorldClockDBTest {

    /** A saved reorder keeps the rows' old ids, so only the position order brings it back. */
    @Test
    public void getAllReturnsSlotsInPositionOrderAfterAReorderIsSaved() throws Exception {
        // Room refuses queries on the main thread, as the app's callers run them on IO.
        Long[] tokyoId = new Long[1];
        List<WorldClockItem> loaded = Executors.newSingleThreadExecutor().submit(() -> {
            WorldClockDao dao = WorldClockDB.getInstance(RuntimeEnvironment.getApplication()).worldClockDao();
            dao.deleteAll();
            ArrayList<WorldClockItem> seeded = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                WorldClockItem empty = new WorldClockItem();
                empty.setClockPosition(i);
                seeded.add(empty);
            }
            dao.insertAll(seeded);

            ArrayList<WorldClockItem> clocks = new ArrayList<>(dao.getAll());
            tokyoId[0] = clocks.get(0).getRoomId();
            clocks.set(0, new WorldClockItem(tokyoId[0], 0, "Tokyo", "Japan", "Asia/Tokyo"));
            // The drag moves Tokyo from the first slot to the fourth and renumbers every slot.
            Collections.swap(clocks, 0, 3);
            for (WorldClockItem clock : clocks) {
                clock.setClockPosition(clocks.indexOf(clock));
            }
            dao.deleteAll();
            dao.insertAll(clocks);
            return dao.getAll();
        }).get();

        assertEquals(5, loaded.size());
        assertEquals("Tokyo", loaded.get(3).getClockCityName());
        assertEquals(tokyoId[0], loaded.get(3).getRoomId());
        assertNull(loaded.get(0).getClockTimeZone());
        for (int i = 0; i < 5; i++) {
            assertEquals(Integer.valueOf(i), loaded.get(i).getClockPosition());
        }
    }
}
