/*
 * Shows one settings screen in a single fragment container, picked in onCreate from the launching
 * intent's extras: the general widget settings, the daily-activity screen, the quick caller screen
 * or the world clock screen. checkPermissions walks a fixed chain (fitness permission, then
 * activity recognition with request 5, then fine location with request 6) and stops at the first
 * one missing. The result callbacks re-run the chain after each grant, so it advances one
 * permission per round until all are held. Then the shown DailyActivitySettingsFragment's view
 * model refreshes its permissions. Other request codes go to the fragment in the container, and
 * failures go to ErrorReporter instead of being thrown.
 */
package com.appnext.nextwidget.ui;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import kotlin.Pair;

import com.nextwidget.gp.R;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;
import dailyactivity.DailyActivitySettingsFragment;
import app.contacts.QuickCallerSettingsFragment;
import dailyactivity.DailyActivityViewModel;
import errors.ErrorReporter;
import app.fitness.FitnessWidgetManager;
import functions.WidgetSettingsFragment;
import kotlin.jvm.internal.Intrinsics;
import app.nextwidget.NextWidgetInfo;
import widget.quickcaller.ActivityRecognitionPermission;
import widget.WidgetUtil;
import app.worldclock.ui.WorldClockSettingsFragment;

public final class WidgetSettingsActivity extends FragmentActivity {
    /**
     * Set from the layout in onCreate and used as the snackbar anchor in
     * onRequestPermissionsResult, so it stays null until setContentView has run.
     */
    public FragmentContainerView fragmentContainer;

    public final FragmentManager fragmentManager;

    public WidgetSettingsActivity() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The support fragment manager is fetched in the constructor so every transaction below
        // can be begun directly on it.
        this.fragmentManager = supportFragmentManager;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Forces left-to-right layout on the whole window, whatever the device locale, before the
        // content is inflated.
        final int LAYOUT_DIRECTION_LTR = 0;
        this.getWindow().getDecorView().setLayoutDirection(LAYOUT_DIRECTION_LTR);

        setContentView(R.layout.activity_widget_settings);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        // A recreated activity gets its screens back from the saved state; adding one again would
        // stack a second screen in the container.
        if (bundle != null) {
            return;
        }

        try {
            final Bundle bundleExtras = getIntent().getExtras();
            // An intent with no extras at all gets the general settings screen and logs a
            // click_settings event.
            if (bundleExtras == null) {
                AnalyticsManager.reportEvent(AnalyticsManager.instance, this, AnalyticsEventType.click, "click_settings", true, null, 240);
                try {
                    FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                    Fragment fragment = new WidgetSettingsFragment();
                    // Each screen transaction puts its fragment into R.id.fragmentContainer with
                    // no tag, using the same arguments for every screen, and commits it.
                    transaction.add(R.id.fragmentContainer, fragment);
                    transaction.commit();
                    return;
                } catch (Throwable error) {
                    // If the transaction fails the failure is reported and the container is left
                    // empty.
                    ErrorReporter.INSTANCE.reportError(this.getApplicationContext(), error, "WidgetSettingsActivity_openWidgetSettingsFragment", NextWidgetInfo.INSTANCE);
                    return;
                }
            }

            Intent intent = getIntent();
            // The marker is read as a plain Object; areEqual compares with null handling, so a
            // missing extra or a non-string value matches none of the markers below.
            BaseBundle extras = intent != null ? intent.getExtras() : null;
            Object arrivedFrom = extras != null ? extras.get("ARRIVED_FROM_NOTIFICATION") : null;

            // Any of these six notification markers leads to the daily-activity screen.
            if (Intrinsics.areEqual(arrivedFrom, "arrivedFromDailyGoalNotification")
                    || Intrinsics.areEqual(arrivedFrom, "arrivedFromImproveYourDailyGoalNotification")
                    || Intrinsics.areEqual(arrivedFrom, "arrivedFromDailyActivityNotActiveNotification")
                    || Intrinsics.areEqual(arrivedFrom, "arrivedFromNoActivityPermissionsNotification")
                    || Intrinsics.areEqual(arrivedFrom, "arrivedFromNoLocationPermissionsNotification")
                    || Intrinsics.areEqual(arrivedFrom, "arrivedFromShowWeeklyProgressNotification")) {
                openDailyActivityScreen();
                return;
            }

            // Extras are checked in a fixed priority: the action panel flag first, then either
            // world clock action, then GO_TO_DAILY_ACTIVITY. For example, an intent carrying both
            // arrivedFromActionPanel=true and WORLD_CLOCK_ADD_CLOCK_ACTION opens the quick caller
            // screen.
            if (!getIntent().getBooleanExtra("arrivedFromActionPanel", false)) {
                if (!getIntent().hasExtra("WORLD_CLOCK_ADD_CLOCK_ACTION") && !getIntent().hasExtra("WORLD_CLOCK_ADD_EMPTY_CLOCK_ACTION")) {
                    if (getIntent().hasExtra("GO_TO_DAILY_ACTIVITY")) {
                        openDailyActivityScreen();
                        return;
                    }
                    // Extras are present but none of the recognised keys match, so no fragment is
                    // added and the container stays empty.
                    return;
                }
                // Either world clock action key, with or without a value, opens the world clock
                // screen.
                try {
                    FragmentTransaction transaction2 = this.fragmentManager.beginTransaction();
                    Fragment fragment2 = new WorldClockSettingsFragment();
                    transaction2.add(R.id.fragmentContainer, fragment2);
                    transaction2.commit();
                    return;
                } catch (Throwable error) {
                    ErrorReporter.INSTANCE.reportError(this.getApplicationContext(), error, "WidgetSettingsActivity_openQuickCallerScreen", NextWidgetInfo.INSTANCE);
                    return;
                }
            }

            // The action panel flag was true, so the quick caller screen is shown.
            try {
                FragmentTransaction transaction3 = this.fragmentManager.beginTransaction();
                Fragment fragment3 = new QuickCallerSettingsFragment();
                transaction3.add(R.id.fragmentContainer, fragment3);
                transaction3.commit();
            } catch (Throwable error) {
                // Reporting is itself guarded; if reporting fails, that second failure is reported
                // under the onCreate tag.
                try {
                    ErrorReporter.INSTANCE.reportError(this.getApplicationContext(), error, "WidgetSettingsActivity_openQuickCallerScreen", NextWidgetInfo.INSTANCE);
                } catch (Throwable reportFailure) {
                    ErrorReporter.INSTANCE.reportError(this.getApplicationContext(), reportFailure, "WidgetSettingsActivity_onCreate", NextWidgetInfo.INSTANCE);
                }
            }
        } catch (Throwable error) {
            // Catches anything escaping the branches above, such as a failure while reading the
            // intent.
            ErrorReporter.INSTANCE.reportError(this.getApplicationContext(), error, "WidgetSettingsActivity_onCreate", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * Request 123 is handled here: RESULT_OK (-1) re-runs the permission chain without the click
     * analytics and logs "true", any other result only logs "false". Every other request code is
     * passed to the fragment in the container.
     */
    @Override
    public final void onActivityResult(int newRequestCode, int newResultCode, Intent newData) {


        super.onActivityResult(newRequestCode, newResultCode, newData);
        if (newRequestCode == 123) {
            if (newResultCode == -1) {
                try {
                    switch (newRequestCode) {
                        case 123:
                            // Passing false keeps this re-run from logging a second
                            // request_permission_from_settings click.
                            checkPermissions(false);

                            Context applicationContext = this.getApplicationContext();
                            if (applicationContext != null) {
                                AnalyticsManager analyticsManager = AnalyticsManager.instance;

                                AnalyticsManager.reportEvent(analyticsManager, applicationContext, AnalyticsEventType.action, "permission_google_fitness_api_response", true, "true", 224);
                                return;
                            }

                            break;
                    }
                } catch (Throwable error) {
                    ErrorReporter.INSTANCE.reportError(this.getApplicationContext(), error, "WidgetSettingsActivity_onActivityResult", NextWidgetInfo.INSTANCE);
                }
            } else {
                try {
                    Context applicationContext2 = this.getApplicationContext();

                    if (applicationContext2 != null) {
                        AnalyticsManager analyticsManager = AnalyticsManager.instance;

                        AnalyticsManager.reportEvent(analyticsManager, applicationContext2, AnalyticsEventType.action, "permission_google_fitness_api_response", true, "false", 224);
                    }
                } catch (Throwable error) {
                    ErrorReporter.INSTANCE.reportError(this.getApplicationContext(), error, "WidgetSettingsActivity_onActivityResult", NextWidgetInfo.INSTANCE);
                }
            }
        } else {
            try {
                // Gives the fragment currently in the container, if any, the result of a request
                // it started itself.
                Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
                if (fragment != null) {
                    fragment.onActivityResult(newRequestCode, newResultCode, newData);
                }

            } catch (Throwable error) {
                ErrorReporter.INSTANCE.reportError(this.getApplicationContext(), error, "WidgetSettingsActivity_onActivityResult", NextWidgetInfo.INSTANCE);
            }
        }
    }

    /**
     * Adds the daily-activity screen with arguments holding the single pair SHOW_GRAPH_VIEW set to
     * true. It is used by onCreate for the notification markers and GO_TO_DAILY_ACTIVITY.
     */
    public final void openDailyActivityScreen() {
        try {
            Bundle bundle = ActivityRecognitionPermission.toBundle(new Pair[]{new Pair("SHOW_GRAPH_VIEW", true)});
            Fragment fragment = new DailyActivitySettingsFragment();
            fragment.setArguments(bundle);
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.add(R.id.fragmentContainer, fragment);
            transaction.commit();

        } catch (Throwable error) {
            ErrorReporter.INSTANCE.reportError(this.getApplicationContext(), error, "WidgetSettingsActivity_openQuickCallerScreen", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * Codes 5 and 6 are the ones issued by checkPermissions for activity recognition and fine
     * location. Each asks for one permission, so only grantResults[0] is read. A denial (-1) shows
     * a snackbar pointing to settings and increments the try count for that code; anything else
     * resets it. A grant (0) logs "true" and re-runs the chain to ask for the next permission. An
     * empty array resets the tries and logs "false" but does not continue the chain.
     */
    @Override
    public final void onRequestPermissionsResult(int newRequestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        try {
            switch (newRequestCode) {
                case 5:
                    if (grantResults.length != 0 && grantResults[0] == -1) {
                        WidgetUtil.WidgetUtilHelper widgetUtilHelper = WidgetUtil.INSTANCE;
                        FragmentContainerView fragmentContainerView = this.fragmentContainer;
                        // Throws if fragmentContainer was never set; the outer catch then reports
                        // it.
                        Intrinsics.checkNotNull(fragmentContainerView);
                        widgetUtilHelper.makeSnackBarGoToSettings(fragmentContainerView, this, false, newRequestCode);
                        widgetUtilHelper.increaseTry(this, newRequestCode);
                    } else {
                        WidgetUtil.INSTANCE.resetTries(this, newRequestCode);
                    }
                    if (grantResults.length != 0 && grantResults[0] == 0) {
                        Context applicationContext = this.getApplicationContext();
                        if (applicationContext != null) {
                            AnalyticsManager.reportEvent(AnalyticsManager.instance, applicationContext, AnalyticsEventType.action, "permission_activity_recognition_respons", true, "true", 224);
                        }
                        checkPermissions(false);
                    } else {
                        Context applicationContext = this.getApplicationContext();
                        if (applicationContext != null) {
                            AnalyticsManager.reportEvent(AnalyticsManager.instance, applicationContext, AnalyticsEventType.action, "permission_activity_recognition_respons", true, "false", 224);
                        }
                    }
                    break;
                case 6:
                    if (grantResults.length != 0 && grantResults[0] == -1) {
                        WidgetUtil.WidgetUtilHelper widgetUtilHelper = WidgetUtil.INSTANCE;
                        FragmentContainerView fragmentContainerView = this.fragmentContainer;
                        Intrinsics.checkNotNull(fragmentContainerView);
                        widgetUtilHelper.makeSnackBarGoToSettings(fragmentContainerView, this, false, newRequestCode);
                        widgetUtilHelper.increaseTry(this, newRequestCode);
                    } else {
                        WidgetUtil.INSTANCE.resetTries(this, newRequestCode);
                    }
                    if (grantResults.length != 0 && grantResults[0] == 0) {
                        Context applicationContext = this.getApplicationContext();
                        if (applicationContext != null) {
                            AnalyticsManager.reportEvent(AnalyticsManager.instance, applicationContext, AnalyticsEventType.action, "user_interacts_permission_location", true, "true", 224);
                        }
                        checkPermissions(false);
                    } else {
                        Context applicationContext = this.getApplicationContext();
                        if (applicationContext != null) {
                            AnalyticsManager.reportEvent(AnalyticsManager.instance, applicationContext, AnalyticsEventType.action, "user_interacts_permission_location", true, "false", 224);
                        }
                    }
                    break;
                default:
                    // Unknown codes go to the fragment in the container, which issued the request
                    // itself.
                    Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
                    if (fragment != null) {
                        fragment.onRequestPermissionsResult(newRequestCode, permissions, grantResults);
                        break;
                    }
                    break;
            }
            // The base class is also called for every code, after the handling above.
            super.onRequestPermissionsResult(newRequestCode, permissions, grantResults);
        } catch (Throwable error) {
            ErrorReporter.INSTANCE.reportError(this.getApplicationContext(), error, "WidgetSettingsActivity_onRequestPermissionsResult", NextWidgetInfo.INSTANCE);
        }
    }

    /** The daily-activity screen's "activate" button: runs the permission chain as a user request. */
    public final void activateWidget(boolean news) {
        // The flag goes straight through; true adds the request_permission_from_settings click
        // event.
        checkPermissions(news);
    }

    /**
     * At most one permission is requested per call, and the chain then stops, because the grant
     * callback re-enters with news=false. For example, with fitness and activity recognition held
     * but fine location missing, the call logs view_fine_location_permission and requests code 6.
     * Once that is granted, case 6 calls back here, every check passes, and updatePermissions
     * runs.
     */
    public final void checkPermissions(boolean news) {
        if (news) {
            AnalyticsManager.reportEvent(AnalyticsManager.instance, this, AnalyticsEventType.click, "request_permission_from_settings", true, null, 240);
        }

        FitnessWidgetManager fitnessManager = FitnessWidgetManager.INSTANCE;
        boolean hasFitnessPermissions = fitnessManager.hasFitnessPermissions(this);
        if (!hasFitnessPermissions) {
            // Returns at once; the fitness request's result arrives through the activity result
            // path rather than onRequestPermissionsResult.
            fitnessManager.requestPermission(this);
            return;
        }

        // Held as 1 or 0; the two complementary ifs below stand for an if/else.
        int activityPermissionsGranted = ActivityRecognitionPermission.hasPermission(this) ? 1 : 0;

        if (activityPermissionsGranted == 0) {
            Context applicationContext = this.getApplicationContext();
            if (applicationContext != null) {
                AnalyticsManager.reportEvent(AnalyticsManager.instance, applicationContext, AnalyticsEventType.view, "view_activity_recognition_permission", true, null, 240);
            }
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACTIVITY_RECOGNITION"}, 5);
        }

        if (activityPermissionsGranted != 0) {
            // checkSelfPermission returns PERMISSION_GRANTED (0) when the permission is held.
            int fineLocationPermissionGranted = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 ? 1 : 0;

            if (fineLocationPermissionGranted == 0) {
                Context applicationContext2 = this.getApplicationContext();
                if (applicationContext2 != null) {
                    AnalyticsManager.reportEvent(AnalyticsManager.instance, applicationContext2, AnalyticsEventType.view, "view_fine_location_permission", true, null, 240);
                }
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 6);
            }

            if (fineLocationPermissionGranted != 0) {
                try {
                    // The refresh only happens when the container shows a
                    // DailyActivitySettingsFragment with a view model. Otherwise the fully granted
                    // chain ends without any visible change.
                    Fragment currentFragment = this.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
                    DailyActivitySettingsFragment dailyActivitySettingsFragment = currentFragment instanceof DailyActivitySettingsFragment ? (DailyActivitySettingsFragment) currentFragment : null;
                    if (dailyActivitySettingsFragment != null) {
                        DailyActivityViewModel dailyActivityViewModel = dailyActivitySettingsFragment.viewModel;
                        if (dailyActivityViewModel != null) {
                            Context viewContext = dailyActivitySettingsFragment.getViewContext();

                            dailyActivityViewModel.updatePermissions(viewContext);
                        }
                    }
                } catch (Throwable error) {
                    ErrorReporter.INSTANCE.reportError(this.getApplicationContext(), error, "WidgetSettingsActivity_onRequestPermissionsResult", NextWidgetInfo.INSTANCE);
                }
            }
        }
    }
}
