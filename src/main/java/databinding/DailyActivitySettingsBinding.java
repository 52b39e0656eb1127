/*
 * Holds references to the views of the daily-activity settings layout. The constructor assigns
 * them once, and getRoot hands back the top-level ConstraintLayout. Three fields are second names
 * for views that are also stored under their layout names. goalInput is the same EditText as
 * stepsGoalEt, distanceUnitText is the same TextView as distanceTitleUnits, and
 * weeklyProgressLayout is the same object as dailyActivityWeeklyLayout. A change made through
 * either name therefore shows on the one view. The nine total-text fields are fixed to null when
 * declared.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code daily_activity_settings_fragment}, the daily-activity settings screen. The screen reads its
 * fields under the layout's own id spelling ({@code back_btn}, {@code fragment_header}, {@code LogoutTitle}); its
 * older observers (SettingsObserver, DailyTextObserver, DailyViewObserver) reach the goal field, the unit label and
 * the weekly section under their older names. The layout has no average, weekly or daily total texts, so those
 * stay null and the observers skip them.
 */
public final class DailyActivitySettingsBinding implements ViewBinding {
    /**
     * A final field with an initializer cannot be assigned again in the constructor, so these nine
     * fields are null on every instance. Any reader must check for null first.
     */
    public final TextView averageStepsText = null;
    public final TextView averageDistanceText = null;
    public final TextView averageCaloriesText = null;
    public final TextView weeklyStepsText = null;
    public final TextView weeklyDistanceText = null;
    public final TextView weeklyCaloriesText = null;
    public final TextView dailyStepsText = null;
    public final TextView dailyDistanceText = null;
    public final TextView dailyCaloriesText = null;
    /**
     * Holds the same reference as stepsGoalEt.
     */
    public final EditText goalInput;
    /**
     * Holds the same reference as distanceTitleUnits.
     */
    public final TextView distanceUnitText;
    /**
     * Typed as a plain View although it holds the ConstraintLayout passed as
     * dailyActivityWeeklyLayout. Code that needs layout-specific methods has to go through that
     * field.
     */
    public final View weeklyProgressLayout;
    public final ConstraintLayout root;
    /**
     * Field names keep the layout ids exactly as they are spelled, including the capital letter
     * and the underscores.
     */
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

    /**
     * Each argument is stored as given, with no null checks. Three of the arguments also fill the
     * alias fields.
     */
    public DailyActivitySettingsBinding(ConstraintLayout root, TextView LogoutTitle, ImageView activateBtn, TextView activateTitle, ConstraintLayout activationLayout, ImageView back_btn, ConstraintLayout dailyActivityLogoutLayout, ConstraintLayout dailyActivityUnitsLayout, ConstraintLayout dailyActivityWeeklyLayout, View daysBarHorizontal, FrameLayout disableOverlay, TextView distanceTitle, TextView distanceTitleLogoutSubTitle, TextView distanceTitleUnits, TextView fragment_header, ImageView graphBtn, TextView indicatorActivity, TextView indicatorDailyGoal, ConstraintLayout settingsLayout, TextView stepGoalCounterSubtitle, EditText stepsGoalEt, ImageView stepsMinusBtn, ImageView stepsPlusBtn, TextView subTitle, TextView timelineBtn, TextView title, RecyclerView weeklyProgressRecycler, ConstraintLayout weeklyProgressTopBarIndicators, TextView weeklySubTitle, TextView weeklyTitle) {
        // The aliases are taken from the same arguments as their layout-named fields below, so
        // both names always hold one reference.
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

    /**
     * Declares ConstraintLayout, narrower than the View of ViewBinding, so callers get the layout
     * type without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
