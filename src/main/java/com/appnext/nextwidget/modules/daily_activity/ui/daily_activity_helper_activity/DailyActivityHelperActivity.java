/*
 * Hosts a near-full-screen dialog-style window that takes the user through the permissions the
 * daily activity widget needs, in a fixed order: the fitness permissions checked through
 * FitnessWidgetManager, then activity recognition, then fine location. requestFitnessPermission
 * checks them in that order, stops at the first one missing and asks for it. The result callbacks
 * call it again on a grant, so the chain moves one step per answer. When every permission is held
 * it broadcasts a widget update and finishes. The chain starts only when the launching intent
 * carries the activate action.
 */
package com.appnext.nextwidget.modules.daily_activity.ui.daily_activity_helper_activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import bindings.ActivityDailyActivityHelperBinding;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nextwidget.gp.R;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import app.fitness.FitnessWidgetManager;

import app.nextwidget.NextWidgetInfo;

import widget.quickcaller.ActivityRecognitionPermission;

import widget.WidgetUtil;

import errors.ErrorReporter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public final class DailyActivityHelperActivity extends AppCompatActivity {
    /**
     * Binding for the inflated layout; onRequestPermissionsResult uses its helper layout as the
     * snackbar anchor, so it must be set here before any permission result can arrive.
     */
    public ActivityDailyActivityHelperBinding mBinding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent; the same root FrameLayout is passed as both the binding's root
        // and its helper layout, which the snackbar code later casts back to FrameLayout.
        View rootView = layoutInflater.inflate(R.layout.activity_daily_activity_helper, null, false);
        Objects.requireNonNull(rootView, "rootView");
        FrameLayout rootLayout = (FrameLayout) rootView;
        mBinding = new ActivityDailyActivityHelperBinding(rootLayout, rootLayout);
        setContentView(rootLayout);

        android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
        // The window takes the full screen width and the height minus 100 pixels, e.g. a 1080x2400
        // display gives a 1080x2300 window, centred by the gravity set below.
        int mWidth = 1 * dm.widthPixels;
        int mHeight = 1 * dm.heightPixels - (100);
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the theme's other window settings, so only
        // width and height change.
        mLayoutParams.copyFrom(getWindow() != null ? getWindow().getAttributes() : null);
        mLayoutParams.width = mWidth;
        mLayoutParams.height = mHeight;
        if (getWindow() != null) {
            getWindow().setAttributes(mLayoutParams);
        }
        getWindow().setGravity(Gravity.CENTER);
        if (getWindow() != null && getWindow().getAttributes() != null) {
            getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }

        try {
            String action = getIntent().getAction();
            // Only the activate action starts the permission chain, with fromWidget true so the
            // widget click is reported; any other or missing action requests nothing here.
            if (action != null && action.hashCode() == 1318638147 && action.equals("daily_activity_intent_action_activate")) {
                requestFitnessPermission(true);
            }
        } catch (Throwable e) {
            ErrorReporter.Companion.report(this, e, "DailyActivityHelperActivity_onCreate", NextWidgetInfo.INSTANCE);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            String valueToReport = "";
            // Only request code 123 is handled: RESULT_OK moves the chain on and reports "true",
            // while any other result reports "false" and closes the activity.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    switch (requestCode) {
                        // Google Fit permission request
                        case 123:
                            // Runs before the event is reported, so the next prompt appears at
                            // once; it may also finish the activity if the other permissions are
                            // already held.
                            requestFitnessPermission(false);
                            valueToReport = "true";
                            if (getApplicationContext() != null) {
                                AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, getApplicationContext(), AnalyticsEventType.action, "permission_google_fitness_api_response", true, valueToReport, 224);
                            }
                            break;
                    }
                    break;
                default:
                    switch (requestCode) {
                        // Google Fit permission request
                        case 123:
                            valueToReport = "false";
                            if (getApplicationContext() != null) {
                                AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, getApplicationContext(), AnalyticsEventType.action, "permission_google_fitness_api_response", true, valueToReport, 224);
                            }
                            break;
                    }
                    // Reached for any non-OK result, whatever the request code, so the flow ends
                    // without a widget update.
                    finish();
            }
        } catch (Throwable e) {
            ErrorReporter.Companion.report(this, e, "DailyActivityHelperActivity_onActivityResult", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * fromWidget is true only for the call from onCreate, so the click event is counted once per
     * launch and not on each later step of the chain.
     */
    public final void requestFitnessPermission(boolean fromWidget) {
        try {
            if (fromWidget) {
                AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, this, AnalyticsEventType.click, "request_permission_from_widget", true, null, 240);
            }
            // Without the fitness permissions only their request is made; the runtime checks wait
            // until onActivityResult returns RESULT_OK.
            if (FitnessWidgetManager.INSTANCE.hasFitnessPermissions(this)) {
                boolean recognitionGranted = false;
                if (ActivityRecognitionPermission.isGranted(this)) {
                    recognitionGranted = true;
                } else {
                    final Context appContext = DailyActivityHelperActivity.this.getApplicationContext();
                    if (appContext != null) {
                        AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, appContext, AnalyticsEventType.view, "view_activity_recognition_permission", true, null, 240);
                    }
                    // The request is asynchronous, so recognitionGranted stays false and location
                    // is not checked in this call; a grant comes back through
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(DailyActivityHelperActivity.this, new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, ACTIVITY_RECOGNITION_PERMISSION);
                }
                if (recognitionGranted) {
                    boolean locationGranted;
                    if (ContextCompat.checkSelfPermission(DailyActivityHelperActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        locationGranted = true;
                    } else {
                        final Context appContext = DailyActivityHelperActivity.this.getApplicationContext();
                        if (appContext != null) {
                            AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, appContext, AnalyticsEventType.view, "view_fine_location_permission", true, null, 240);
                        }
                        ActivityCompat.requestPermissions(DailyActivityHelperActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, FINE_LOCATION_PERMISSION);
                        locationGranted = false;
                    }

                    if (locationGranted) {
                        // Reached only when all three permissions are held: the widget is told to
                        // refresh and the helper closes.
                        FitnessWidgetManager.INSTANCE.sendUpdateBroadcast(this);
                        finish();
                    }
                }
            } else {
                FitnessWidgetManager.INSTANCE.requestPermission(this);
            }
        } catch (Throwable e) {
            ErrorReporter.Companion.report(this, e, "DailyActivityHelperActivity_requestFitnessPermission", NextWidgetInfo.INSTANCE);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial of the first permission in the result shows a go-to-settings snackbar and
        // raises the try count for that request code; an empty result, as when the request is
        // cancelled, counts as not denied and resets the tries instead.
        if (!(grantResults.length == 0) && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            WidgetUtil.Companion.makeSnackBarGoToSettings((FrameLayout) mBinding.dailyActivityHelperLayout, this, true, requestCode);
            WidgetUtil.Companion.increaseTry(this, requestCode);
        } else {
            WidgetUtil.Companion.resetTries(this, requestCode);
        }
        // A grant re-enters requestFitnessPermission, which rechecks from the fitness permissions
        // and asks for the next missing one; a denial only reports and leaves the activity open.
        switch (requestCode) {
            case ACTIVITY_RECOGNITION_PERMISSION:
                if (!(grantResults.length == 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (getApplicationContext() != null) {
                        AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, getApplicationContext(), AnalyticsEventType.action, "permission_activity_recognition_respons", true, "true", 224);
                    }
                    requestFitnessPermission(false);
                } else {
                    if (getApplicationContext() != null) {
                        AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, getApplicationContext(), AnalyticsEventType.action, "permission_activity_recognition_respons", true, "false", 224);
                    }
                }
                break;
            case FINE_LOCATION_PERMISSION:
                if (!(grantResults.length == 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (getApplicationContext() != null) {
                        AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, getApplicationContext(), AnalyticsEventType.action, "user_interacts_permission_location", true, "true", 224);
                    }
                    requestFitnessPermission(false);
                } else {
                    if (getApplicationContext() != null) {
                        AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, getApplicationContext(), AnalyticsEventType.action, "user_interacts_permission_location", true, "false", 224);
                    }
                }
                break;
        }
    }

    /**
     * Request codes for the two runtime permissions, also used as the keys of the WidgetUtil try
     * counters.
     */
    private static final int ACTIVITY_RECOGNITION_PERMISSION = 5;
    private static final int FINE_LOCATION_PERMISSION = 6;
}
