/*
 * Checks ActivityRecognitionPermission.showSurveyInsteadOfApps against survey settings saved
 * through WidgetStructureManager. Serving show_survey as true records when the survey was enabled.
 * The answer then depends on how long ago that was, measured against the served start, duration,
 * retry and retry-duration values. The test moves survey_enabled_time back instead of waiting.
 * Serving false turns the survey off whatever the time.
 */
package widget.quickcaller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.appnext.nextwidget.repositories.server.WidgetSettingsResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import widget.PrefsManager;

import widget2.WidgetStructureManager;

@RunWith(RobolectricTestRunner.class)
public class SurveyWindowTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preference file that holds the widget module settings, read and written directly
     * here.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("widget_module_prefs", 0);

    /** PrefsManager keeps the first context it sees, and earlier tests' work may still ask for it: this test's application gets it first. */
    @Before
    public void freshPrefs() {
        PrefsManager.instance = new PrefsManager(RuntimeEnvironment.getApplication());
    }

    /** The survey window as the server serves it in the widget's settings. */
    private void serve(String showSurvey) {
        // Every value is a JSON string, numbers included. showSurvey goes in unescaped, so it must
        // be a plain token such as true or false.
        WidgetStructureManager.saveModuleValues(context, new Gson().fromJson("{\"show_survey\":\"" + showSurvey + "\",\"survey_show_start\":\"0\","
                + "\"survey_show_duration\":\"60\",\"survey_show_retry\":\"120\",\"survey_retry_duration\":\"30\"}", WidgetSettingsResult.class));
    }

    @Test
    public void surveyReplacesAppsInItsWindowAndItsRetryWindowOnly() {
        // showSurvey is static; clearing it keeps a value from an earlier test from taking effect.
        WidgetStructureManager.showSurvey = null;
        serve("true");
        // Serving true is what stores the enable time.
        assertTrue(prefs.contains("survey_enabled_time"));
        assertTrue(ActivityRecognitionPermission.showSurveyInsteadOfApps(context));

        enabledMinutesAgo(90);
        assertFalse(ActivityRecognitionPermission.showSurveyInsteadOfApps(context));
        enabledMinutesAgo(190);
        assertTrue(ActivityRecognitionPermission.showSurveyInsteadOfApps(context));
        enabledMinutesAgo(211);
        assertFalse(ActivityRecognitionPermission.showSurveyInsteadOfApps(context));

        serve("false");
        // Even when the survey was enabled just now, a served false keeps it off.
        enabledMinutesAgo(0);
        assertFalse(ActivityRecognitionPermission.showSurveyInsteadOfApps(context));
    }

    /** The clock: the survey was switched on this many minutes ago. */
    private void enabledMinutesAgo(long minutes) {
        // commit writes synchronously, so the next check reads the new time.
        prefs.edit().putLong("survey_enabled_time", System.currentTimeMillis() - minutes * 60_000L).commit();
    }
}
