/*
 * Runs SurveyActivity through its pager pages on a fixed-size screen, tapping views on whichever
 * page is showing. The first test answers gender, age and two interests while a LocalAppServer is
 * running, then checks the posted form, the module list rewritten in widget_module_prefs with the
 * survey entry replaced, and the last page's close button. The second checks that the interests
 * page's continue button follows whether any interest is selected. Every tap idles the main looper
 * for a second, so page changes and posted work run before the next lookup.
 */
package com.appnext.nextwidget.modules.survey.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static report2.Waits.await;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nextwidget.gp.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ClockSurveyEndpoints;
import server.LocalAppServer;
import widget2.WidgetStructureManager;
import org.junit.Before;
import widget.PrefsManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp-xhdpi")
public class SurveyActivityTest {

    /** PrefsManager keeps the first context it sees, and earlier tests' work may still ask for it: this test's application gets it first. */
    @Before
    public void freshPrefs() {
        PrefsManager.instance = new PrefsManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void answersArePostedAndTheWidgetGetsItsAppsBack() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("widget_module_prefs", 0);
        // A module list with a survey entry in the middle; once the answers are posted, that entry
        // should read recommended_apps.
        prefs.edit().putString("modules_types_list", "[\"header\",\"survey\",\"world_clock\"]").commit();
        // Clears the cached list so WidgetStructureManager reads the value just written.
        WidgetStructureManager.modulesTypesList = null;
        // try-with-resources stops the server even when an assertion fails.
        try (LocalAppServer server = LocalAppServer.start()) {
            SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class).setup().get();
            tap(survey, R.id.female);
            tap(survey, R.id.thirty);
            // Grid positions 8 then 5 are tapped; the posted interests list names them in that
            // same order.
            tapInterest(survey, 8);
            tapInterest(survey, 5);
            tap(survey, R.id.interest_continue_btn);

            // The post is sent off the main thread, so the test waits until the server has
            // recorded it.
            await(() -> !server.requestsTo(ClockSurveyEndpoints.SURVEY).isEmpty());
            List<LocalAppServer.Request> posts = server.requestsTo(ClockSurveyEndpoints.SURVEY);
            // The answers travel as one JSON string in the form field data.
            assertEquals("{\"age\":\"30\",\"gender\":\"female\",\"interests\":[\"Travel\",\"Music\"]}", posts.get(0).form().get("data"));
            assertEquals("[\"header\",\"recommended_apps\",\"world_clock\"]", prefs.getString("modules_types_list", null));
            // Page 3 follows the interests page and holds the close button tapped next.
            assertEquals(3, survey.pager.getCurrentItem());

            tap(survey, R.id.survey_step_close);
            assertTrue(survey.isFinishing());
        }
    }

    @Test
    public void continueShowsOnlyWithAnInterest() throws Exception {
        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class).setup().get();
        tap(survey, R.id.other);
        tap(survey, R.id.sixty);

        // Read once; the same view object is checked as the selection toggles.
        View next = page(survey).findViewById(R.id.interest_continue_btn);
        assertEquals(View.GONE, next.getVisibility());
        // Tapping position 0 twice selects it and then clears it, returning the button to GONE and
        // showing the hint.
        tapInterest(survey, 0);
        assertEquals(View.VISIBLE, next.getVisibility());
        tapInterest(survey, 0);
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, page(survey).findViewById(R.id.interest_hint).getVisibility());
        // Without continuing, the pager stays on page 2, the interests page.
        assertEquals(2, survey.pager.getCurrentItem());
    }

    /** The page the pager shows: FragmentStateAdapter tags each page's fragment "f" + its position. */
    private static View page(SurveyActivity survey) {
        return survey.getSupportFragmentManager().findFragmentByTag("f" + survey.pager.getCurrentItem()).requireView();
    }

    private static void tap(SurveyActivity survey, int id) {
        page(survey).findViewById(id).performClick();
        settle();
    }

    private static void tapInterest(SurveyActivity survey, int position) {
        RecyclerView grid = page(survey).findViewById(R.id.interest_recycler_view);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mainInterestImg).performClick();
        settle();
    }

    private static void settle() {
        // Advances one second of looper time, so work a tap posted, including posts delayed within
        // that second, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
