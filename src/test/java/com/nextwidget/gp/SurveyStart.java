/*
 * Answers the survey activity page by page through its view pager, then checks what it posts and
 * what it changes in the widget module list. Every tap looks up the pager's current page fragment,
 * clicks a view on it and advances the main looper by one second so page changes settle. The count
 * of SURVEY requests is taken first, so the post from this run is found by index even if the same
 * server recorded survey posts before. The module list is read from shared preferences before and
 * after.
 */
package com.nextwidget.gp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appnext.nextwidget.modules.survey.ui.SurveyActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ClockSurveyEndpoints;
import report2.Waits;
import server.LocalAppServer;

/**
 * The start's survey part: the survey the widget's survey module opens, answered page by page as a user taps it,
 * with one slip (an interest picked and unpicked, which hides Continue again), and what it posts.
 */
final class SurveyStart {
    private SurveyStart() {
    }

    static void show(LocalAppServer server) throws Exception {
        // Taken before the survey opens, so later waits and reads look only at requests beyond
        // this count.
        int postsBefore = server.requestsTo(ClockSurveyEndpoints.SURVEY).size();
        String prefs = "widget_module_prefs";
        System.out.println("Survey, widget modules before: " + RuntimeEnvironment.getApplication()
                .getSharedPreferences(prefs, 0).getString("modules_types_list", ""));
        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class).setup().get();
        print(survey, "gender");
        tap(survey, R.id.female);
        print(survey, "age");
        tap(survey, R.id.thirty);
        print(survey, "interests");
        // Position 8 is tapped twice, picking and unpicking it. The page index printed next shows
        // whether the pager stayed on the interests page.
        tapInterest(survey, 8);
        tapInterest(survey, 8);
        System.out.println("  slip: Music picked and unpicked; Continue shown: " + page(survey).findViewById(R.id.interest_continue_btn).isShown()
                + ", page " + survey.pager.getCurrentItem());
        // Two picks, positions 5 and 8. The next line checks that Continue shows again before it
        // is tapped.
        tapInterest(survey, 5);
        tapInterest(survey, 8);
        System.out.println("  Travel and Music picked; Continue shown: " + page(survey).findViewById(R.id.interest_continue_btn).isShown());
        tap(survey, R.id.interest_continue_btn);

        // Waits for a request beyond those counted at the start, so get(postsBefore) is the first
        // new one. For example, with one earlier post the new one is at index 1.
        Waits.await(() -> server.requestsTo(ClockSurveyEndpoints.SURVEY).size() > postsBefore);
        System.out.println("  posted: " + server.requestsTo(ClockSurveyEndpoints.SURVEY).get(postsBefore).form().get("data"));
        print(survey, "closing");
        // Close is tapped on the page that the pager shows after the post. Whether the activity is
        // finishing and the module list after it are then printed.
        tap(survey, R.id.survey_step_close);
        System.out.println("  Close finishes the survey: " + survey.isFinishing() + "; widget modules now: "
                + RuntimeEnvironment.getApplication().getSharedPreferences(prefs, 0).getString("modules_types_list", ""));
    }

    private static void print(SurveyActivity survey, String name) {
        System.out.println("  page " + survey.pager.getCurrentItem() + " (" + name + "): " + String.join(" | ", ScreensStart.texts(page(survey))));
    }

    /** The page the pager shows: FragmentStateAdapter tags each page's fragment "f" + its position. */
    private static View page(SurveyActivity survey) {
        // findFragmentByTag gives null if that page's fragment does not exist yet, and requireView
        // throws if it has no view.
        return survey.getSupportFragmentManager().findFragmentByTag("f" + survey.pager.getCurrentItem()).requireView();
    }

    private static void tap(SurveyActivity survey, int id) {
        page(survey).findViewById(id).performClick();
        // One second of looper time lets the click's posted and delayed work, such as a page
        // change, run before the next read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void tapInterest(SurveyActivity survey, int position) {
        RecyclerView grid = page(survey).findViewById(R.id.interest_recycler_view);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the position must be on screen.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mainInterestImg).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
