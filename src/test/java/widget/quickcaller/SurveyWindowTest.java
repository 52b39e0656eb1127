package widget.quickcaller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import widget.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class SurveyWindowTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("widget_module_prefs", 0);

    /** PrefsManager keeps the first context it sees; each test has a new application. */
    @Before
    public void freshPrefs() {
        PrefsManager.instance = null;
    }

    @Test
    public void surveyReplacesAppsInItsWindowAndItsRetryWindowOnly() {
        prefs.edit().putBoolean("survey_should_show", true).putInt("survey_start_time", 0).putInt("survey_duration", 60)
                .putInt("survey_retry_start_time", 120).putInt("survey_retry_duration", 30).commit();
        ActivityRecognitionPermission.onSurveyEnabled(context);
        assertTrue(ActivityRecognitionPermission.showSurveyInsteadOfApps(context));

        enabledMinutesAgo(90);
        assertFalse(ActivityRecognitionPermission.showSurveyInsteadOfApps(context));
        enabledMinutesAgo(190);
        assertTrue(ActivityRecognitionPermission.showSurveyInsteadOfApps(context));
        enabledMinutesAgo(211);
        assertFalse(ActivityRecognitionPermission.showSurveyInsteadOfApps(context));

        prefs.edit().putBoolean("survey_should_show", false).commit();
        enabledMinutesAgo(0);
        assertFalse(ActivityRecognitionPermission.showSurveyInsteadOfApps(context));
    }

    private void enabledMinutesAgo(long minutes) {
        prefs.edit().putLong("survey_enabled_time", System.currentTimeMillis() - minutes * 60_000L).commit();
    }
}
