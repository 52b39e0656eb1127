/*
 * Robolectric tests of the daily activity settings screen, opened in WidgetSettingsActivity with
 * the GO_TO_DAILY_ACTIVITY extra. Each test starts with a goal of 1234 under daily_activity_goal
 * in the quickCallerPrefs preferences and a cleared DailyActivityDB instance. The goal is removed
 * afterwards, so no test sees another's value. The tests click the screen's buttons and check the
 * stored goal, the weekly graph's seven day bars and legend, and the move to the weekly timeline.
 * Waits.await polls for results that arrive asynchronously.
 */
package dailyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static report2.Waits.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.nextwidget.ui.WidgetSettingsActivity;
import com.nextwidget.gp.R;

import app.dailyactivity.WeeklyTimelineFragment;
import com.appnext.nextwidget.modules.daily_activity.db.DailyActivityDB;
import widget.PrefsManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyActivitySettingsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Clears the static database instance so each test builds its own instead of reusing one
        // an earlier test created.
        DailyActivityDB.instance = null;
        prefs = PrefsManager.factory.getInstance(app).getPreferences("quickCallerPrefs");
        // commit() writes synchronously, so 1234 is stored before the screen first reads the goal.
        prefs.edit().putInt("daily_activity_goal", 1234).commit();
    }

    @After
    public void reset() {
        prefs.edit().remove("daily_activity_goal").commit();
    }

    private WidgetSettingsActivity open() {
        Intent intent = new Intent(app, WidgetSettingsActivity.class).putExtra("GO_TO_DAILY_ACTIVITY", true);
        WidgetSettingsActivity activity = Robolectric.buildActivity(WidgetSettingsActivity.class, intent).setup().get();
        // Idling runs the pending fragment transaction, so the container holds the daily activity
        // screen when open returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void plusRoundsTheGoalUpToTheNextStepAndMinusDownAndBothAreSaved() throws Exception {
        WidgetSettingsActivity activity = open();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        // From 1234, plus gives 1500, the next multiple of 500 above it, rather than 1234 + 500 =
        // 1734.
        screen.requireView().findViewById(R.id.stepsPlusBtn).performClick();
        await(() -> prefs.getInt("daily_activity_goal", 0) == 1500);
        assertEquals(1500, prefs.getInt("daily_activity_goal", 0));

        // Two minus clicks take 1500 to 1000 and then 500. Only the final value is awaited.
        screen.requireView().findViewById(R.id.stepsMinusBtn).performClick();
        screen.requireView().findViewById(R.id.stepsMinusBtn).performClick();
        await(() -> prefs.getInt("daily_activity_goal", 0) == 500);
        assertEquals(500, prefs.getInt("daily_activity_goal", 0));
    }

    /**
     * Opened on the graph: once the week's days arrive, the legend shows over seven bars named by their weekdays;
     * the timeline hides the legend's bar, and back from the timeline leaves the screen.
     */
    @Test
    public void theGraphShowsTheLegendWithTheDaysAndBackFromTheTimelineLeaves() throws Exception {
        WidgetSettingsActivity activity = open();
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).requireView();
        RecyclerView days = screen.findViewById(R.id.weeklyProgressRecycler);
        // Waits for the adapter and seven laid-out children, since the week's days arrive
        // asynchronously.
        await(() -> days.getAdapter() != null && days.getChildCount() == 7);
        View bar = screen.findViewById(R.id.weeklyProgressTopBarIndicators);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.indicatorActivity).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.indicatorDailyGoal).getVisibility());
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 7; i++) {
            names.add(((TextView) days.getChildAt(i).findViewById(R.id.weeklyProgressDay)).getText().toString());
        }
        // Compared as sets, so the order does not matter, but all seven distinct day names must
        // appear.
        assertEquals(new HashSet<>(Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")), names);

        screen.findViewById(R.id.timelineBtn).performClick();
        // Checked right after the click without idling, so the legend bar must be hidden
        // synchronously inside the click handler.
        assertEquals(View.GONE, bar.getVisibility());
        screen.findViewById(R.id.back_btn).performClick();
        // Opened straight onto this screen, back from the timeline finishes the activity instead
        // of returning to the settings menu.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWeeklySectionOpensATimelineOfSevenDays() throws Exception {
        WidgetSettingsActivity activity = open();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        screen.requireView().findViewById(R.id.dailyActivityWeeklyLayout).performClick();
        // Idling runs the fragment replacement before the container is read.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment timeline = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(timeline instanceof WeeklyTimelineFragment);
        RecyclerView days = timeline.requireView().findViewById(R.id.weeklyTimelineRecycler);
        // Counts adapter items, not laid-out children, so all seven days count even if some rows
        // are off screen.
        await(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 7);
        assertEquals(7, days.getAdapter().getItemCount());
    }
}
