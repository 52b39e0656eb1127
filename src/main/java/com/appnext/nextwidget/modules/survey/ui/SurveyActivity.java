package com.appnext.nextwidget.modules.survey.ui;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.nextwidget.gp.R;

import app.interest.InterestPagerAdapter;
import app.nextwidget.NextWidgetInfo;
import errors.ErrorReporter;
import widget2.WidgetModulesManager;
import widget2.WidgetStructureManager;

/**
 * The survey the widget's survey module opens: gender, age and interest pages in a pager that only
 * the answers move on, then a closing page. The pages share one SurveyViewModel through this
 * activity's view-model store.
 */
public final class SurveyActivity extends AppCompatActivity {
    public ViewPager2 pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        pager = findViewById(R.id.survey_pager);
        // Each page moves on when it is answered, so swiping between pages is off.
        pager.setUserInputEnabled(false);
        pager.setAdapter(new InterestPagerAdapter(this));
    }

    /** Shows the next question after an answer. */
    public void nextStep() {
        int next = pager.getCurrentItem() + 1;
        // The pager stops at LAST_QUESTION. The closing page after it is reached only through
        // onSurveyCompleted. For example, with LAST_QUESTION 2, answering page 2 leaves the pager
        // on page 2.
        if (next <= InterestPagerAdapter.LAST_QUESTION) {
            pager.setCurrentItem(next);
        }
    }

    /**
     * After the answers were sent: the widget gives the survey's place back to the recommended
     * apps, and the closing page is shown.
     */
    public void onSurveyCompleted() {
        // A failure to update the widget is reported but still lets the closing page show.
        try {
            WidgetStructureManager.swapSurveyAndRecommendedApps(this);
            WidgetModulesManager.handleUpdate(this, AppWidgetManager.getInstance(this));
        } catch (Throwable e) {
            ErrorReporter.report(this, e, "SurveyActivity_onSurveyCompleted", NextWidgetInfo.INSTANCE);
        }
        // false jumps without the scroll animation. The page after LAST_QUESTION is the closing
        // page.
        pager.setCurrentItem(InterestPagerAdapter.LAST_QUESTION + 1, false);
    }
}
