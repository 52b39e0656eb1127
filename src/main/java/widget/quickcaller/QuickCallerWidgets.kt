/*
 * Draws the quick-caller module of the home-screen widget. It loads the saved contacts, seeding
 * five empty slots on first use, and colours the background, title and divider from the widget
 * structure settings. Each slot is then filled by its position with a photo, a placeholder or a
 * short name label, and tapping it sends a broadcast to QuickCallerActionReceiver. The four
 * private id lists are indexed by a contact's position, so positions must lie in 0..4. The views
 * are merged into the given widget ids, and a one-time view event is reported, guarded by a
 * boolean preference.
 */
package widget.quickcaller

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import analytics.AnalyticsEventType
import analytics.AnalyticsManager
import app.nextwidget.NextWidgetInfo
import com.appnext.nextwidget.modules.quick_caller.QuickCallerActionReceiver
import com.appnext.nextwidget.modules.quick_caller.database.QuickCallerDB
import com.nextwidget.gp.BuildConfig
import com.nextwidget.gp.R
import app.images.ImagesManager
import java.util.Locale
import contacts.Contact
import modules.ModuleType
import com.google.gson.Gson
import errors.ErrorReporter
import widget.PrefsManager
import widget2.AppSettings
import widget2.WidgetStructureManager

class QuickCallerWidgets {
    companion object {

        /**
         * The lock is the companion object, so overlapping calls run one after another and cannot
         * interleave the empty-check and the seeding below.
         */
        @Synchronized fun updateContacts(context: Context, ids: IntArray) {
            try {
                try {
                    if (BuildConfig.SHOW_LOGS) {
                        Log.d("AppnextLog", "setQuickCallerContacts: start")
                    }
                } catch (e: Throwable) {
                    Log.e("AppnextLog", e.toString())
                }

                val contactDao = QuickCallerDB.provider.get(context).getContactDao()
                // If the DAO or its result is null, this non-null cast throws, and the outer catch
                // reports it, so nothing is drawn. The list must be mutable because empty slots
                // are appended to it.
                val contactList : MutableList<Contact> = contactDao?.getAll() as ArrayList<Contact>

                if (contactList.isEmpty()) {
                    // if there not saved contacts, prepare 5 empty contacts
                    (0..4).forEach {
                        // Positions 0 to 4 match the five entries in each id list at the end of
                        // the class.
                        contactList.add(Contact().apply { position = it })
                    }
                    // Saving the seeded slots means later calls load five rows instead of seeding
                    // again.
                    contactDao?.saveAll(contactList)
                }

                try {
                    if (BuildConfig.SHOW_LOGS) {
                        Log.d("AppnextLog", "setQuickCallerContacts: contacts loaded")
                    }
                } catch (e: Throwable) {
                    Log.e("AppnextLog", e.toString())
                }

                val remoteViews = RemoteViews(context.packageName, R.layout.widget_quick_caller_layout)
                // first: background drawable, second: position of the module in the widget
                val quickCallerBackground = WidgetStructureManager.getModuleBackground(context, ModuleType.QuickCaller)

                // The first element of the pair is a drawable resource id. The second element is
                // used below to decide on the divider.
                remoteViews.setImageViewResource(R.id.moduleBackgroundQuickCaller, quickCallerBackground.first)

                // Color.parseColor throws on a malformed colour string. That throwable reaches the
                // outer catch, and the widget is not updated.
                remoteViews.setInt(R.id.moduleBackgroundQuickCaller, "setColorFilter", Color.parseColor(WidgetStructureManager.getModulesBackgroundColor(context)))
                remoteViews.setTextColor(R.id.quick_caller_title, Color.parseColor(WidgetStructureManager.getModuleTitleTextColor(context)))
                remoteViews.setTextViewText(
                        R.id.quick_caller_title,
                        AppSettings.stringProvider.get(context).getString("quick_caller_title", R.string.widget_quick_caller))

                // The divider shows under every module but the last (top or middle) with dividers enabled; it is
                // made invisible, not gone, so the layout keeps its height in both cases.
                if ((quickCallerBackground.second == WidgetStructureManager.ItemPosition.TOP ||
                                quickCallerBackground.second == WidgetStructureManager.ItemPosition.MIDDLE) &&
                        WidgetStructureManager.shouldShowDivider(context)) {
                    remoteViews.setViewVisibility(R.id.bottomDividerQuickCaller, View.VISIBLE)
                    remoteViews.setInt(R.id.bottomDividerQuickCaller, "setColorFilter", Color.parseColor(WidgetStructureManager.getDividersColor(context)))
                } else {
                    remoteViews.setViewVisibility(R.id.bottomDividerQuickCaller, View.INVISIBLE)
                }

                for (contact in contactList) {
                    val intent = Intent(context, QuickCallerActionReceiver::class.java)
                    // The position picks the view ids for this slot. A null position throws here,
                    // and any value outside 0..4 throws on the list lookups.
                    val pos = contact.position!!
                    val photoUriStr = contact.photoUri
                    val number = contact.phoneNumber
                    val contactName = contact.name
                    // A contact with a photo but a blank number matches no branch. Its views keep
                    // their current state, and the intent is sent with no action. A number made
                    // only of spaces still counts as present in the third branch.
                    when {
                        // contact with photo: show the photo
                        photoUriStr.isNullOrBlank().not() && number.isNullOrBlank().not() -> {
                            remoteViews.setViewVisibility(nameViewIds[pos], View.INVISIBLE)
                            remoteViews.setViewVisibility(avatarViewIds[pos], View.VISIBLE)
                            val uri = Uri.parse(photoUriStr)
                            ImagesManager.factory.getInstance(context).setImageFromUri(avatarViewIds[pos], remoteViews, uri)
                            intent.action = "callAction"
                        }
                        // empty slot: show the placeholder for adding a contact
                        photoUriStr.isNullOrBlank() && number.isNullOrEmpty() -> {
                            remoteViews.setViewVisibility(nameViewIds[pos], View.INVISIBLE)
                            ImagesManager.factory.getInstance(context).setImageFromResource(avatarViewIds[pos], remoteViews, R.drawable.contact_place_holder_widget)
                            remoteViews.setViewVisibility(avatarViewIds[pos], View.VISIBLE)
                            intent.action = "addContactAction"
                        }
                        // contact without photo: show the first letters of the name
                        photoUriStr.isNullOrBlank() && number.isNullOrEmpty().not() -> {
                            remoteViews.setViewVisibility(nameViewIds[pos], View.VISIBLE)
                            remoteViews.setViewVisibility(avatarViewIds[pos], View.VISIBLE)
                            ImagesManager.factory.getInstance(context).setImageFromResource(avatarViewIds[pos], remoteViews, avatarBackgroundIds[pos])
                            val labelStr = if(contactName.isNullOrBlank()){
                                ""
                            } else {
                                if(contactName.length >= 3){
                                    // The label keeps the first three characters, so "Alexandra"
                                    // becomes "ALE" after upper-casing. Names of one or two
                                    // characters are kept whole.
                                    contactName.substring(0..2)
                                } else {
                                    contactName
                                }
                            }
                            remoteViews.setTextViewText(nameViewIds[pos], labelStr.toUpperCase(Locale.getDefault()))
                            intent.action = "callAction"
                        }
                    }
                    val gson = Gson()
                    // The whole contact is serialised under the key "contactPosition", not only
                    // its position.
                    val contactJson = gson.toJson(contact)
                    intent.putExtra("contactPosition", contactJson)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    Log.d("QuickCallerDebug", pos.toString())
                    // The slot position is used as the request code. Two "callAction" intents
                    // differ only in their extras, which do not make PendingIntents distinct, so
                    // without a separate code FLAG_UPDATE_CURRENT would merge them and every slot
                    // would carry the last contact.
                    val pendingIntent = PendingIntent.getBroadcast(context, pos,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    remoteViews.setOnClickPendingIntent(containerViewIds[pos], pendingIntent)

                }

                var prefs: SharedPreferences ?= null
                // If no preferences object is returned, the flag stays false. The editor chain
                // below is then null as well, so the view event is reported on every update.
                prefs = PrefsManager.factory.getInstance(context)?.getPreferences("widget_module_prefs")
                var quickCallerViewed = false
                if(null != prefs) {
                    quickCallerViewed = prefs.getBoolean("view_quick_caller_prefs", false)
                }

                if(!quickCallerViewed){
                    AnalyticsManager.reportEvent(context, AnalyticsEventType.view, "view_quick_caller")
                    // commit writes synchronously, so the flag is stored before the widget is
                    // updated.
                    PrefsManager.factory.getInstance(context)?.getEditor("widget_module_prefs")?.putBoolean("view_quick_caller_prefs", true)?.commit()
                }

                // A partial update merges these actions into the existing widget views instead of
                // replacing the whole layout.
                AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(
                    ids, remoteViews)
                try {
                    if (BuildConfig.SHOW_LOGS) {
                        Log.d("AppnextLog", "setQuickCallerContacts: widget updated")
                    }
                } catch (e: Throwable) {
                    Log.e("AppnextLog", e.toString())
                }
            } catch (e: Throwable) {
                // Every throwable from loading, parsing or rendering ends here. The widget then
                // keeps whatever it showed before.
                ErrorReporter.reporter.reportError(context, e, "QuickCallerUIProvider_setQuickCallerContacts", NextWidgetInfo.INSTANCE)
            }

        }
        /**
         * Avatar image views, where index equals contact position.
         */
        private val avatarViewIds = listOf(
            R.id.contact_widget_iv0,
            R.id.contact_widget_iv1,
            R.id.contact_widget_iv2,
            R.id.contact_widget_iv3,
            R.id.contact_widget_iv4
        )

        /**
         * Text views that show the name label over the avatar, where index equals contact
         * position.
         */
        private val nameViewIds = listOf(
                R.id.contact_widget_tv0,
                R.id.contact_widget_tv1,
                R.id.contact_widget_tv2,
                R.id.contact_widget_tv3,
                R.id.contact_widget_tv4)

        /**
         * Clickable slot containers that receive each slot's PendingIntent.
         */
        private val containerViewIds = listOf(
                R.id.contact_widget_container0,
                R.id.contact_widget_container1,
                R.id.contact_widget_container2,
                R.id.contact_widget_container3,
                R.id.contact_widget_container4
        )

        /**
         * A separate background for each slot, shown behind the letter label when a contact has no
         * photo.
         */
        private val avatarBackgroundIds = listOf(
            R.drawable.first_contact_background,
            R.drawable.second_contact_backround,
            R.drawable.third_contact_background,
            R.drawable.forth_contact_background,
            R.drawable.fifth_contact_background
        )
    }
}
