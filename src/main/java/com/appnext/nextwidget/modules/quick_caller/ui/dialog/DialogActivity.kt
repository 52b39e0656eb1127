/*
 * Shows a bottom-anchored quick-action dialog for one contact, and only once READ_CONTACTS is
 * granted. onCreate either builds the dialog at once or asks for the permission with request code
 * 1. onRequestPermissionsResult builds the dialog after a grant, or shows a go-to-settings
 * snackbar and counts the try after a denial. startDialog builds it in a fixed order: bindLayout
 * parses the contact from the intent, stores it in the settings holder and sets the content view,
 * then the slide-up animation, the window sizing and the header fragment follow. Each of these
 * steps reports its own failure to ErrorReporter, so one failing step does not stop the others.
 */
package com.appnext.nextwidget.modules.quick_caller.ui.dialog

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import analytics.AnalyticsEventType
import analytics.AnalyticsManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.panel_header.QuickActionPanelHeaderFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nextwidget.gp.R
import com.nextwidget.gp.databinding.ActivityDialogBinding
import contacts.Contact
import app.nextwidget.NextWidgetInfo
import errors.ErrorReporter
import app.settings.DialogClickListener
import app.settings.SettingsHolder
import widget.WidgetUtil

internal class DialogActivity : AppCompatActivity() {


    /**
     * Contact parsed from the intent's JSON extra; stays null when the activity has no extras.
     */
    private var contact: Contact? = null
    lateinit var mBinding: ActivityDialogBinding

    private val fragmentManager: FragmentManager = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Forces left-to-right layout on the whole window whatever the device locale, and is set
        // before super.onCreate builds anything.
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        super.onCreate(savedInstanceState)

        try {
            when (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)) {
                // Request code 1 here must match the check in onRequestPermissionsResult, or a
                // grant would never build the dialog.
                PackageManager.PERMISSION_GRANTED -> startDialog()

                else -> ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_CONTACTS),
                    1
                )
            }
        } catch (e: Throwable) {
            ErrorReporter.report(applicationContext, e, "DialogActivity_onCreate", NextWidgetInfo.INSTANCE)
        }
    }

    private fun startDialog() {
        try {
            // Must run first: it calls setContentView, and the lookup of R.id.main and the header
            // container below only find views after that.
            bindLayout()

            try {
                val anim: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_up_dialog)
                anim.reset()

                // If the layout has no main view this throws, and the inner catch reports it;
                // sizing and the header still run.
                val mainLayout = findViewById<ConstraintLayout>(R.id.main)!!

                mainLayout.clearAnimation()
                mainLayout.startAnimation(anim)
            } catch (e: Throwable) {
                ErrorReporter.report(this, e, "DialogActivity_runAnimation", NextWidgetInfo.INSTANCE)
            }

            sizeWindow()

            try {
                // A recreated dialog gets its header back from the saved state.
                if (fragmentManager.findFragmentById(R.id.dialog_header_container) == null) {
                    fragmentManager.beginTransaction().add(R.id.dialog_header_container, QuickActionPanelHeaderFragment()).commit()
                }
            } catch (e: Throwable) {
                ErrorReporter.report(this, e, "DialogActivity_initHeaderFragment", NextWidgetInfo.INSTANCE)
            }
        } catch (e: Throwable) {
            ErrorReporter.report(this, e, "DialogActivity_startDialog", NextWidgetInfo.INSTANCE)
        }
    }

    private fun bindLayout() {
        if (intent.extras != null) {
            // Gson returns null for a null string, so a missing "contactPosition" extra leads to
            // an empty Contact() being stored below.
            val contactJson = intent.getStringExtra("contactPosition")
            val contactType = object : TypeToken<Contact>() {}.getType()

            contact = Gson().fromJson(contactJson, contactType)
            // Nothing is stored when getInstance returns null.
            SettingsHolder.provider.getInstance(this)?.contact = contact ?: Contact()
        }

        mBinding = ActivityDialogBinding.inflate(layoutInflater)

        // Tapping the transparent area around the dialog closes the activity.
        mBinding.transparentView.setOnClickListener {
            finish()
        }
        // The header and the nav host share the single DialogClickListener.INSTANCE.
        mBinding.dialogHeaderContainer.setOnClickListener(DialogClickListener.INSTANCE)
        mBinding.navHostFragment.setOnClickListener(DialogClickListener.INSTANCE)
        setContentView(mBinding.root)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (requestCode == 1) {
            try {
                // An empty grantResults array, as when the request is cancelled, is not a denial,
                // so it falls to the reset branch and does not start the dialog.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    val activity: Activity = this
                    // mBinding is only initialised by bindLayout, which runs after a grant, so the
                    // snackbar (or, without one, the finish) goes through the window's content view.
                    WidgetUtil.makeSnackBarGoToSettings(findViewById(android.R.id.content), activity, true, requestCode)
                    WidgetUtil.increaseTry(this, requestCode)
                } else {
                    // reset all tries because permission was not denied
                    WidgetUtil.resetTries(this, requestCode)
                }

                // Only an explicit grant reports the analytics event and builds the dialog.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applicationContext?.let {
                        AnalyticsManager.reportEvent(
                            it,
                            AnalyticsEventType.click,
                            "user_clicks_contact_permission",
                            true,
                            "true"
                        )
                    }
                    startDialog()
                }
            } catch (e: Throwable) {
                ErrorReporter.report(
                    applicationContext,
                    e,
                    "DialogActivity_onRequestPermissionsResult",
                    NextWidgetInfo.INSTANCE
                )
            }
        }
        // Called for every request code, including ones not handled above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    private fun sizeWindow() {
        // Read the display metrics
        val metrics = resources.displayMetrics
        // With both factors at 1 the window takes the full display, e.g. 1080 by 2340 px on a
        // 1080x2340 screen.
        val width = DIALOG_ENTIRE_WIDTH * metrics.widthPixels
        val height = DIALOG_ENTIRE_HEIGHT * metrics.heightPixels

        // Assign the parameters to the params variable

        val params = WindowManager.LayoutParams()
        val window = window
        // Copying the current attributes keeps the window's other settings, so only width and
        // height change.
        params.copyFrom(window?.attributes)
        params.width = width
        params.height = height

        //assign the params to the window
         window?.attributes = params
            // Anchors the window to the bottom edge, where the slide-up animation starts.
            window.setGravity(Gravity.BOTTOM)
        window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    companion object {
        /**
         * Multipliers of the display's pixel size; sizeWindow uses them as whole numbers, so only
         * the value 1 or larger fits.
         */
        const val DIALOG_ENTIRE_WIDTH = 1
        const val DIALOG_ENTIRE_HEIGHT = 1
        const val NO_FLAGS = 0
    }
}
