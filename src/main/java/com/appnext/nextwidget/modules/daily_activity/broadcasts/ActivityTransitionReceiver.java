/*
 * Handles activity-recognition transition broadcasts from Google Play services. It rebuilds the
 * ActivityTransitionResult from the serialized bytes in the intent extra. When a context is
 * present, it throttles FitnessWidgetManager.loadDaily through a last-update timestamp kept in the
 * quickCallerPrefs preferences. It then walks the transition events and builds a text description
 * of each one. Any Throwable is passed to ErrorReporter under a fixed tag instead of escaping the
 * receiver.
 */
package com.appnext.nextwidget.modules.daily_activity.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import app.nextwidget.NextWidgetInfo;

import errors.ErrorReporter;

import app.fitness.FitnessWidgetManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import kotlin.jvm.internal.Intrinsics;

import widget.PrefsManager;

public final class ActivityTransitionReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Parcelable parcelable = null;
        ActivityTransitionResult result = null;
        try {
            // A null intent, or a broadcast without the transition-result extra, is dropped before
            // any work is done.
            if (intent == null ? true : !intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) {
                return;
            }
            if (intent != null && intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) {
                Parcelable.Creator<ActivityTransitionResult> creator = ActivityTransitionResult.CREATOR;
                byte[] byteArrayExtra = intent.getByteArrayExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
                if (byteArrayExtra != null) {
                    Objects.requireNonNull(creator, "null reference");
                    // The byte array is raw Parcel data. unmarshall copies it in, and the position
                    // must be reset to 0 before createFromParcel can read from the start.
                    Parcel parcel = Parcel.obtain();
                    parcel.unmarshall(byteArrayExtra, 0, byteArrayExtra.length);
                    parcel.setDataPosition(0);
                    parcelable = creator.createFromParcel(parcel);
                    // Recycling returns the parcel to the system pool once the result has been
                    // built from it.
                    parcel.recycle();
                }
                // If the extra held no array, parcelable stays null, so result is null and the
                // handler returns below.
                result = (ActivityTransitionResult) parcelable;
            }
            if (result == null) {
                return;
            }
            if (context != null) {
                long currentTimeMillis = System.currentTimeMillis();
                // A missing prefs manager or missing preferences leaves lastUpdate at 0, so the
                // throttle check passes and the reload runs.
                long lastUpdate = 0;
                PrefsManager.InstanceFactory instanceFactory = PrefsManager.factory;
                PrefsManager prefsManager = instanceFactory.getInstance(context);
                if (prefsManager != null) {
                    SharedPreferences preferences = prefsManager.getPreferences("quickCallerPrefs");
                    if (preferences != null) {
                        lastUpdate = preferences.getLong("activity_recognition_last_update", 0L);
                    }
                }
                // Reload the daily data at most once every 15 minutes
                if (currentTimeMillis > lastUpdate + 15 * 60 * 1000) {
                    // With lastUpdate at 1000000, only a time after 1900000 ms (900000 ms later)
                    // reaches here. The new stamp is taken after loadDaily returns.
                    FitnessWidgetManager.instance.loadDaily(context);
                    // The stamp is written only when loadDaily returns without throwing, so a
                    // failed load is tried again on the next broadcast.
                    PrefsManager updateInstance = instanceFactory.getInstance(context);
                    if (updateInstance != null) {
                        SharedPreferences updatePreferences = updateInstance.getPreferences("quickCallerPrefs");
                        if (updatePreferences != null) {
                            SharedPreferences.Editor editor = updatePreferences.edit();
                            if (editor != null) {
                                SharedPreferences.Editor updatedEditor = editor.putLong("activity_recognition_last_update", System.currentTimeMillis());
                                if (updatedEditor != null) {
                                    // commit writes synchronously, so the stamp is stored before
                                    // the receiver returns.
                                    updatedEditor.commit();
                                }
                            }
                        }
                    }
                }
            }
            // Events are walked even when context is null; only the reload step needs the context.
            Iterable<ActivityTransitionEvent> iterable = result.getTransitionEvents();
            Intrinsics.checkNotNullExpressionValue(iterable, "result.transitionEvents");
            for (ActivityTransitionEvent activityTransitionEvent : iterable) {
                // The description is only built for debug logging, which is disabled
                StringBuilder builder = new StringBuilder().append("Transition: ");
                int activityType = activityTransitionEvent.getActivityType();
                String activityName = "UNKNOWN";
                // Activity codes 0, 2, 3, 7 and 8 map to names; any other code stays UNKNOWN.
                if (!(activityType != 0)) {
                    activityName = "IN VEHICLE";
                } else if (!(activityType != 2)) {
                    activityName = "ON FOOT";
                } else if (!(activityType != 3)) {
                    activityName = "STILL";
                } else if (!(activityType != 7)) {
                    activityName = "WALKING";
                } else if (activityType == 8) {
                    activityName = "RUNNING";
                }
                StringBuilder typeBuilder = builder.append(activityName).append(" (");
                int transitionType = activityTransitionEvent.getTransitionType();
                String transitionName = "UNKNOWN";
                // Transition 0 is ENTER and 1 is EXIT; any other value stays UNKNOWN.
                if (!(transitionType != 0)) {
                    transitionName = "ENTER";
                } else if (!(transitionType != 1)) {
                    transitionName = "EXIT";
                }
                StringBuilder transitionBuilder = typeBuilder.append(transitionName).append(")   ");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
                // The appended time is when the broadcast is handled, not the event's own
                // timestamp.
                transitionBuilder.append(simpleDateFormat.format(new Date()));
            }
        } catch (Throwable e) {
            // context may still be null here when the broadcast arrived without one; the reporter
            // receives it as is.
            ErrorReporter.instance.report(context, e, "ActivityTransitionReceiver_onReceive", NextWidgetInfo.INSTANCE);
        }
    }
}
