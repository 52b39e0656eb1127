/*
 * Handles the daily goal screen's minus button (action 0) and its back button (any other action).
 * The minus path reads the current goal from the viewModel, rounds it down to the previous
 * GOAL_STEP multiple and clamps it to MIN_GOAL. It then publishes the new value, persists it on
 * the IO dispatcher and reports an analytics event, in that order. The back path pops the
 * activity's fragment back stack, finishing the activity first when the stack is already empty.
 * Errors in either path are logged through ErrorReporter with the viewModel's app as context.
 */
package dailyactivity

import analytics.AnalyticsEventType
import analytics.AnalyticsManager
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import errors.ErrorReporter
import app.nextwidget.NextWidgetInfo.INSTANCE as NextWidgetInfo
import com.appnext.nextwidget.ui.WidgetSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DailyGoalClickListener(private val fragment: DailyActivitySettingsFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    try {
                        val currentGoal = viewModel.dailyGoal.value
                        // A null goal starts from MIN_GOAL and a zero or negative goal starts from
                        // 0, and both end as MIN_GOAL after the clamp below.
                        var lowered = DailyActivityViewModel.MIN_GOAL
                        if (currentGoal != null) {
                            lowered = 0
                            if (currentGoal != 0 && currentGoal >= 0) {
                                try {
                                    // step down to the previous multiple of 500
                                    if (currentGoal % DailyActivityViewModel.GOAL_STEP == 0) {
                                        val candidate = currentGoal - DailyActivityViewModel.GOAL_STEP
                                        if (candidate >= 0) {
                                            lowered = candidate
                                        }
                                    } else {
                                        // Integer division truncates the remainder, so a goal of 3
                                        // * GOAL_STEP + k, with 0 < k < GOAL_STEP, drops to
                                        // exactly 3 * GOAL_STEP rather than a full step lower. An
                                        // exact 3 * GOAL_STEP takes the branch above instead and
                                        // becomes 2 * GOAL_STEP.
                                        val candidate = currentGoal / DailyActivityViewModel.GOAL_STEP * DailyActivityViewModel.GOAL_STEP
                                        if (candidate >= 0) {
                                            lowered = candidate
                                        }
                                    }
                                } catch (e: Throwable) {
                                    try {
                                        val showLogs: Boolean = java.lang.Boolean.FALSE
                                        if (showLogs) Log.e("AppnextLog", e.toString())
                                    } catch (logFailure: Throwable) {
                                        Log.e("AppnextLog", logFailure.toString())
                                    }
                                }
                            }
                        }
                        // the goal never drops below 500
                        val newGoal = if (lowered >= DailyActivityViewModel.MIN_GOAL) lowered else DailyActivityViewModel.MIN_GOAL
                        // The new goal is published before saving so the screen updates at once,
                        // while saveDailyGoal runs off the click thread on Dispatchers.IO.
                        viewModel.dailyGoal.value = newGoal
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.saveDailyGoal(newGoal)
                        }
                        AnalyticsManager.reportEvent(
                            viewModel.app,
                            AnalyticsEventType.click,
                            "click_decrease_daily_goal"
                        )
                    } catch (throwable: Throwable) {
                        ErrorReporter.instance.logError(
                            viewModel.app,
                            throwable,
                            "DailyActivityViewModel_onMinusClicked",
                            NextWidgetInfo
                        )
                    }
                }
            }
            else -> fragment.activity?.supportFragmentManager?.let { fragmentManager ->
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    val widgetSettingsActivity = fragment.activity as WidgetSettingsActivity
                    try {
                        // With no entries left there is nothing to go back to inside the activity,
                        // so it finishes. popBackStack is still requested and simply has no entry
                        // to pop.
                        if (fragmentManager.backStackEntryCount == 0) {
                            widgetSettingsActivity.finish()
                        }
                        fragmentManager.popBackStack()
                    } catch (throwable: Throwable) {
                        ErrorReporter.instance.logError(
                            viewModel.app,
                            throwable,
                            "QuickCallerViewModel_changeBtnClicked",
                            NextWidgetInfo
                        )
                    }
                }
            }
        }
    }
}
