/*
 * Renders widget modules as a host would. Each module's full RemoteViews are applied to a real
 * FrameLayout, its update runs, and every partial update the WidgetHost shadow captured is
 * reapplied on top. One test checks the header's title from prefs and the first slot of the apps
 * module at index 4. The other checks that a shown app's impression URL is enqueued once and that
 * the app is then marked reported. Static caches, prefs and the apps table are cleared after each
 * test.
 */
package widget2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import ads.apps.RecommendedApp;
import androidx.work.Data;
import androidx.work.WorkManager;
import com.appnext.appnextoneapkservices.reports.AppNextReportWorkManager;
import dao.AppsDao;
import report2.WorkSpecs;

import com.appnext.nextwidget.modules.recommended_apps_module.repositories.db.room.imp.AppsRoomDatabase;
import com.nextwidget.gp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import modules.WidgetModule;

import widget.PrefsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetModulesViewsTest.WidgetHost.class)
public class WidgetModulesViewsTest {
    /** Robolectric's widget host, keeping the partial updates the modules send. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        /**
         * Static and synchronized: the update runs on the io thread while the test reads and
         * clears the list on its own thread.
         */
        public static final List<RemoteViews> partialUpdates = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected void partiallyUpdateAppWidget(int[] ids, RemoteViews views) {
            partialUpdates.add(views);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /** Room refuses the main thread. */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    private <T> T on(Callable<T> job) throws Exception {
        return io.submit(job).get();
    }

    @After
    public void reset() throws Exception {
        WidgetHost.partialUpdates.clear();
        PrefsManager.factory.getInstance(context).getEditor("widget_module_prefs").clear().commit();
        // headerTitle is a static cache, nulled so the next test reads the title from prefs again.
        WidgetStructureManager.headerTitle = null;
        on(() -> {
            // Room refuses the main thread, so the delete goes through io.
            AppsRoomDatabase.Companion.getInstance(context).getAppsDao().deleteAll();
            return null;
        });
        // Each test instance has its own executor, which is shut down here.
        io.shutdown();
    }

    /** The module's own views on a real view, with the content its update sends merged in. */
    private View render(WidgetModule module) throws Exception {
        // Applying the full views first gives the partial updates a view tree to reapply onto. The
        // list is cleared afterwards because it is shared across tests.
        View view = module.buildRemoteViews(context).apply(context, new FrameLayout(context));
        WidgetHost.partialUpdates.clear();
        on(() -> {
            // Runs on io because the update reads Room; widget id 1 is enough for the captured
            // updates.
            module.onUpdate(context, new int[] {1}, null);
            return null;
        });
        // Runs the work the update posted to the main thread, so partial updates sent from there
        // are captured too.
        shadowOf(Looper.getMainLooper()).idle();
        for (RemoteViews update : WidgetHost.partialUpdates) {
            // Reapplied in the order received, so later updates overwrite earlier ones.
            update.reapply(context, view);
        }
        return view;
    }

    @Test
    public void modulesShowTheirKeyContent() throws Exception {
        // The checks rely on this order: index 0 is the header and index 4 is the apps module.
        List<WidgetModule> modules = WidgetModulesManager.allModules();
        PrefsManager.factory.getInstance(context).getEditor("widget_module_prefs").putString("header_title_text_key", "My widget").commit();
        // Nulled after the pref is written, so the header reads the new title instead of a cached
        // one.
        WidgetStructureManager.headerTitle = null;
        View header = render(modules.get(0));
        assertEquals("My widget", ((TextView) header.findViewById(R.id.carrier_name)).getText().toString());

        on(() -> {
            AppsRoomDatabase.Companion.getInstance(context).getAppsDao().insertAllAndReplaceDuplicate(List.of(
                    new RecommendedApp("Tools", "com.example.notes", "http://127.0.0.1:9/notes.png", "Notes", null, 1.5, true, "install", null, null, false, null)));
            return null;
        });
        View apps = render(modules.get(4));
        // The single app fills slot 0.
        assertEquals("Notes", ((TextView) apps.findViewById(R.id.app_title0)).getText().toString());
        // With only one app, the second slot is hidden.
        assertEquals(View.GONE, apps.findViewById(R.id.app_container1).getVisibility());
    }

    @Test
    public void aShownAppsImpressionIsReportedOnce() throws Exception {
        // The impression is enqueued as WorkManager work, so WorkManager must exist first.
        WorkSpecs.startWorkManager();
        AppsDao apps = AppsRoomDatabase.Companion.getInstance(context).getAppsDao();
        on(() -> {
            // The games entry comes without a pixel (an empty one).
            apps.insertAllAndReplaceDuplicate(List.of(new RecommendedApp("Game", "com.appnext.game", "http://127.0.0.1:9/games.png", null,
                    null, null, true, null, null, "", false, "http://127.0.0.1:9/games"), new RecommendedApp("Tools", "com.example.notes",
                    "http://127.0.0.1:9/notes.png", "Notes", null, 1.5, true, "install", null, "https://service.example/impression?app=notes", false, null)));
            return null;
        });
        render(WidgetModulesManager.allModules().get(4));
        Data sent = WorkSpecs.inputOf(context, AppNextReportWorkManager.class,
                input -> input.getStringArray(AppNextReportWorkManager.INPUT_DATA_URLS)[0].endsWith("app=notes"));
        // The work holds just the notes URL; the game's empty pixel adds nothing to it.
        assertArrayEquals(new String[] {"https://service.example/impression?app=notes"}, sent.getStringArray(AppNextReportWorkManager.INPUT_DATA_URLS));
        // Index 1 of getApps is taken to be the notes entry. Its isReported flag is checked
        // because a second render must not report it again.
        assertTrue(on(() -> apps.getApps().get(1).isReported));

        // The work count before a second render. An equal count afterwards means the reported app
        // enqueued nothing new.
        int reports = WorkManager.getInstance(context).getWorkInfosByTag(AppNextReportWorkManager.class.getName()).get().size();
        render(WidgetModulesManager.allModules().get(4));
        assertEquals(reports, WorkManager.getInstance(context).getWorkInfosByTag(AppNextReportWorkManager.class.getName()).get().size());
    }
}
