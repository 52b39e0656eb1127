/*
 * Tests FitnessWidgetManager against LocalHistory, whose daily totals the tests set. getDaily must
 * store today's totals only for a signed-in account, and must send its update broadcast either
 * way. A version-one database file must migrate with its rows kept, and getLastDaysActivity must
 * return seven days with the gaps filled. Each test starts with no database instance and with
 * FitAccount's reset. The user's goal is set to 8000 and the server's default goal to 7000.
 */
package app.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static report2.Waits.await;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import app.widget.DailyActivityUtils;

import com.appnext.nextwidget.modules.daily_activity.broadcasts.DailyActivityActionReceiver;
import com.appnext.nextwidget.modules.daily_activity.db.DailyActivityDB;
import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;
import com.google.android.gms.fitness.LocalHistory;
import com.google.android.gms.fitness.data.DataType;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import widget.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class FitnessWidgetManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Day ids are millisecond values, as the one-day steps of 86,400,000 in the last test show.
     */
    private final long today = DailyActivityUtils.getDayId(Calendar.getInstance());

    /** The user's goal 8000; the server's default goal 7000. */
    @Before
    public void setUp() {
        // Dropping the singleton makes the next access open the file afresh. The migration test
        // depends on this, because it writes the file itself first.
        DailyActivityDB.instance = null;
        FitAccount.reset(app);
        PrefsManager.factory.getInstance(app).getEditor("quickCallerPrefs").putInt("daily_activity_goal", 8000).commit();
        PrefsManager.factory.getInstance(app).getEditor("widget_module_prefs").putInt("daily_activity_default_goal", 7000).commit();
    }

    @After
    public void reset() {
        FitAccount.reset(app);
    }

    /** Runs the fetch and returns today's row once its update broadcast (to the module's receiver) is out. */
    private FitnessDailyItem fetch() throws Exception {
        // Clearing first means the wait can only be ended by this fetch's broadcast.
        shadowOf(app).clearBroadcastIntents();
        FitnessWidgetManager.instance.getDaily(app);
        // getDaily finishes asynchronously, and its broadcast marks the end.
        await(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.appnext.nextwidget.dailyActivityUpdated", sent.getAction());
        assertEquals(DailyActivityActionReceiver.class.getName(), sent.getComponent().getClassName());
        // The row is read on a background thread because Room refuses main-thread queries; it is
        // null when nothing was stored.
        return Executors.newSingleThreadExecutor().submit(() -> DailyActivityDB.provider.getDatabase(app).getFitnessDao().findByDayDateId(today)).get();
    }

    @Test
    public void todaysFitTotalsAreStoredWhenSignedInAndTheWidgetToldEitherWay() throws Exception {
        LocalHistory.setDailyTotal(DataType.TYPE_STEP_COUNT_DELTA, 4321);
        LocalHistory.setDailyTotal(DataType.TYPE_CALORIES_EXPENDED, 210.7f);
        LocalHistory.setDailyTotal(DataType.TYPE_DISTANCE_DELTA, 3050.5f);
        // Not yet signed in, so no row is stored, although fetch has already seen the broadcast.
        assertNull(fetch());

        FitAccount.signIn(app);
        FitnessDailyItem stored = fetch();
        assertEquals(Integer.valueOf(4321), stored.getTotalSteps());
        assertEquals(210.7f, stored.getTotalCalories(), 0.001f);
        assertEquals(3050.5f, stored.getTotalDistance(), 0.001f);
        // The stored goal is the user's 8000, not the default 7000.
        assertEquals(Integer.valueOf(8000), stored.getDailyGoal());
    }

    /** A database file at schema version 1 (before the goal column and the goal-date table) opens after the update, with its days. */
    @Test
    public void aVersionOneDatabaseIsMigratedWithItsDays() throws Exception {
        // Created under the database's own name before Room opens it, so Room finds an existing
        // file.
        SQLiteDatabase old = app.openOrCreateDatabase("DailyActivityDataBase", 0, null);
        old.execSQL("CREATE TABLE fitness_table (dayDateId INTEGER, totalSteps INTEGER, totalCalories REAL, totalDistance REAL, PRIMARY KEY(dayDateId))");
        old.execSQL("INSERT INTO fitness_table VALUES (?, 4321, 210.5, 3050.5)", new Object[]{today});
        // At version 1, opening through Room must migrate the file up to the current schema.
        old.setVersion(1);
        old.close();

        FitnessDailyItem day = Executors.newSingleThreadExecutor().submit(() -> DailyActivityDB.provider.getDatabase(app).getFitnessDao().findByDayDateId(today)).get();
        assertEquals(Integer.valueOf(4321), day.getTotalSteps());
        // The goal column is new, so the migrated row has no goal.
        assertNull(day.getDailyGoal());
    }

    /** The week ends today here; earlier days with no row come as zeros with the default goal, today with the user's. */
    @Test
    public void theLastDaysAreSevenFromTheFirstWeekdayWithMissingDaysFilled() throws Exception {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this gives the next weekday. For example,
        // Saturday 7 gives 7 % 7 + 1 = 1, and Tuesday 3 gives 4. A week that starts tomorrow ends
        // today.
        int tomorrow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1;
        PrefsManager.factory.getInstance(app).getEditor("widget_module_prefs").putInt("weekly_progress_first_day_week_key", tomorrow).commit();
        CompletableFuture<List<FitnessDailyItem>> week = new CompletableFuture<>();
        // The callback is a Kotlin function type, so it has to return Unit.
        FitnessWidgetManager.instance.getLastDaysActivity(app, days -> {
            week.complete(days);
            return Unit.INSTANCE;
        });

        List<FitnessDailyItem> days = week.get(10, TimeUnit.SECONDS);
        assertEquals(7, days.size());
        for (int i = 0; i < 7; i++) {
            // Day i falls 6 - i days before today, within an hour either way so daylight-saving
            // shifts still match.
            assertEquals(today - (6 - i) * 86_400_000L, days.get(i).getDayDateId(), 3_600_000L);
            assertEquals(Integer.valueOf(0), days.get(i).getTotalSteps());
            // No rows are stored, so the six earlier days get the default goal of 7000 and today
            // gets the user's 8000.
            assertEquals(Integer.valueOf(i < 6 ? 7000 : 8000), days.get(i).getDailyGoal());
        }
    }
}
