/*
 * Handles clicks on the daily activity settings screen, with one listener instance per button,
 * chosen by its action code. Every branch reads state from the fragment's viewModel at click time,
 * so a null viewModel turns the graph toggle and the activate action into no-ops. The distance
 * branch builds a single-choice dialog from the viewModel's two unit labels and hands the choice
 * to UnitsDialogListener. Failures in dialog setup or widget activation go to ErrorReporter
 * instead of escaping the click.
 */
package dailyactivity

import analytics.AnalyticsEventType
import analytics.AnalyticsManager
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import errors.ErrorReporter
import app.fitness.DistanceUnit
import app.nextwidget.NextWidgetInfo.INSTANCE as NextWidgetInfo
import com.appnext.nextwidget.ui.WidgetSettingsActivity
import com.nextwidget.gp.R

/**
 * The action code picks the click behavior: 0 toggles the graph, 1 opens the distance unit dialog,
 * and any other value activates the widget.
 */
class DailyActivityClickListener(private val fragment: DailyActivitySettingsFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.viewModel?.toggleGraphShown()
            1 -> {
                AnalyticsManager.reportEvent(
                    fragment.requireContext(),
                    AnalyticsEventType.click,
                    "click_clicks_distance_opt"
                )
                // runCatching covers the builder, adapter and show calls, so any throw there is
                // logged under the showUnitsDialog tag rather than propagated.
                fragment.runCatching {
                    AlertDialog.Builder(requireContext()).also { builder ->
                        val units = arrayOf(
                            fragment.viewModel?.kilometersLabel?.value,
                            fragment.viewModel?.milesLabel?.value
                        )
                        val adapter =
                            ArrayAdapter(requireContext(), R.layout.rtl_list_item, R.id.text, units)
                        val unit: DistanceUnit? = fragment.viewModel?.distanceUnit?.value
                        // The enum ordinal is used as the row index, so DistanceUnit order must
                        // match the array: kilometers is row 0 and miles is row 1. An unknown unit
                        // preselects row 0.
                        val checkedItem = unit?.ordinal ?: 0
                        builder.setSingleChoiceItems(adapter, checkedItem, UnitsDialogListener(fragment))
                        builder.create().also { alertDialog ->
                            alertDialog.setCanceledOnTouchOutside(false)
                            alertDialog.show()
                        }
                    }
                }.onFailure { throwable ->
                    ErrorReporter.instance.logError(
                        fragment.context,
                        throwable,
                        "DailyActivitySettingsFragment_showUnitsDialog",
                        NextWidgetInfo
                    )
                }
            }
            else -> {
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    // The cast requires the host activity to be a WidgetSettingsActivity, and only
                    // exceptions thrown by activateWidget reach the reporter.
                    val widgetSettingsActivity = fragment.activity as WidgetSettingsActivity
                    try {
                        widgetSettingsActivity.activateWidget(true)
                    } catch (throwable: Throwable) {
                        ErrorReporter.instance.logError(
                            viewModel.app,
                            throwable,
                            "DailyActivityViewModel_onActivateClicked",
                            NextWidgetInfo
                        )
                    }
                }
            }
        }
    }
}
