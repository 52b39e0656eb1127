package dailyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static report2.Waits.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.nextwidget.ui.WidgetSettingsActivity;
import com.nextwidget.gp.R;

import app.dailyactivity.WeeklyTimelineFragment;
import com.appnext.nextwidget.modules.daily_activity.db.DailyActivityDB;
import widget.PrefsManager;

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
        DailyActivityDB.instance = null;
        prefs = PrefsManager.factory.getInstance(app).getPreferences("quickCallerPrefs");
        prefs.edit().putInt("daily_activity_goal", 1234).commit();
    }

    @After
    public void reset() {
        prefs.edit().remove("daily_activity_goal").commit();
    }

    private WidgetSettingsActivity open() {
        Intent intent = new Intent(app, WidgetSettingsActivity.class).putExtra("GO_TO_DAILY_ACTIVITY", true);
        WidgetSettingsActivity activity = Robolectric.buildActivity(WidgetSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void plusRoundsTheGoalUpToTheNextStepAndMinusDownAndBothAreSaved() throws Exception {
        WidgetSettingsActivity activity = open();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        screen.requireView().findViewById(R.id.stepsPlusBtn).performClick();
        await(() -> prefs.getInt("daily_activity_goal", 0) == 1500);
        assertEquals(1500, prefs.getInt("daily_activity_goal", 0));

        screen.requireView().findViewById(R.id.stepsMinusBtn).performClick();
        screen.requireView().findViewById(R.id.stepsMinusBtn).performClick();
        await(() -> prefs.getInt("daily_activity_goal", 0) == 500);
        assertEquals(500, prefs.getInt("daily_activity_goal", 0));
    }

    @Test
    public void theWeeklySectionOpensATimelineOfSevenDays() throws Exception {
        WidgetSettingsActivity activity = open();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        screen.requireView().findViewById(R.id.dailyActivityWeeklyLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment timeline = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(timeline instanceof WeeklyTimelineFragment);
        RecyclerView days = timeline.requireView().findViewById(R.id.weeklyTimelineRecycler);
        await(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 7);
        assertEquals(7, days.getAdapter().getItemCount());
    }
}
