/*
 * Routes one click to one of nine behaviours, chosen by the integer given at construction. Each
 * behaviour casts the stored callBack object to the host type it expects, then reaches into that
 * host's binding, view model, activity or listener. Only the caller keeps the index and host in
 * step, so a host that does not match its index fails with ClassCastException at the cast. Several
 * branches catch failures and report them through ErrorReporter with their own tag string, so
 * those failures do not leave onClick; other branches have no guard.
 */
package app.clicklisteners

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import android.view.View
import analytics.AnalyticsEventType
import analytics.AnalyticsManager
import app.about.AboutFragment
import app.nextwidget.NextWidgetInfo
import app.survey.InterestFragment
import app.worldclock.addclock.AddClockFragment
import app.clock.ui.FullClockViewHolder
import com.appnext.appnexttestapp.MainActivity
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.DialogActivity
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.action_panel.ActionPanelFragment
import com.appnext.nextwidget.modules.survey.ui.SurveyActivity
import com.google.gson.Gson
import com.nextwidget.gp.BuildConfig.SHOW_LOGS
import com.nextwidget.gp.R
import actions.ContactActionsAdapter
import errors.ErrorReporter
import functions.WidgetSettingsFragment
import widget.quickcaller.ActivityRecognitionPermission

/**
 * callBack is held as Any, and fragment only picks the branch; nothing is checked at construction,
 * so a wrong pairing shows up only when a click arrives.
 */
class SurveyClickListener(private val callBack : Any, private val fragment : Int) : View.OnClickListener{

    override fun onClick(view: View) {
        // Shared click event type; only branches 2 and 6 use it in their analytics calls.
        val eventType = AnalyticsEventType.click
        // Set only in branch 4, and only when the interest fragment's host is a SurveyActivity; it
        // stays null in every other branch.
        var activity : SurveyActivity? = null
        when(fragment){
            /**
             * MainActivity
             *  opens the privacy policy page
             */
            0 -> {
                val activity = callBack as MainActivity
                // Uri.parse does not validate the string, so the privacy policy URL goes as it
                // stands to whichever app handles ACTION_VIEW for it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.privacyPolicyUrl))
                // The new-task flag makes the viewer start in its own task rather than on this
                // activity's stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            }
            /**
             * DialogActivity
             *  accepts user btn click to hide the dialog fragments and close the dialog
             */
            1 -> {
                val dialogActivity  = callBack as DialogActivity
                try {
                    // The header and the navigation host are hidden first, then the activity is
                    // finished; a failure in any of the three steps is reported under the
                    // DialogActivity_closeDialog tag, and if finish was not reached the dialog
                    // stays open.
                    dialogActivity.mBinding.dialogHeaderContainer.visibility = View.INVISIBLE
                    dialogActivity.mBinding.navHostFragment.visibility = View.INVISIBLE
                    dialogActivity.finish()
                }catch (e : Throwable){
                    ErrorReporter.report(dialogActivity.applicationContext, e, "DialogActivity_closeDialog", NextWidgetInfo.INSTANCE)
                }
            }
            /**
             * ActionPanelFragment
             *  accepts user btn click to open the user default contact application and to view the specific contact
             */
            2 -> {
                val actionPanelFragment  = callBack as ActionPanelFragment
                val binding = actionPanelFragment.binding
                // Nothing happens unless the binding, its root view and the fragment's contactItem
                // are all non-null; the root view serves only as the context for error reports.
                binding?.let { binding ->
                    val view = binding.root
                    view?.let { v ->
                        actionPanelFragment.contactItem?.let { item ->
                            val viewModel = actionPanelFragment.viewModel
                            val activity = actionPanelFragment.activity as DialogActivity
                            try {
                                // When the view model has no application, the analytics event is
                                // skipped rather than failing.
                                viewModel.application?.let { a ->
                                    AnalyticsManager.reportEvent(a, eventType, "view_contact_action_panel", true)
                                }
                                // Without an id the contacts app is not opened, but the dialog
                                // activity is still finished below.
                                if (item.id != null) {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    // The id is appended as a path segment, so id 42 gives the
                                    // Contacts content URI followed by /42, which ACTION_VIEW
                                    // opens as that single contact.
                                    val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, item.id.toString())
                                    intent.data = uri
                                    // The activity is started from the application context, which
                                    // is not an activity, so the new-task flag is required for
                                    // startActivity to work.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    viewModel.application.startActivity(intent)
                                }
                                activity.finish()
                            }catch (e : Throwable){
                                ErrorReporter.report(v.context, e, "ActionPanelViewModel_onClickCallContactBtn", NextWidgetInfo.INSTANCE)
                            }
                        }
                    }
                }
            }
            /**
             *  ContactActionsAdapter
             *  asks the listener to start a WhatsApp video call with the contact
             */
            3 -> {
                val fragment = callBack as ContactActionsAdapter
                // The call happens only when the adapter has an action listener; the contact and a
                // video-call MIME type string are passed on unchanged.
                fragment.actionListener?.onActionClick(fragment.contact, "vnd.android.cursor.item/vnd.com.whatsapp.video.call")
            }
            /**
             *  InterestFragment
             *  accepts user click to submit its interests and sends the survey
             */
            4 -> {
                val interestFragment = callBack as InterestFragment
                // Gson serialises the current interests value into JSON for the event payload; a
                // null value becomes the JSON literal null.
                val itemsJson = Gson().toJson(interestFragment.getViewModel().interests?.value)
                // The fragment must be attached when clicked, because requireContext throws
                // IllegalStateException otherwise.
                AnalyticsManager.reportEvent(interestFragment.requireContext(), AnalyticsEventType.view, "interests_selected", true, itemsJson)
                val viewModel = interestFragment.getViewModel()
                val context = interestFragment.requireContext()
                try {
                    try {
                        // Debug logging runs only when SHOW_LOGS is set in the build
                        // configuration.
                        if (SHOW_LOGS) {
                            Log.d("AppnextLog", "SurveyViewModel_sendSurveyToServer")
                        }
                    } catch (e: Throwable) {
                        Log.e("AppnextLog", e.toString())
                    }
                    AnalyticsManager.reportEvent(context, AnalyticsEventType.view, "completed_survey", true)
                    // Age, gender and interests are read at click time and passed as they are,
                    // nulls included; any throw from here on is reported under the
                    // SurveyViewModel_sendSurveyToServer tag.
                    ActivityRecognitionPermission.sendSurvey(viewModel.age.value, viewModel.gender.value, viewModel.interests.value, context)
                } catch(e: Throwable) {
                    ErrorReporter.report(context, e, "SurveyViewModel_sendSurveyToServer", NextWidgetInfo.INSTANCE)
                }
                // The outer catch only reports, so onSurveyCompleted runs even when sending
                // failed; it is skipped when the host activity is not a SurveyActivity.
                interestFragment.activity?.let { if (it is SurveyActivity) activity = it }
                activity?.onSurveyCompleted()
            }
            /**
             * AddClockFragment
             *  hands the fragment manager to the view model to head back
             */
            5 -> {
                val addClockFragment = callBack as AddClockFragment
                // onClickBackBtn receives the activity's supportFragmentManager only when the
                // binding, its root and the host activity all exist; otherwise the click is
                // ignored.
                addClockFragment.binding?.let { bin ->
                    bin.root?.let {
                        addClockFragment.activity?.let { act ->
                            act.supportFragmentManager?.let {  form ->
                                addClockFragment.addClockViewModel.onClickBackBtn(form)
                            }
                        }
                    }
                }
            }
            /**
             * FullClockViewHolder
             *  reports the edit click, forwards the position to the listener and clicks the action button
             */
            6 -> {
                val clockViewHolder = callBack as FullClockViewHolder
                clockViewHolder.itemView.context?.let {
                    // The event is reported with false as its last flag, while branch 2 and the
                    // interests event in branch 4 pass true.
                    AnalyticsManager.reportEvent(it, eventType, "click_edit_button", false)
                }
                val listener = clockViewHolder.listener
                // The edit click is forwarded through onAddClock with the row's binding adapter position.
                listener?.onAddClock(clockViewHolder.bindingAdapterPosition)
                // callOnClick runs the OnClickListener set on actionButton right away, after the
                // row listener has been told, with no touch event and no click sound.
                clockViewHolder.binding.actionButton.callOnClick()
            }
            /**
             *  AboutFragment
             *  accepts user click to head back from the about section
             */
            7 -> {
                val aboutFragment = callBack as AboutFragment
                // The clicked view itself is passed to onBackClicked.
                aboutFragment.onBackClicked(view)
            }
            /**
             *  WidgetSettingsFragment
             *  shows the AboutFragment in the fragment container and adds it to the back stack
             */
            else -> {
                val widgetSettingsFragment = callBack as WidgetSettingsFragment
                widgetSettingsFragment.activity?.let { act ->
                    act.supportFragmentManager?.let { form ->
                        val viewModel = widgetSettingsFragment.widgetSettingsViewModel
                        try {
                            val aboutFragment = AboutFragment()
                            val transaction = form.beginTransaction()
                            // replace removes whatever fragment sits in fragmentContainer and
                            // shows a new AboutFragment there; addToBackStack(null) records the
                            // change without a name, so Back restores the previous fragment.
                            transaction.replace(R.id.fragmentContainer, aboutFragment)
                            transaction.addToBackStack(null)
                            // commit schedules the transaction rather than running it at once, and
                            // it throws if the activity state is already saved; the catch reports
                            // that case.
                            transaction.commit()
                        } catch (e: Throwable) {
                            ErrorReporter.report(viewModel.application, e, "WidgetSettingsViewModel_onClickAbout", NextWidgetInfo.INSTANCE)
                        }
                    }
                }
            }
        }
    }
}
