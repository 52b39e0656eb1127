/*
 * Sends one click to one of eleven behaviours, chosen by the integer given at construction, and
 * casts the stored callBack to the host type each behaviour expects, as the survey listener in
 * this package does. The behaviours pin the home-screen widget, step the daily activity goal,
 * leave the contact action panel for settings, and handle contact and clock list row buttons.
 * Others answer survey questions, navigate back, or open the terms page. A host that does not
 * match its index throws ClassCastException at the cast, and only branches that wrap their work in
 * try report errors through ErrorReporter.
 */
package app.clicklisteners

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.AnalyticsEventType
import analytics.AnalyticsManager
import app.about.AboutFragment
import app.contacts.ui.ContactViewHolder
import app.nextwidget.NextWidgetInfo
import app.survey.AgeFragment
import app.survey.GenderFragment
import app.worldclock.ui.WorldClockSettingsFragment
import app.clock.ui.FullClockViewHolder
import com.appnext.appnexttestapp.MainActivity
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.DialogActivity
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.action_panel.ActionPanelFragment
import com.appnext.nextwidget.provider.AppnextWidgetProvider
import com.appnext.nextwidget.ui.WidgetSettingsActivity
import com.nextwidget.gp.BuildConfig.SHOW_LOGS
import actions.ContactActionsAdapter
import dailyactivity.DailyActivitySettingsFragment
import errors.ErrorReporter
import functions.WidgetSettingsFragment

/**
 * The integer is read only inside onClick, so every value from 10 upward and every negative value
 * falls to the WidgetSettingsFragment branch.
 */
class WidgetClickListener(private val callBack : Any, private val fragment : Int) : View.OnClickListener{
    override fun onClick(view: View) {
        val eventType = AnalyticsEventType.click
        when(fragment){
            /**
             * MainActivity
             *  asks the launcher to pin the widget to the home screen, then closes the activity
             */
            0 -> {
                val activity = callBack as MainActivity
                // The !! turns a missing AppWidgetManager service into a NullPointerException at
                // this point.
                val appWidgetManager = activity
                        .getSystemService(
                                AppWidgetManager::class.java)!!
                val myProvider = ComponentName(activity, AppnextWidgetProvider::class.java)
                // The bundle is empty, so no extra options go with the pin request.
                val bundle = Bundle()
                // Support depends on the current launcher; when it is lacking, the user sees only
                // a toast.
                if (appWidgetManager.isRequestPinAppWidgetSupported) {
                    // The provider receives "widgetAdded" once the widget has been pinned
                    val callbackIntent = Intent(activity, AppnextWidgetProvider::class.java).apply {
                        action = "widgetAdded"
                    }
                    // Request code 0 with FLAG_MUTABLE wraps the callback intent as a broadcast
                    // PendingIntent; a later request with the same code and an equal intent reuses
                    // the same PendingIntent.
                    val successCallback = PendingIntent.getBroadcast(activity, 0, callbackIntent, PendingIntent.FLAG_MUTABLE)
                    appWidgetManager.requestPinAppWidget(myProvider, bundle, successCallback)
                }else{
                    Toast.makeText(activity, "not supported", Toast.LENGTH_SHORT).show()
                }
                // The activity closes right after the request in both cases, so it does not wait
                // for the user's answer to the launcher's pin prompt.
                activity.finish()
            }
            /**
             * DailyActivitySettingsFragment
             *  raises the daily goal to the next step of 500, at most 60000
             */
            1 -> {
                val dailyActivityFragment = callBack as DailyActivitySettingsFragment
                val viewModel = dailyActivityFragment.viewModel
                viewModel?.let {
                    try {
                        // value stays null when dailyGoal holds nothing, and that path later
                        // stores and saves 0.
                        val value : Int?
                        value = viewModel.dailyGoal.value?.let { startValue ->
                            var newValue = 0
                            try {
                                // Rounds up to the next multiple of 500: 1500 is already a
                                // multiple and becomes 2000, 1200 gives (1200/500 + 1) * 500 = (2
                                // + 1) * 500 = 1500, and 0 becomes 500.
                                newValue = if (startValue % 500 == 0){
                                    startValue + 500
                                }else{
                                    newValue = ((startValue / 500) + 1) * 500
                                    newValue
                                }
                            }catch (e : Throwable){
                                try {
                                    if (SHOW_LOGS) {
                                        Log.e("AppnextLog", e.toString())
                                    }
                                }catch (e : Throwable){
                                    Log.e("AppnextLog", e.toString())
                                }
                            }
                            // If the step threw, newValue keeps its initial 0, and that 0 is what
                            // gets stored.
                            newValue
                        }
                        // Caps the result at 60000: 59800 rounds up to 60000, and 60000 steps to
                        // 60500 and is cut back to 60000.
                        val finalValue = if (value != null && value > 60000) 60000 else value

                        // The LiveData is set on the click thread so observers see the new goal at
                        // once; saving runs on the IO dispatcher in viewModelScope and is
                        // cancelled along with the view model.
                        viewModel.dailyGoal.value = finalValue ?: 0
                        val goal = finalValue ?: 0
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.saveDailyGoal(goal)
                        }
                        // This event has no flag argument, unlike the action panel and row events
                        // in this file.
                        AnalyticsManager.reportEvent(viewModel.application, eventType, "click_increase_daly_goal")
                    }catch (e: Throwable) {
                        ErrorReporter.report(viewModel.application, e, "DailyActivityViewModel_onPlusClicked", NextWidgetInfo.INSTANCE)
                    }
                }
            }
            /**
             * ActionPanelFragment
             *  closes the dialog and opens WidgetSettingsActivity to edit the contact
             */
            2 -> {
                val actionPanelFragment  = callBack as ActionPanelFragment
                val binding = actionPanelFragment.binding
                // Runs only when the binding and its root exist; the root supplies the context for
                // error reports.
                binding?.let { binding2 ->
                    val view = binding2.root
                    view?.let { v ->
                        val viewModel = actionPanelFragment.viewModel
                        val activity = actionPanelFragment.activity as DialogActivity
                        try {
                            viewModel.application?.let { a ->
                                AnalyticsManager.reportEvent(a, eventType, "edit_contact_action_panel", true)
                            }
                            // The settings activity is started from the application context, hence
                            // the new-task flag; the boolean extra is set for
                            // WidgetSettingsActivity to read.
                            val intent = Intent(viewModel.application, WidgetSettingsActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                putExtra("arrivedFromActionPanel", true)
                            }
                            // The dialog activity is finished before the settings activity starts;
                            // errors use the same tag as the view-contact branch of the survey
                            // listener.
                            activity.finish()
                            viewModel.application.startActivity(intent)
                        }catch (e : Throwable){
                            ErrorReporter.report(v.context, e, "ActionPanelViewModel_onClickCallContactBtn", NextWidgetInfo.INSTANCE)
                        }
                    }
                }
            }
            /**
             *  ContactActionsAdapter
             *  asks the listener to start a WhatsApp voice call with the contact
             */
            3 -> {
                val contactActionsAdapter = callBack as ContactActionsAdapter
                // Same shape as branch 3 of the survey listener, but with a voice-call MIME type
                // string.
                contactActionsAdapter.actionListener?.onActionClick(contactActionsAdapter.contact, "vnd.android.cursor.item/vnd.com.whatsapp.voip.call")
            }
            /**
             *  ContactViewHolder
             *  reports the edit click, forwards the position to the listener and clicks the action button
             */
            4 -> {
                val contactViewHolder = callBack as ContactViewHolder
                contactViewHolder.itemView.context?.let {
                    // Reported with false as the last flag, as in the survey listener's clock edit
                    // branch.
                    AnalyticsManager.reportEvent(it, eventType, "click_edit_button_edit_page", false)
                }
                val listener = contactViewHolder.listener
                // The edit click is forwarded through onEditClick, and the adapter position
                // comes from adapterPosition.
                listener?.onEditClick(contactViewHolder.adapterPosition)
                // Runs the action button's own OnClickListener synchronously after the row
                // listener call.
                contactViewHolder.binding.actionButton.callOnClick()
            }
            /**
             *  AgeFragment
             *  submits the age
             */
            5 -> {
                val ageFragment = callBack as AgeFragment
                ageFragment.setAge("40")
            }
            /**
             *  GenderFragment
             *  submits the gender
             */
            6 -> {
                val genderFragment = callBack as GenderFragment
                genderFragment.setGender("other")
            }
            /**
             * WorldClockSettingsFragment
             *  closes the settings activity when the back stack is empty, then pops the back stack
             */
            7 -> {
                val worldClockSettingsFragment = callBack as WorldClockSettingsFragment
                worldClockSettingsFragment.activity?.let { act ->
                    act.supportFragmentManager?.let { form ->
                        val clockViewModel = worldClockSettingsFragment.mWorldClockViewModel
                        val activity = worldClockSettingsFragment.activity as WidgetSettingsActivity
                        try {
                            // With an empty back stack the settings activity is finished, and
                            // popBackStack then has nothing to pop; otherwise the top entry is
                            // popped asynchronously and the activity stays open.
                            if (form.backStackEntryCount == 0) {
                                activity.finish()
                            }
                            form.popBackStack()
                        }catch (e : Throwable){
                            ErrorReporter.report(clockViewModel.application, e, "QuickCallerViewModel_changeBtnClicked", NextWidgetInfo.INSTANCE)
                        }
                    }
                }
            }
            /**
             * FullClockViewHolder
             *  reports the remove click, forwards the position to the listener and clicks the action button
             */
            8 -> {
                val clockViewHolder = callBack as FullClockViewHolder
                clockViewHolder.itemView.context?.let {
                    // Unlike the edit branches, reportEvent gets no flag argument here.
                    AnalyticsManager.reportEvent(it, eventType, "click_remove_button")
                }
                val listener = clockViewHolder.listener
                // The remove click reaches onDeleteClock with the row's binding adapter position.
                listener?.onDeleteClock(clockViewHolder.bindingAdapterPosition)
                // Runs the action button's own OnClickListener synchronously after onDeleteClock.
                clockViewHolder.binding.actionButton.callOnClick()
            }
            /**
             *  AboutFragment
             *  accepts user click to head back from the about section
             */
            9 -> {
                val aboutFragment = callBack as AboutFragment
                // Same as branch 7 of the survey listener: the clicked view goes to onBackClicked.
                aboutFragment.onBackClicked(view)
            }
            /**
             *  WidgetSettingsFragment
             *  opens the terms and conditions page
             */
            else -> {
                val widgetSettingsFragment = callBack as WidgetSettingsFragment
                val viewModel = widgetSettingsFragment.widgetSettingsViewModel
                try {
                    // termsAndConditionsUrl is read at click time; any failure in parsing it or
                    // building or starting the intent is reported under the
                    // WidgetSettingsViewModel_onClickTermsAndConditions tag.
                    val intentUrl = Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.termsAndConditionsUrl.value))
                    intentUrl.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // ContextCompat.startActivity with null options acts as a plain startActivity
                    // on the application context, which needs the new-task flag set above.
                    ContextCompat.startActivity(viewModel.application, intentUrl, null)
                }catch (e : Throwable){
                    ErrorReporter.report(viewModel.application, e, "WidgetSettingsViewModel_onClickTermsAndConditions", NextWidgetInfo.INSTANCE)
                }
            }
        }
    }
}
