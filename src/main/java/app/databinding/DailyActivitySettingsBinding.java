package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The views of the daily-activity settings screen under the names its older observers (SettingsObserver,
 * DailyTextObserver, DailyViewObserver) use: the goal field, the unit label and the weekly section. The
 * current layout has no average, weekly or daily total texts, so those stay null and the observers skip them.
 */
public class DailyActivitySettingsBinding {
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

    protected DailyActivitySettingsBinding(EditText goalInput, TextView distanceUnitText, View weeklyProgressLayout) {
        this.goalInput = goalInput;
        this.distanceUnitText = distanceUnitText;
        this.weeklyProgressLayout = weeklyProgressLayout;
    }
}
