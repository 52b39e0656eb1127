/*
 * Observer for the weekly figures on the settings screen, with the case id fixed at construction.
 * Ids 0, 1 and 2 put the emitted String into the weekly steps, distance or calories text. Any
 * other id shows or hides the weekly progress layout according to an emitted Boolean. The binding
 * is read from the fragment on every change, so a null binding turns each case into a no-op.
 */
package dailyactivity;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import databinding.DailyActivitySettingsBinding;

public final class DailyViewObserver implements Observer {
  public final int caseId;
  public final DailyActivitySettingsFragment fragment;

  public DailyViewObserver(DailyActivitySettingsFragment fragment, int caseId) {
    this.caseId = caseId;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    int caseId = this.caseId;
    View view = null;
    switch (caseId) {
      case 0:
        String stepsText = (String) obj;
        DailyActivitySettingsFragment fragment = this.fragment;
        DailyActivitySettingsBinding dailyActivitySettingsBinding = fragment.binding;
        // The view is resolved through a binding that may be null, so setText is skipped instead
        // of failing when the binding is gone.
        TextView textView = dailyActivitySettingsBinding == null ? null : dailyActivitySettingsBinding.weeklyStepsText;
        view = textView;
        if (textView != null) {
          textView.setText(stepsText);
          break;
        }
        break;
      case 1:
        String distanceText = (String) obj;
        DailyActivitySettingsFragment fragment2 = this.fragment;
        DailyActivitySettingsBinding dailyActivitySettingsBinding2 = fragment2.binding;
        TextView textView2 = dailyActivitySettingsBinding2 == null ? null : dailyActivitySettingsBinding2.weeklyDistanceText;
        view = textView2;
        if (textView2 != null) {
          textView2.setText(distanceText);
          break;
        }
        break;
      case 2:
        String caloriesText = (String) obj;
        DailyActivitySettingsFragment fragment3 = this.fragment;
        DailyActivitySettingsBinding dailyActivitySettingsBinding3 = fragment3.binding;
        TextView textView3 = dailyActivitySettingsBinding3 == null ? null : dailyActivitySettingsBinding3.weeklyCaloriesText;
        view = textView3;
        if (textView3 != null) {
          textView3.setText(caloriesText);
          break;
        }
        break;
      default:
        DailyActivitySettingsFragment fragment4 = this.fragment;
        Boolean showWeeklyProgress = (Boolean) obj;
        // visibility holds an Android View constant: 0 is VISIBLE and 8 is GONE. Because GONE is
        // used, the hidden layout takes no space in the layout.
        int visibility;
        if (showWeeklyProgress.booleanValue()) {
          DailyActivitySettingsBinding dailyActivitySettingsBinding4 = fragment4.binding;
          if (dailyActivitySettingsBinding4 != null) {
            view = dailyActivitySettingsBinding4.weeklyProgressLayout;
          }
          // When the value is true but no layout is available, the method returns before
          // setVisibility, so a null view is never touched.
          if (view != null) {
            visibility = 0;
          } else {
            return;
          }
        } else {
          DailyActivitySettingsBinding dailyActivitySettingsBinding5 = fragment4.binding;
          View view2 = dailyActivitySettingsBinding5 == null ? null : dailyActivitySettingsBinding5.weeklyProgressLayout;
          view = view2;
          if (view2 == null) {
            return;
          }
          visibility = 8;
        }
        // Both branches reach this point only with a non-null view. For example, an emitted false
        // sets visibility to 8.
        view.setVisibility(visibility);
        break;
    }
  }
}
