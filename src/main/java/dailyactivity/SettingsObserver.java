/*
 * Observer behind the daily goal settings, with the case id fixed at construction choosing what an
 * emitted value does. Ids 0, 1 and 2 put the daily steps, distance and calories strings into their
 * text views. Id 3 reapplies the unit views from the view model's current visibility value. Id 4
 * saves a new step goal to shared preferences and echoes it into the goal input. Any other id
 * relabels the distance unit for km or mi. View updates go through the fragment's binding and are
 * skipped whenever that binding is null.
 */
package dailyactivity;

import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import databinding.DailyActivitySettingsBinding;
import errors.ErrorReporter;
import app.nextwidget.NextWidgetInfo;
import app.fitness.DistanceUnit;
import widget.PrefsManager;
import widget2.AppSettings;

import com.nextwidget.gp.R;

import java.lang.ref.WeakReference;

public final class SettingsObserver implements Observer {
  public final int caseId;
  public final DailyActivitySettingsFragment fragment;

  public SettingsObserver(DailyActivitySettingsFragment fragment, int caseId) {
    this.caseId = caseId;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    int caseId = this.caseId;
    // textView starts as null, so a text case with no binding skips setText through the later null
    // check.
    TextView textView = null;
    switch (caseId) {
      case 0:
        String stepsText = (String) obj;
        DailyActivitySettingsFragment fragment = this.fragment;
        DailyActivitySettingsBinding dailyActivitySettingsBinding = fragment.binding;
        if (dailyActivitySettingsBinding != null) {
          textView = dailyActivitySettingsBinding.dailyStepsText;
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
          textView = dailyActivitySettingsBinding2.dailyDistanceText;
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
          textView = dailyActivitySettingsBinding3.dailyCaloriesText;
        }
        if (textView != null) {
          textView.setText(caloriesText);
        }
        break;
      case 3:
        // This case ignores obj and reads the view model's visibility LiveData directly. It does
        // nothing until the view model, that LiveData and its value all exist.
        DailyActivitySettingsFragment fragment4 = this.fragment;
        DailyActivityViewModel dailyActivityViewModel = fragment4.viewModel;
        if (dailyActivityViewModel != null) {
          LiveData visibility = dailyActivityViewModel.visibility;
          if (visibility != null) {
            Boolean visible = (Boolean) visibility.getValue();
            if (visible != null) {
              fragment4.updateUnitViews(visible.booleanValue());
            }
          }
        }
        break;
      case 4:
        Integer goal = (Integer) obj;
        DailyActivitySettingsFragment fragment5 = this.fragment;
        int intValue = goal.intValue();
        try {
          // The goal is stored under daily_activity_goal in the quickCallerPrefs preferences. Each
          // step is null-checked, so a missing manager, preference file or editor skips the write
          // silently.
          PrefsManager prefsManager = PrefsManager.factory.getInstance(fragment5.requireContext());
          if (prefsManager != null) {
            SharedPreferences prefs = prefsManager.getPreferences("quickCallerPrefs");
            if (prefs != null) {
              SharedPreferences.Editor edit = prefs.edit();
              if (edit != null) {
                SharedPreferences.Editor putInt = edit.putInt("daily_activity_goal", intValue);
                if (putInt != null) {
                  // commit writes synchronously on the calling thread; its boolean result is not
                  // checked here.
                  putInt.commit();
                }
              }
            }
          }
        } catch (Throwable th) {
          ErrorReporter.instance.logException(fragment5.getContext(), th, "DailyActivitySettingsFragment_updateStepGoal", NextWidgetInfo.INSTANCE);
        }
        DailyActivitySettingsBinding dailyActivitySettingsBinding4 = fragment5.binding;
        if (dailyActivitySettingsBinding4 != null) {
          TextView goalView = dailyActivitySettingsBinding4.goalInput;
          if (goalView != null) {
            // For example, a goal of 8000 sets the text "8000".
            goalView.setText(String.valueOf(goal));
          }
        }
        DailyActivitySettingsBinding dailyActivitySettingsBinding5 = fragment5.binding;
        if (dailyActivitySettingsBinding5 != null) {
          EditText goalInput = dailyActivitySettingsBinding5.goalInput;
          if (goalInput != null) {
            // The text just set is read back so the cursor can be placed after its last character.
            CharSequence text = goalInput.getText();
            if (text != null) {
              int length = text.length();
              DailyActivitySettingsBinding dailyActivitySettingsBinding6 = fragment5.binding;
              if (dailyActivitySettingsBinding6 != null) {
                EditText goalInput2 = dailyActivitySettingsBinding6.goalInput;
                if (goalInput2 != null) {
                  // Setting the selection to the text length moves the cursor to the end, for
                  // example index 4 for "8000", so further typing appends.
                  goalInput2.setSelection(length);
                }
              }
            }
          }
        }
        break;
      default:
        DailyActivitySettingsFragment fragment6 = this.fragment;
        DistanceUnit distanceUnit = (DistanceUnit) obj;
        // Only km and mi change the label. Any other unit, including null, returns without
        // touching the view.
        if (distanceUnit == DistanceUnit.km) {
          AppSettings appSettings = AppSettings.provider.getInstance(fragment6.requireContext());
          DailyActivitySettingsBinding dailyActivitySettingsBinding7 = fragment6.binding;
          // The unit text view is wrapped in a WeakReference, or a null is wrapped when there is
          // no binding, and passed to AppSettings with a string key and a resource id.
          appSettings.setStringToView(new WeakReference<>(dailyActivitySettingsBinding7 == null ? null : dailyActivitySettingsBinding7.distanceUnitText), "kilometers", R.string.widget_unit_km);
          break;
        } else if (distanceUnit == DistanceUnit.mi) {
          AppSettings appSettings2 = AppSettings.provider.getInstance(fragment6.requireContext());
          DailyActivitySettingsBinding dailyActivitySettingsBinding8 = fragment6.binding;
          appSettings2.setStringToView(new WeakReference<>(dailyActivitySettingsBinding8 == null ? null : dailyActivitySettingsBinding8.distanceUnitText), "miles", R.string.widget_unit_ft);
          break;
        } else {
          return;
        }
    }
  }
}
