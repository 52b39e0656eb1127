/*
 * Routes clicks from several unrelated screens through one listener class: the constructor takes
 * the owning object as Any plus an action code, and onClick casts that object to the type the code
 * expects. Each code is therefore bound to one target type, such as 0 to WeeklyProgressAdapter, 2
 * to ActionPanelFragment, 5 to ContactViewHolder and any unlisted code to WidgetSettingsFragment.
 * A mismatched pair throws ClassCastException at click time. Branches forward to a callback on the
 * target, navigate, pop the fragment back stack or open a link, and several wrap their work so
 * failures are logged through ErrorReporter.
 */
package dailyactivity

import analytics.AnalyticsEventType
import analytics.AnalyticsManager
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import app.contacts.QuickCallerSettingsFragment
import actions.ContactActionsAdapter
import app.contacts.ui.ContactViewHolder
import errors.ErrorReporter
import app.nextwidget.NextWidgetInfo.INSTANCE as NextWidgetInfo
import app.survey.AgeFragment
import app.survey.GenderFragment
import app.dailyactivity.WeeklyTimelineFragment
import dailyactivity.WeeklyProgressAdapter
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.DialogActivity
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.action_panel.ActionPanelFragment
import com.appnext.nextwidget.ui.WidgetSettingsActivity
import com.nextwidget.gp.R
import functions.WidgetSettingsFragment

class MultiActionClickListener(fragment: Any, private val action: Int) : View.OnClickListener {
    /**
     * Kept as Any because the target type differs per action, and it is only cast inside onClick.
     */
    private val target = fragment

    override fun onClick(v: View?) {
        val click = AnalyticsEventType.click
        when (action) {
            // A null listener on the adapter makes this click a no-op.
            0 -> (target as WeeklyProgressAdapter).listener?.onItemClicked()
            // This is back navigation: when the back stack is empty the activity is finished, and
            // popBackStack is still requested. A null activity or viewModel skips everything.
            1 -> (target as WeeklyTimelineFragment).let { page ->
                page.activity?.supportFragmentManager?.let { fragmentManager ->
                    val viewModel = page.viewModel
                    if (viewModel != null) {
                        val widgetSettingsActivity = page.activity as WidgetSettingsActivity
                        try {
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
            2 -> (target as ActionPanelFragment).let { panel ->
                panel.binding?.root?.let { view ->
                    val viewModel = panel.viewModel
                    panel.activity as DialogActivity
                    try {
                        // The event is reported only when the viewModel holds an app, but
                        // navigation to the contacts actions destination happens either way.
                        viewModel.app?.let { app ->
                            AnalyticsManager.reportEvent(app, click, "choose_action_action_panel", true)
                        }
                        // The nav controller is looked up from the panel's binding root, so a null
                        // binding skips both analytics and navigation.
                        Navigation.findNavController(view)
                            .navigate(R.id.action_nav_action_panel_fragment_to_nav_contacts_actions_fragment)
                    } catch (throwable: Throwable) {
                        ErrorReporter.instance.logError(
                            view.context,
                            throwable,
                            "ActionPanelViewModel_onClickCallContactBtn",
                            NextWidgetInfo
                        )
                    }
                }
            }
            // Forwards the adapter's contact together with the fixed action label "whatsapp
            // message" to the listener, if one is set.
            3 -> (target as ContactActionsAdapter).let { adapter ->
                adapter.listener?.onActionClicked(adapter.contact, "whatsapp message")
            }
            4 -> (target as QuickCallerSettingsFragment).let { settings ->
                settings.activity?.supportFragmentManager?.let { fragmentManager ->
                    val viewModel = settings.mQuickCallerViewModel
                    // Uses the same back logic as code 1, driven by the
                    // QuickCallerSettingsFragment's activity, and mQuickCallerViewModel supplies
                    // the context for error reports.
                    val widgetSettingsActivity = settings.activity as WidgetSettingsActivity
                    try {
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
            5 -> (target as ContactViewHolder).let { holder ->
                holder.itemView.context?.let { context ->
                    AnalyticsManager.reportEvent(
                        context,
                        click,
                        "click_remove_button_edit_page"
                    )
                }
                // The remove callback gets the holder's current position, which is NO_POSITION (-1)
                // if the holder is no longer bound.
                holder.listener?.onRemoveClick(holder.adapterPosition)
                // This clicks the row's three-dot toggle (removeButton), which slides the row's
                // Remove and Change buttons away again.
                holder.binding.removeButton.callOnClick()
            }
            // Codes 6 and 7 submit fixed survey answers, "30" to the age page and "female" to the
            // gender page, straight to the fragment's handler.
            6 -> (target as AgeFragment).onAnswerSelected("30")
            7 -> (target as GenderFragment).onAnswerSelected("female")
            else -> (target as WidgetSettingsFragment).let { settings ->
                val viewModel = settings.widgetSettingsViewModel
                try {
                    // A null privacy policy URL, or no app able to handle the VIEW intent, throws
                    // here and is logged rather than crashing.
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(viewModel.privacyPolicyUrl.value))
                    // The activity is started from the application context rather than an
                    // Activity, which Android only allows with FLAG_ACTIVITY_NEW_TASK.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ContextCompat.startActivity(viewModel.application, intent, null)
                } catch (throwable: Throwable) {
                    ErrorReporter.instance.logError(
                        viewModel.application,
                        throwable,
                        "WidgetSettingsViewModel_onClickPrivacyPolicy",
                        NextWidgetInfo
                    )
                }
            }
        }
    }
}
