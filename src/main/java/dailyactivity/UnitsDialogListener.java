/*
 * Handles a choice in the distance units dialog: item 0 selects kilometres, item 1 selects miles,
 * and any other index is ignored. The chosen unit is saved through the fragment and pushed into
 * the view model's distanceUnit LiveData. Then an analytics click event is sent and the dialog is
 * dismissed. Each stage has its own error reporting, so a view model failure still lets the event
 * and dismissal run.
 */
package dailyactivity;

import android.content.Context;
import android.content.DialogInterface;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import errors.ErrorReporter;
import app.fitness.DistanceUnit;
import app.nextwidget.NextWidgetInfo;

public final class UnitsDialogListener implements DialogInterface.OnClickListener {
  public final DailyActivitySettingsFragment fragment;

  public UnitsDialogListener(DailyActivitySettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    DailyActivitySettingsFragment fragment = this.fragment;
    AnalyticsEventType click = AnalyticsEventType.click;
    Context context;
    String eventName;
    if (which != 0) {
      if (which != 1) {
        return;
      }
      // A failure while saving the unit or getting the context is reported and ends the handler.
      // The dialog then stays open and no event is sent.
      try {
        DistanceUnit unit = DistanceUnit.mi;
        fragment.saveUnitType(unit);
        DailyActivityViewModel dailyActivityViewModel = fragment.viewModel;
        if (dailyActivityViewModel != null) {
          // LiveData.setValue throws when called off the main thread. This inner catch keeps such
          // a failure from reaching the outer one, so the saved choice still produces its event.
          try {
            dailyActivityViewModel.distanceUnit.setValue(unit);
          } catch (Throwable viewModelError) {
            ErrorReporter.instance.logException(dailyActivityViewModel.context, viewModelError, "DailyActivityViewModel_onUnitFTSelected", NextWidgetInfo.INSTANCE);
          }
        }
        // context and eventName are assigned only on these success paths. Both catch blocks
        // return, so the shared reporting step below always has values for them.
        context = fragment.requireContext();
        eventName = "click_set_distance_ft";
      } catch (Throwable th) {
        ErrorReporter.instance.logException(fragment.requireContext(), th, "DailyActivitySettingsFragment_showUnitsDialog", NextWidgetInfo.INSTANCE);
        return;
      }
    } else {
      try {
        DistanceUnit unit2 = DistanceUnit.km;
        fragment.saveUnitType(unit2);
        DailyActivityViewModel dailyActivityViewModel2 = fragment.viewModel;
        if (dailyActivityViewModel2 != null) {
          try {
            dailyActivityViewModel2.distanceUnit.setValue(unit2);
          } catch (Throwable viewModelError2) {
            ErrorReporter.instance.logException(dailyActivityViewModel2.context, viewModelError2, "DailyActivityViewModel_onUnitKMSelected", NextWidgetInfo.INSTANCE);
          }
        }
        context = fragment.requireContext();
        eventName = "click_set_distance_KM";
      } catch (Throwable th2) {
        ErrorReporter.instance.logException(fragment.requireContext(), th2, "DailyActivitySettingsFragment_showUnitsDialog", NextWidgetInfo.INSTANCE);
        return;
      }
    }
    // Reporting and dismissing share one try, so if reporting throws, the dialog is left open.
    try {
      AnalyticsManager.reportEvent(AnalyticsManager.instance, context, click, eventName, false, null, 248);
      dialog.dismiss();
    } catch (Throwable th3) {
      ErrorReporter.instance.logException(fragment.requireContext(), th3, "DailyActivitySettingsFragment_showUnitsDialog", NextWidgetInfo.INSTANCE);
    }
  }
}
