package setup;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.appnext.nextwidget.modules.daily_activity.broadcasts.ActivityTransitionReceiver;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.List;

import app.nextwidget.NextWidgetInfo;
import errors.ErrorReporter;
import widget.quickcaller.ActivityRecognitionPermission;

/**
 * The one-time fitness setup of the daily-activity module: it asks Activity Recognition for the start and
 * end of the activities that ActivityTransitionReceiver tells apart, so a walk or a run refreshes the day's
 * totals between the periodic updates.
 */
public final class FitnessInitializer {
    public static final FitnessInitializer INSTANCE = new FitnessInitializer();

    /** The PendingIntent request code of the transition updates. */
    public static final int TRANSITIONS_REQUEST_CODE = 4711;

    /**
     * Each type is watched for both entering and leaving, so the request holds 10 transitions.
     */
    private static final int[] ACTIVITY_TYPES = {
            DetectedActivity.IN_VEHICLE,
            DetectedActivity.ON_FOOT,
            DetectedActivity.STILL,
            DetectedActivity.WALKING,
            DetectedActivity.RUNNING
    };

    private FitnessInitializer() {
    }

    public void init(Context context) {
        try {
            // Without the permission nothing is requested; init has to run again once it is
            // granted.
            if (!ActivityRecognitionPermission.isGranted(context)) {
                return;
            }
            List<ActivityTransition> transitions = new ArrayList<>();
            for (int activityType : ACTIVITY_TYPES) {
                transitions.add(new ActivityTransition.Builder().setActivityType(activityType)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER).build());
                transitions.add(new ActivityTransition.Builder().setActivityType(activityType)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT).build());
            }
            // An explicit intent, so only ActivityTransitionReceiver receives the results.
            Intent intent = new Intent(context, ActivityTransitionReceiver.class);
            // Mutable: Activity Recognition adds the transition result to the intent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, TRANSITIONS_REQUEST_CODE, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // An asynchronous failure arrives in this listener; a synchronous throw is caught
            // below. Each path reports under its own label.
            ActivityRecognition.getClient(context)
                    .requestActivityTransitionUpdates(new ActivityTransitionRequest(transitions), pendingIntent)
                    .addOnFailureListener(e -> ErrorReporter.INSTANCE.reportError(context, e, "FitnessInitializer_requestActivityTransitionUpdates", NextWidgetInfo.INSTANCE));
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "FitnessInitializer_init", NextWidgetInfo.INSTANCE);
        }
    }
}
