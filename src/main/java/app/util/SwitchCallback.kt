/*
 * Applies an observed value to one of several fragments, chosen by the kind given to the
 * constructor. Kinds 1 through 4 each select a specific fragment, and any other kind falls back to
 * the widget settings fragment. Each branch casts both target and the emitted value to the types
 * that branch expects. A kind that does not match target's runtime type therefore fails with a
 * ClassCastException on the first emission.
 */
package app.util

import android.database.Cursor
import androidx.lifecycle.Observer
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.action_panel.ActionPanelFragment
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.panel_header.QuickActionPanelHeaderFragment
import app.contacts.QuickCallerSettingsFragment
import contacts.Contact
import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem
import app.dailyactivity.WeeklyProgressAdapter
import app.dailyactivity.WeeklyTimelineFragment
import functions.WidgetSettingsFragment
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * The same target and kind are used for every emission, so one instance serves a single fragment.
 */
class SwitchCallback(val target: Any?, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            1 -> {
                val tar = target as WeeklyTimelineFragment
                // A null list throws at data!!, so the observed source must emit non-null lists
                // here.
                val data = o as List<FitnessDailyItem>?
                tar.binding?.recyclerView?.let {
                    // A new adapter is built on each emission instead of refreshing the current
                    // one; nothing happens while binding or recyclerView is null.
                    it.adapter = WeeklyProgressAdapter(data!!)
                }
                return
            }

            2 -> {
                val tar = target as ActionPanelFragment
                val text = o as String?
                tar.binding?.chooseActionTv?.text = text
                return
            }

            3 -> {
                val tar = target as QuickActionPanelHeaderFragment
                val text = o as String?
                tar.binding?.titleText?.text = text
                return
            }

            4 -> {
                val tar = target as QuickCallerSettingsFragment
                val contactsList = o as ArrayList<Contact>?
                if (!contactsList.isNullOrEmpty()) {
                    tar.contacts = contactsList
                    tar.contactsAdapter?.let { adapter ->
                        try {
                            adapter.contacts = contactsList
                            adapter.notifyDataSetChanged()
                        } catch (e: Throwable) {
                        }
                    }
                    (tar.touchCallback
                        ?: throw NullPointerException("null cannot be cast to non-null type com.appnext.nextwidget.modules.quick_caller.ui.quick_caller_settings.DragHelper")).also { helper ->
                        helper.contacts = tar.contacts
                    }
                }
                return
            }

            else -> {
                // Every kind other than 1 to 4 lands here.
                val tar = target as WidgetSettingsFragment
                val text = o as String?
                tar.binding?.titleText?.text = text
                return
            }
        }
    }
}
