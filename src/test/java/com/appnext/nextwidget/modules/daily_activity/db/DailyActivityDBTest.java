package com.appnext.nextwidget.modules.daily_activity.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.fitness.db.FitnessDailyDao;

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
public class DailyActivityDBTest {
    private static final long MONDAY = 1_700_438_400_000L;
    private static final long TUESDAY = MONDAY + 86_400_000L;

    private final Context context = RuntimeEnvironment.getApplication();
    /** Room refuses the main thread; the app reads and writes the days from coroutines. */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void freshDatabase() {
        DailyActivityDB.instance = null;
    }

    @After
    public void stop() {
        io.shutdown();
    }

    @Test
    public void aDayIsOneRowThatANewReadingReplacesAndOnlyAStoredDayTakesAGoal() throws Exception {
        FitnessDailyDao dao = on(() -> DailyActivityDB.provider.getDatabase(context).getFitnessDao());
        on(() -> {
            dao.insert(new FitnessDailyItem(MONDAY, 1200, 55.5f, 900.25f, 6500));
            dao.insert(new FitnessDailyItem(MONDAY, 4300, 180.5f, 3100.75f, null));
            dao.updateDailyGoal(TUESDAY, 8000);
            return null;
        });

        FitnessDailyItem monday = on(() -> dao.findByDayDateId(MONDAY));
        assertEquals(Integer.valueOf(4300), monday.getTotalSteps());
        assertEquals(180.5f, monday.getTotalCalories(), 0.001f);
        assertEquals(3100.75f, monday.getTotalDistance(), 0.001f);
        // INSERT OR REPLACE rewrites the whole row, goal included
        assertNull(monday.getDailyGoal());
        // an update of a day with no row creates none
        assertNull(on(() -> dao.findByDayDateId(TUESDAY)));

        on(() -> {
            dao.updateDailyGoal(MONDAY, 9000);
            return null;
        });
        assertEquals(Integer.valueOf(9000), on(() -> dao.findByDayDateId(MONDAY)).getDailyGoal());
    }

    private <T> T on(Callable<T> work) throws Exception {
        return io.submit(work).get();
    }
}
