/*
 * Observer that writes averaged activity values into the settings screen, one instance per
 * observed value, with the case id choosing the target. Ids 0, 1 and 2 put the emitted String into
 * the average steps, distance or calories text. Any other id passes the emitted Boolean to the
 * fragment's updateUnitViews. Each text case reads the fragment's binding at the moment of the
 * change and does nothing when that binding is null.
 */
package dailyactivity;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import databinding.DailyActivitySettingsBinding;

public final class DailyTextObserver implements Observer {
  public final int caseId;
  public final DailyActivitySettingsFragment fragment;

  public DailyTextObserver(DailyActivitySettingsFragment fragment, int caseId) {
    this.caseId = caseId;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    int caseId = this.caseId;
    // textView starts as null, so a null binding falls through to the following null check and the
    // text update is skipped.
    TextView textView = null;
    switch (caseId) {
      case 0:
        String stepsText = (String) obj;
        DailyActivitySettingsFragment fragment = this.fragment;
        DailyActivitySettingsBinding dailyActivitySettingsBinding = fragment.binding;
        if (dailyActivitySettingsBinding != null) {
          textView = dailyActivitySettingsBinding.averageStepsText;
        }
        if (textView != null) {
          textView.setText(stepsText);
        }
        break;
      case 1:
        String distanceText = (String) obj;
        DailyActivitySettingsFragment fragment2 = this.fragment;
        DailyActivitySettingsBinding dailyActivitySettingsBinding2 = fragment2.binding;
        if (dailyActivitySettingsBinding2 != null) {
          textView = dailyActivitySettingsBinding2.averageDistanceText;
        }
        if (textView != null) {
          textView.setText(distanceText);
        }
        break;
      case 2:
        String caloriesText = (String) obj;
        DailyActivitySettingsFragment fragment3 = this.fragment;
        DailyActivitySettingsBinding dailyActivitySettingsBinding3 = fragment3.binding;
        if (dailyActivitySettingsBinding3 != null) {
          textView = dailyActivitySettingsBinding3.averageCaloriesText;
        }
        if (textView != null) {
          textView.setText(caloriesText);
        }
        break;
      default:
        DailyActivitySettingsFragment fragment4 = this.fragment;
        // Unlike the String cases above, this case expects the emitted value to be a Boolean.
        Boolean showInstructions = (Boolean) obj;
        fragment4.updateUnitViews(showInstructions.booleanValue());
        break;
    }
  }
}
