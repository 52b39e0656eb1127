/*
 * Shows a bottom-anchored helper window opened from a quick-caller widget slot with an intent
 * action and a JSON-encoded contact. For "addContactAction" the user picks a phone contact to
 * store in that slot, and for "callAction" the helper dials the slot's number. onCreate decodes
 * the contact, loads the stored list through the DAO and branches on the action. When a runtime
 * permission is missing, onRequestPermissionsResult resumes the same step after the user answers,
 * and onActivityResult writes the picked contact into the slot. Each step reports its failures to
 * ErrorReporter instead of throwing them.
 */
package com.appnext.nextwidget.modules.quick_caller

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.widget.Toast
import widget.quickcaller.QuickCallerWidgets
import widget.quickcaller.saveContacts
import app.db.contact.ContactDao
import com.appnext.nextwidget.modules.quick_caller.database.QuickCallerDB
import com.appnext.nextwidget.provider.AppnextWidgetProvider
import com.google.gson.Gson
import com.nextwidget.gp.R
import contacts.Contact
import coroutines.CoroutineBuildersKt.handleJob as trackJob
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.nextwidget.gp.databinding.QuickCallerHelperBinding
import analytics.AnalyticsEventType
import analytics.AnalyticsManager
import widget.ContactLookupActivity
import widget.WidgetUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.nextwidget.NextWidgetInfo
import errors.ErrorReporter

class QuickCallerHelperActivity : AppCompatActivity() {

    companion object {
        /**
         * Refreshes the contact views of every widget instance registered for the widget provider
         * class, by collecting their ids and handing them to QuickCallerWidgets.updateContacts. It
         * reads the activity's mContext, so onCreate must already have assigned it. A failure is
         * reported under the activity's tag instead of being thrown.
         */
        fun updateWidget(activity: QuickCallerHelperActivity) {
            try {

                val manager = AppWidgetManager.getInstance(activity.mContext)
                val providerName = ComponentName(activity.mContext, AppnextWidgetProvider::class.java)
                val appWidgetIds = manager.getAppWidgetIds(providerName)
                // When no widget instance is placed, getAppWidgetIds gives an empty array, and
                // that empty array is still passed on.
                QuickCallerWidgets.updateContacts(activity.mContext, appWidgetIds)
            } catch (e: Throwable) {
                ErrorReporter.send(activity, e, activity.TAG + "_updateQuickCallerWidget", NextWidgetInfo.INSTANCE)
            }
        }
    }

    /**
     * Prefix for every error-report tag in this class, for example
     * "QuickCallerHelperActivity_onCreate".
     */
    private val TAG = "QuickCallerHelperActivity"
    private lateinit var mBinding : QuickCallerHelperBinding
    /**
     * Points at this activity itself and is set inside onCreate's try block, so the code that
     * reads it depends on onCreate having reached that assignment.
     */
    private lateinit var mContext: QuickCallerHelperActivity
    /**
     * Widget slot index copied from the decoded contact; it stays -1 until onCreate reads it, and
     * it is stamped onto the picked contact in onActivityResult.
     */
    var contactPosition: Int = -1
    /**
     * Filled by onCreate's coroutine before the action branch runs; the save path in
     * onActivityResult reloads the list itself instead of reading this.
     */
    lateinit var mContactList: ArrayList<Contact>
    /**
     * Stays null until onCreate assigns it; casting a null getAll result to ArrayList throws, and
     * the surrounding catch reports it.
     */
    var contactDao: ContactDao? = null
    /**
     * Decoded from the intent; its position picks the slot to overwrite and its phoneNumber is the
     * number dialed.
     */
    lateinit var mContact: Contact

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = QuickCallerHelperBinding.inflate(layoutInflater)

       // A failure while setting gravity or the DialogAnimation style is only reported, and the
       // screen still loads.
       try{
           window.setGravity(Gravity.BOTTOM)
           window?.attributes?.windowAnimations =R.style.DialogAnimation
       }catch (e:Throwable){
           ErrorReporter.send(this@QuickCallerHelperActivity, e, TAG + "_setGravityInTransparentWindow", NextWidgetInfo.INSTANCE)

       }

        setContentView(mBinding.root)
        // The window takes the full display width and the display height minus 100 pixels, so a
        // 1080x2340 display gives a 1080x2240 window.
        val metrics = resources.displayMetrics
        val width = 1 * metrics.widthPixels
        val height = 1 * metrics.heightPixels - 100
        val params = WindowManager.LayoutParams()
        // copyFrom keeps the current window attributes, so only the width and height change when
        // params is assigned back.
        params.copyFrom(window?.attributes)
        params.width = width
        params.height = height
        window?.attributes = params
        window.setGravity(Gravity.BOTTOM)
        window?.attributes?.windowAnimations =R.style.DialogAnimation

         try {
             mContext = this
             val intentToOpenActivity = intent
             // The extra named "contactPosition" carries the whole contact as JSON, not just an
             // index.
             val contactJson = intentToOpenActivity.getStringExtra("contactPosition")
             mContact = Gson()
                 .fromJson(
                     contactJson,
                     Contact::class.java
                 )
             // A JSON without a position throws here; the outer catch reports it, and neither the
             // list load nor the action branch runs.
             contactPosition = mContact.position!!

             contactDao =
                 QuickCallerDB.getInstance(mContext).contactDao()

                 // Only the list load runs off the main thread (Room refuses the main thread); the
                 // permission branch starts activities and asks for permissions on the main thread,
                 // once mContactList is assigned.
                 trackJob(GlobalScope.launch(Dispatchers.Main)
                 {
                     try {
                         // If loading fails, the inner catch reports the error and no action is
                         // handled, so the helper stays open.
                         mContactList = withContext(Dispatchers.IO) { contactDao?.getAll() } as ArrayList<Contact>

                         Log.d(TAG, intent.action.toString())
                         val action = intent.action
                         // With a null or unrecognised action nothing happens, and the helper
                         // stays open until the user backs out.
                         if (action != null) {
                             when (action) {

                                 "addContactAction" -> {
                                     if (ContextCompat.checkSelfPermission(
                                             this@QuickCallerHelperActivity,
                                             Manifest.permission.READ_CONTACTS
                                         ) ==
                                         PackageManager.PERMISSION_GRANTED
                                     ) {
                                         val intent = Intent(
                                             Intent.ACTION_PICK,
                                             ContactsContract.Contacts.CONTENT_URI
                                         )
                                         // These flags keep the contact picker out of the recents
                                         // list and the back stack.
                                         intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                         intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                         // Request code 1 is what onActivityResult matches to
                                         // treat the result as a picked contact.
                                         startActivityForResult(intent, 1)
                                     } else {
                                         applicationContext?.let {
                                             AnalyticsManager.reportEvent(
                                                 it,
                                                 AnalyticsEventType.view,
                                                 "view_android_contact_permission",
                                                 true
                                             )
                                         }
                                         // Permission request code 1 means contacts and 2 means
                                         // calling; onRequestPermissionsResult branches on these
                                         // same numbers.
                                         ActivityCompat.requestPermissions(
                                             this@QuickCallerHelperActivity,
                                             arrayOf(Manifest.permission.READ_CONTACTS),
                                             1
                                         )
                                     }
                                 }

                                 "callAction" -> {
                                     if (ContextCompat.checkSelfPermission(
                                             this@QuickCallerHelperActivity,
                                             Manifest.permission.CALL_PHONE
                                         ) ==
                                         PackageManager.PERMISSION_GRANTED
                                     ) {
                                         val intent = Intent(Intent.ACTION_CALL)
                                         // Assigning flags replaces any earlier flags, so
                                         // FLAG_ACTIVITY_CLEAR_TASK is the only one set.
                                         intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                                         // A phoneNumber of "5551234" becomes the URI
                                         // "tel:5551234".
                                         intent.data = Uri.parse("tel:" + mContact.phoneNumber)
                                         startActivity(intent)
                                         finish()
                                     } else {
                                         applicationContext?.let {
                                             AnalyticsManager.reportEvent(
                                                 it,
                                                 AnalyticsEventType.view,
                                                 "view_android_call_permission",
                                                 true
                                             )
                                         }
                                         ActivityCompat.requestPermissions(
                                             this@QuickCallerHelperActivity,
                                             arrayOf(Manifest.permission.CALL_PHONE),
                                             2
                                         )
                                     }
                                 }
                             }
                         }
                     } catch (e: Throwable) {
                         ErrorReporter.send(
                             this@QuickCallerHelperActivity, e,
                             TAG + "_onCreate", NextWidgetInfo.INSTANCE
                         )
                     }
                 })}catch (e: Throwable) {
                 ErrorReporter.send(
                     this@QuickCallerHelperActivity, e,
                     TAG + "_onCreate", NextWidgetInfo.INSTANCE
                 )
             }



    }

    /**
     * Handles the picker's return: a picked contact with a phone number is written into the slot
     * and saved in the background, and the helper closes in every path that does not throw.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {


            // A result code of 1100 closes the helper whatever the request code is, but the checks
            // below still run afterwards.
            if (resultCode == 1100) {
                finish()
            }
            if (requestCode == 1 && resultCode == RESULT_OK) {

                // A cancelled or empty pick closes the helper, and returning here also skips the
                // super call at the end of the method.
                if (data == null || data.data == null) {
                    finish()
                    return
                }

                AnalyticsManager.reportEvent(this,AnalyticsEventType.event,"added_to_contacts",true)
                val contactData = data.data
                // The contact's details, including the phone number checked next, are read from
                // the picked content URI.
                val pickedContact = ContactLookupActivity.reader.read(this, data.data)

                // A contact with no number shows a toast, nothing is saved, and the helper still
                // closes below.
                if (!pickedContact.phoneNumber.isNullOrEmpty()) {
                    pickedContact.position = contactPosition
                    // The save runs in a detached job after finish(), so it must not depend on the
                    // activity still being alive. It reads the stored list itself: after a
                    // recreation the pick can return before onCreate's job has loaded mContactList.
                    trackJob(GlobalScope.launch {
                        try {
                            // The slot is chosen by mContact.position, and the stored contact gets
                            // contactPosition; both come from the same JSON, so slot and field
                            // agree. An out-of-range position throws and is reported, and nothing
                            // is saved.
                            val finalContacts = contactDao?.getAll() as ArrayList<Contact>
                            // With four stored entries and position 2, the third entry is replaced
                            // and the other three keep their order.
                            finalContacts[mContact.position!!] = pickedContact

                            // The whole list is passed on, not just the changed slot.
                            saveContacts(
                                this@QuickCallerHelperActivity,
                                finalContacts
                            )
                        } catch (e: Throwable) {
                            ErrorReporter.send(this@QuickCallerHelperActivity, e, TAG + "_onActivityResult", NextWidgetInfo.INSTANCE)
                        }
                    })

                } else {
                    Toast.makeText(
                        this,
                        "This Contact doesn't have valid phone number",
                        Toast.LENGTH_LONG
                    ).show()
                }


            }

            // Reached for non-OK results and for other request codes too, so any result closes the
            // helper.
            finish()
        } catch (e: Throwable) {
            ErrorReporter.send(this@QuickCallerHelperActivity, e, TAG + "_onActivityResult", NextWidgetInfo.INSTANCE)
        }
        // The super call runs even after an error has been caught and reported.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Resumes the step that needed a permission, and tracks denials per request code through
     * WidgetUtil.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
            try {
                // On a denial, a snackbar offers a route to settings and the try count for that
                // request code goes up. Any other outcome resets the count, including an empty
                // grantResults from a cancelled request.
                if (grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_DENIED
                ) {
                    WidgetUtil.makeSnackBarGoToSettings(mBinding.quickCallerHelperLayout, this, true,requestCode)
                    WidgetUtil. increaseTry(this,requestCode)
                }else{
                    // This uses mContext, so it relies on onCreate having set it.
                    WidgetUtil.resetTries(mContext, requestCode)
                }
                when (requestCode) {

                    // Once contacts permission is granted, the picker opens again, this time
                    // without the recents and history flags used in onCreate.
                    1 -> {
                        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            applicationContext?.let {
                                AnalyticsManager.reportEvent(it,AnalyticsEventType.click,"user_clicks_contact_permission", true, "true")
                            }
                            val intent = Intent(
                                Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI
                            )
                            startActivityForResult(intent, 1)
                        }

                    }
                    // Once call permission is granted, the call is placed to mContact's number,
                    // which onCreate must already have decoded.
                    2 -> {
                        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            applicationContext?.let {
                                AnalyticsManager.reportEvent(it,AnalyticsEventType.click,"user_clicks_call_permission", true, "true")
                            }
                            // The transparent helper closes once the call starts, as on the
                            // callAction path in onCreate.
                            val intent = Intent(Intent.ACTION_CALL)
                            // Here NEW_TASK is the only flag set, because assigning flags replaces
                            // any earlier ones.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.data = Uri.parse("tel:" + mContact.phoneNumber)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            } catch (e: Throwable) {
                ErrorReporter.send(this@QuickCallerHelperActivity, e, TAG + "_onRequestPermissionsResult", NextWidgetInfo.INSTANCE)
            }

            // The super call runs after the branch, whether or not an error was reported.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    /**
     * Backing out closes the helper without saving a contact or placing a call.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
