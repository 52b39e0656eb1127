/*
 * Checks that AppsDataManager reads recommended apps back from the Room database: at most five, in
 * stored order. It also checks that marking one app's impression as sent persists. The database
 * singleton is dropped before each test. Every DAO and manager call runs on a background executor.
 */
package ads.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.appnext.nextwidget.modules.recommended_apps_module.repositories.db.room.imp.AppsRoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dao.AppsDao;

@RunWith(RobolectricTestRunner.class)
public class AppsStorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() {
        // Without this, getInstance would return a database left open by an earlier test.
        AppsRoomDatabase.INSTANCE = null;
    }

    /** Room refuses queries on the main thread, which is the test's thread. */
    private static <T> T background(Callable<T> job) throws Exception {
        // A new single-thread executor per call; get() blocks until the job ends and rethrows its
        // failure wrapped.
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    private static RecommendedApp app(String pkg) {
        return new RecommendedApp("Tools", pkg, "https://img.example/" + pkg, pkg, null, 1.5, true, "install", "https://click.example/" + pkg, "https://imp.example/" + pkg, false, null);
    }

    @Test
    public void theModuleGetsAtMostFiveAppsInStoredOrderAndAnImpressionIsMarkedSent() throws Exception {
        List<RecommendedApp> saved = new ArrayList<>();
        // A game entry with most optional fields null, so nullable columns and urlGame must
        // survive the round trip.
        saved.add(new RecommendedApp("Game", "com.appnext.game", "https://img.example/game", null, null, null, true, null, null, "", false, "https://games.example/play"));
        // One game plus six apps gives seven rows, two more than the limit of five.
        for (int i = 1; i <= 6; i++) {
            saved.add(app("com.example.app" + i));
        }
        background(() -> {
            AppsDao dao = AppsRoomDatabase.Companion.getInstance(context).getAppsDao();
            // Clearing first leaves exactly these seven rows stored.
            dao.deleteAll();
            dao.insertAllAndReplaceDuplicate(saved);
            return null;
        });
        AppsDataManager manager = AppsDataManager.factory.create(context);

        List<RecommendedApp> apps = background(manager::getApps);
        // The first five stored: the game, then app1 to app4.
        assertEquals(saved.subList(0, 5), apps);
        assertEquals("https://games.example/play", apps.get(0).urlGame);

        background(() -> {
            manager.updateAppSentReport("com.example.app2");
            return null;
        });
        apps = background(manager::getApps);
        // The order is game, app1, app2, so app2 sits at index 2; app1 at index 1 must be left
        // unmarked.
        assertTrue(apps.get(2).isReported);
        assertFalse(apps.get(1).isReported);
    }
}
