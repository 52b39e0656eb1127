package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nextwidget.gp.R;

/**
 * View binding of {@code daily_activity_settings_fragment}, the daily-activity settings screen. The screen reads its
 * fields under the layout's own id spelling ({@code back_btn}, {@code fragment_header}, {@code LogoutTitle}); its
 * older observers (SettingsObserver, DailyTextObserver, DailyViewObserver) reach the goal field, the unit label and
 * the weekly section under their older names. The layout has no average, weekly or daily total texts, so those
 * stay null and the observers skip them.
 */
public final class DailyActivitySettingsBinding implements ViewBinding {
    public final TextView averageStepsText = null;
    public final TextView averageDistanceText = null;
    public final TextView averageCaloriesText = null;
    public final TextView weeklyStepsText = null;
    public final TextView weeklyDistanceText = null;
    public final TextView weeklyCaloriesText = null;
    public final TextView dailyStepsText = null;
    public final TextView dailyDistanceText = null;
    public final TextView dailyCaloriesText = null;
    public final EditText goalInput;
    public final TextView distanceUnitText;
    public final View weeklyProgressLayout;
    public final ConstraintLayout root;
    public final TextView LogoutTitle;
    public final ImageView activateBtn;
    public final TextView activateTitle;
    public final ConstraintLayout activationLayout;
    public final ImageView back_btn;
    public final ConstraintLayout dailyActivityLogoutLayout;
    public final ConstraintLayout dailyActivityUnitsLayout;
    public final ConstraintLayout dailyActivityWeeklyLayout;
    public final View daysBarHorizontal;
    public final FrameLayout disableOverlay;
    public final TextView distanceTitle;
    public final TextView distanceTitleLogoutSubTitle;
    public final TextView distanceTitleUnits;
    public final TextView fragment_header;
    public final ImageView graphBtn;
    public final TextView indicatorActivity;
    public final TextView indicatorDailyGoal;
    public final ConstraintLayout settingsLayout;
    public final TextView stepGoalCounterSubtitle;
    public final EditText stepsGoalEt;
    public final ImageView stepsMinusBtn;
    public final ImageView stepsPlusBtn;
    public final TextView subTitle;
    public final TextView timelineBtn;
    public final TextView title;
    public final RecyclerView weeklyProgressRecycler;
    public final ConstraintLayout weeklyProgressTopBarIndicators;
    public final TextView weeklySubTitle;
    public final TextView weeklyTitle;

    public DailyActivitySettingsBinding(ConstraintLayout root, TextView LogoutTitle, ImageView activateBtn, TextView activateTitle, ConstraintLayout activationLayout, ImageView back_btn, ConstraintLayout dailyActivityLogoutLayout, ConstraintLayout dailyActivityUnitsLayout, ConstraintLayout dailyActivityWeeklyLayout, View daysBarHorizontal, FrameLayout disableOverlay, TextView distanceTitle, TextView distanceTitleLogoutSubTitle, TextView distanceTitleUnits, TextView fragment_header, ImageView graphBtn, TextView indicatorActivity, TextView indicatorDailyGoal, ConstraintLayout settingsLayout, TextView stepGoalCounterSubtitle, EditText stepsGoalEt, ImageView stepsMinusBtn, ImageView stepsPlusBtn, TextView subTitle, TextView timelineBtn, TextView title, RecyclerView weeklyProgressRecycler, ConstraintLayout weeklyProgressTopBarIndicators, TextView weeklySubTitle, TextView weeklyTitle) {
        this.goalInput = stepsGoalEt;
        this.distanceUnitText = distanceTitleUnits;
        this.weeklyProgressLayout = dailyActivityWeeklyLayout;
        this.root = root;
        this.LogoutTitle = LogoutTitle;
        this.activateBtn = activateBtn;
        this.activateTitle = activateTitle;
        this.activationLayout = activationLayout;
        this.back_btn = back_btn;
        this.dailyActivityLogoutLayout = dailyActivityLogoutLayout;
        this.dailyActivityUnitsLayout = dailyActivityUnitsLayout;
        this.dailyActivityWeeklyLayout = dailyActivityWeeklyLayout;
        this.daysBarHorizontal = daysBarHorizontal;
        this.disableOverlay = disableOverlay;
        this.distanceTitle = distanceTitle;
        this.distanceTitleLogoutSubTitle = distanceTitleLogoutSubTitle;
        this.distanceTitleUnits = distanceTitleUnits;
        this.fragment_header = fragment_header;
        this.graphBtn = graphBtn;
        this.indicatorActivity = indicatorActivity;
        this.indicatorDailyGoal = indicatorDailyGoal;
        this.settingsLayout = settingsLayout;
        this.stepGoalCounterSubtitle = stepGoalCounterSubtitle;
        this.stepsGoalEt = stepsGoalEt;
        this.stepsMinusBtn = stepsMinusBtn;
        this.stepsPlusBtn = stepsPlusBtn;
        this.subTitle = subTitle;
        this.timelineBtn = timelineBtn;
        this.title = title;
        this.weeklyProgressRecycler = weeklyProgressRecycler;
        this.weeklyProgressTopBarIndicators = weeklyProgressTopBarIndicators;
        this.weeklySubTitle = weeklySubTitle;
        this.weeklyTitle = weeklyTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DailyActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DailyActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.daily_activity_settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DailyActivitySettingsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.LogoutTitle;
            TextView LogoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (LogoutTitle == null) {
                break missingId;
            }
            id = R.id.activateBtn;
            ImageView activateBtn = ViewBindings.findChildViewById(rootView, id);
            if (activateBtn == null) {
                break missingId;
            }
            id = R.id.activateTitle;
            TextView activateTitle = ViewBindings.findChildViewById(rootView, id);
            if (activateTitle == null) {
                break missingId;
            }
            id = R.id.activationLayout;
            ConstraintLayout activationLayout = ViewBindings.findChildViewById(rootView, id);
            if (activationLayout == null) {
                break missingId;
            }
            id = R.id.back_btn;
            ImageView back_btn = ViewBindings.findChildViewById(rootView, id);
            if (back_btn == null) {
                break missingId;
            }
            id = R.id.dailyActivityLogoutLayout;
            ConstraintLayout dailyActivityLogoutLayout = ViewBindings.findChildViewById(rootView, id);
            if (dailyActivityLogoutLayout == null) {
                break missingId;
            }
            id = R.id.dailyActivityUnitsLayout;
            ConstraintLayout dailyActivityUnitsLayout = ViewBindings.findChildViewById(rootView, id);
            if (dailyActivityUnitsLayout == null) {
                break missingId;
            }
            id = R.id.dailyActivityWeeklyLayout;
            ConstraintLayout dailyActivityWeeklyLayout = ViewBindings.findChildViewById(rootView, id);
            if (dailyActivityWeeklyLayout == null) {
                break missingId;
            }
            id = R.id.daysBarHorizontal;
            View daysBarHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (daysBarHorizontal == null) {
                break missingId;
            }
            id = R.id.disableOverlay;
            FrameLayout disableOverlay = ViewBindings.findChildViewById(rootView, id);
            if (disableOverlay == null) {
                break missingId;
            }
            id = R.id.distanceTitle;
            TextView distanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (distanceTitle == null) {
                break missingId;
            }
            id = R.id.distanceTitleLogoutSubTitle;
            TextView distanceTitleLogoutSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (distanceTitleLogoutSubTitle == null) {
                break missingId;
            }
            id = R.id.distanceTitleUnits;
            TextView distanceTitleUnits = ViewBindings.findChildViewById(rootView, id);
            if (distanceTitleUnits == null) {
                break missingId;
            }
            id = R.id.fragment_header;
            TextView fragment_header = ViewBindings.findChildViewById(rootView, id);
            if (fragment_header == null) {
                break missingId;
            }
            id = R.id.graphBtn;
            ImageView graphBtn = ViewBindings.findChildViewById(rootView, id);
            if (graphBtn == null) {
                break missingId;
            }
            id = R.id.indicatorActivity;
            TextView indicatorActivity = ViewBindings.findChildViewById(rootView, id);
            if (indicatorActivity == null) {
                break missingId;
            }
            id = R.id.indicatorDailyGoal;
            TextView indicatorDailyGoal = ViewBindings.findChildViewById(rootView, id);
            if (indicatorDailyGoal == null) {
                break missingId;
            }
            id = R.id.settingsLayout;
            ConstraintLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsLayout == null) {
                break missingId;
            }
            id = R.id.stepGoalCounterSubtitle;
            TextView stepGoalCounterSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (stepGoalCounterSubtitle == null) {
                break missingId;
            }
            id = R.id.stepsGoalEt;
            EditText stepsGoalEt = ViewBindings.findChildViewById(rootView, id);
            if (stepsGoalEt == null) {
                break missingId;
            }
            id = R.id.stepsMinusBtn;
            ImageView stepsMinusBtn = ViewBindings.findChildViewById(rootView, id);
            if (stepsMinusBtn == null) {
                break missingId;
            }
            id = R.id.stepsPlusBtn;
            ImageView stepsPlusBtn = ViewBindings.findChildViewById(rootView, id);
            if (stepsPlusBtn == null) {
                break missingId;
            }
            id = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }
            id = R.id.timelineBtn;
            TextView timelineBtn = ViewBindings.findChildViewById(rootView, id);
            if (timelineBtn == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.weeklyProgressRecycler;
            RecyclerView weeklyProgressRecycler = ViewBindings.findChildViewById(rootView, id);
            if (weeklyProgressRecycler == null) {
                break missingId;
            }
            id = R.id.weeklyProgressTopBarIndicators;
            ConstraintLayout weeklyProgressTopBarIndicators = ViewBindings.findChildViewById(rootView, id);
            if (weeklyProgressTopBarIndicators == null) {
                break missingId;
            }
            id = R.id.weeklySubTitle;
            TextView weeklySubTitle = ViewBindings.findChildViewById(rootView, id);
            if (weeklySubTitle == null) {
                break missingId;
            }
            id = R.id.weeklyTitle;
            TextView weeklyTitle = ViewBindings.findChildViewById(rootView, id);
            if (weeklyTitle == null) {
                break missingId;
            }
            return new DailyActivitySettingsBinding((ConstraintLayout) rootView, LogoutTitle, activateBtn, activateTitle, activationLayout, back_btn, dailyActivityLogoutLayout, dailyActivityUnitsLayout, dailyActivityWeeklyLayout, daysBarHorizontal, disableOverlay, distanceTitle, distanceTitleLogoutSubTitle, distanceTitleUnits, fragment_header, graphBtn, indicatorActivity, indicatorDailyGoal, settingsLayout, stepGoalCounterSubtitle, stepsGoalEt, stepsMinusBtn, stepsPlusBtn, subTitle, timelineBtn, title, weeklyProgressRecycler, weeklyProgressTopBarIndicators, weeklySubTitle, weeklyTitle);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
