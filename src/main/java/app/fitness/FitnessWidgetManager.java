/*
 * Drives the daily activity widget's Google Fit link. It holds the shared FitnessOptions for
 * steps, calories and distance, checks and requests the matching permissions, and subscribes or
 * unsubscribes the recording of each type. Fresh totals come from launching DailyFetchCoroutine,
 * which calls the static blocking read helpers here, and a week of stored items comes from
 * launching LastDaysCoroutine. Alarms schedule a 23:59:30 refresh and a delayed sign-out, and a
 * WorkManager tag is cancelled when updates stop. Most public methods catch any Throwable and
 * report it through ErrorReporter; the three read helpers instead let their exceptions reach the
 * caller.
 */
package app.fitness;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkManager;
import androidx.core.content.ContextCompat;

import app.nextwidget.NextWidgetInfo;

import com.appnext.nextwidget.modules.daily_activity.broadcasts.DailyActivityActionReceiver;
import com.appnext.nextwidget.modules.daily_activity.broadcasts.MidnightUpdateBroadcastReceiver;
import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import enums.IntEnumUtils;

import errors.ErrorReporter;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import listeners.ResultListener;

import widget.quickcaller.ActivityRecognitionPermission;

import receivers.DailyActivitySignoutReceiver;

import app.widget.DailyActivityUtils;

import widget.PrefsManager;
import coroutines.CoroutineBuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Manages the Google Fit subscriptions, the daily readings and the related alarms
 * of the daily activity widget.
 */
public final class FitnessWidgetManager {
    /**
     * Notified by afterLogout once periodic updates are cancelled and the widget refresh has been
     * sent.
     */
    public interface UpdateCallback {
        void onFinished();
    }

    /**
     * Covers the same three data types that the read and subscribe methods use. Every account
     * lookup and permission check here and in DailyFetchCoroutine passes this object.
     */
    public static FitnessOptions fitnessOptions;

    /**
     * Static and set from outside; afterLogout skips it when it is null.
     */
    public static UpdateCallback callback;

    public static final FitnessWidgetManager instance = new FitnessWidgetManager();

    /** The same singleton, under the names other callers use. */
    public static final FitnessWidgetManager INSTANCE = instance;
    public static final FitnessWidgetManager Companion = instance;

    static {
        // Runs once at class load, so fitnessOptions is ready before any method or either
        // coroutine reads it.
        FitnessOptions.Builder builder = new FitnessOptions.Builder();

        builder.addDataType(DataType.TYPE_STEP_COUNT_DELTA);
        builder.addDataType(DataType.TYPE_CALORIES_EXPENDED);
        builder.addDataType(DataType.TYPE_DISTANCE_DELTA);

        fitnessOptions = new FitnessOptions(builder);
    }

    /**
     * start the coroutine that reads today's fitness totals and stores them
     *
     * @param context the context
     */
    public void getDaily(@NonNull Context context) {
        try {
            // Runs in GlobalScope, so the fetch is not tied to the caller's lifetime. The
            // coroutine reports its own errors; this catch only sees a failed launch.
            CoroutineBuildersKt.launch(GlobalScope.INSTANCE, null, new DailyFetchCoroutine(context, null), 3);
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "WidgetFitnessManager_getDaily", NextWidgetInfo.INSTANCE);
        }
    }

    /** Same as getDaily: reads today's totals and stores them. */
    public void loadDaily(@NonNull Context context) {
        getDaily(context);
    }

    /** Same as getLastDaysActivity. */
    public void observeDailyItems(@NonNull Context context, Function1 onResult) {
        getLastDaysActivity(context, onResult);
    }

    /**
     * load the items of the current week, starting at its first day, and pass them to onResult
     *
     * @param context  the context
     * @param onResult receives the items, or null on failure
     */
    public void getLastDaysActivity(@NonNull Context context, Function1<? super List<FitnessDailyItem>, Unit> onResult) {
        try {
            // Runs on the IO dispatcher because the coroutine queries the database. Only a failed
            // launch reaches the catch, which then passes null to onResult. An exception inside
            // the coroutine does not call onResult.
            CoroutineBuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, new LastDaysCoroutine(context, onResult, null), 3);
        } catch (Exception e) {
            onResult.invoke(null);
        }
    }

    public static int getStepCount(HistoryClient historyClient) throws InterruptedException, ExecutionException, TimeoutException {
        @SuppressWarnings("CheckResult") final Task<DataSet> response =
                historyClient.readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA);
        // Blocks the calling thread for up to 10 seconds and must run off the main thread. A
        // timeout throws TimeoutException and a failed task throws ExecutionException; both reach
        // the caller.
        final DataSet result = Tasks.await(response, 10, TimeUnit.SECONDS);

        int stepCount = 0;

        // An empty data set leaves the count at 0. Otherwise the step field of the first data
        // point is returned.
        if (response.isSuccessful() && !result.isEmpty()) {
            stepCount = result.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt();
        }

        return stepCount;
    }

    public static float getCaloriesExpended(HistoryClient historyClient) throws InterruptedException, ExecutionException, TimeoutException {
        float caloriesExpended = 0;

        @SuppressWarnings("CheckResult") final Task<DataSet> response =
                historyClient.readDailyTotal(DataType.TYPE_CALORIES_EXPENDED);
        final DataSet result = Tasks.await(response, 10, TimeUnit.SECONDS);

        if (response.isSuccessful() && !result.isEmpty()) {
            Value value = result.getDataPoints().get(0).getValue(Field.FIELD_CALORIES);
            // Throws IllegalStateException if the calorie value is not stored as a float.
            Preconditions.checkState(value.getFormat() == Field.FORMAT_FLOAT, "Value is not in float format");
            caloriesExpended = value.asFloat();
        }

        return caloriesExpended;
    }

    public static float getDistanceWalked(HistoryClient historyClient) throws InterruptedException, ExecutionException, TimeoutException {
        float distanceWalked = 0;

        @SuppressWarnings("CheckResult") final Task<DataSet> response =
                historyClient.readDailyTotal(DataType.TYPE_DISTANCE_DELTA);
        final DataSet result = Tasks.await(response, 10, TimeUnit.SECONDS);

        // Same shape as the calorie read: an empty set gives 0, otherwise the first point's
        // distance is returned, and it must be a float.
        if (response.isSuccessful() && !result.isEmpty()) {
            Value value = result.getDataPoints().get(0).getValue(Field.FIELD_DISTANCE);
            Preconditions.checkState(value.getFormat() == Field.FORMAT_FLOAT, "Value is not in float format");
            distanceWalked = value.asFloat();
        }

        return distanceWalked;
    }

    /**
     * cancel recurring updates using work manager
     *
     * @param context the context
     */
    public static void cancelUpdates(Context context) {
        try {
            // Removes every WorkManager job carrying the fitness update tag; jobs without that tag
            // are left alone.
            WorkManager.getInstance(context.getApplicationContext()).cancelAllWorkByTag("UpdateFitnessWorkManager_tag");
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "UpdateFitnessWorkManager_cancelUpdateRepeatingService", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * cancel recurring updates, refresh the widget and notify the callback
     *
     * @param context the context
     */
    public void afterLogout(Context context) {
        try {
            // Order is: cancel periodic work, redraw the widget, then notify the callback. An
            // exception at an earlier step skips the later ones.
            cancelUpdates(context);
            sendUpdateBroadcast(context);
            if (callback != null) {
                callback.onFinished();
            }
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "WidgetFitnessManager_afterLogout", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * cancel recurring midnight alarm
     *
     * @param context the context
     */
    public void cancelMidnightUpdate(Context context) {
        try {
            // Uses the same receiver and request code 0 as the alarm built in setMidnightUpdate,
            // so the cancel targets that alarm.
            Intent intent = new Intent(context, MidnightUpdateBroadcastReceiver.class); // Explicit intent
            PendingIntent midnightIntent =
                    PendingIntent.getBroadcast(
                            context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT |
                                    PendingIntent.FLAG_MUTABLE);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (am != null)
                am.cancel(midnightIntent);
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "WidgetFitnessManager_cancelRepeatingMidnightUpdate", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * Looks up the account for fitnessOptions and checks its grants against them. Any error counts
     * as no permission.
     */
    public boolean hasFitnessPermissions(@NonNull Context context) {
        try {
            GoogleSignInAccount account = DailyActivityUtils.getAccount(context, fitnessOptions);
            return DailyActivityUtils.hasPermissions(account, fitnessOptions);
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "WidgetFitnessManager_doesHaveFitnessPermissions", NextWidgetInfo.INSTANCE);
            return false;
        }
    }

    /**
     * request permission for google fitness if needed
     *
     * @param activity the activity that will handle the permission result
     */
    public void getPermission(@NonNull Activity activity) {
        try {
            GoogleSignInAccount account = DailyActivityUtils.getAccount(activity, fitnessOptions);
            // Asks only when permissions are missing, so a user who already granted them sees no
            // prompt.
            if (!DailyActivityUtils.hasPermissions(account, fitnessOptions)) {
                DailyActivityUtils.requestPermissions(activity, account, fitnessOptions);
            }
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(activity, e, "WidgetFitnessManager_getPermission", NextWidgetInfo.INSTANCE);
        }
    }

    /** Same as getPermission. */
    public void requestPermission(@NonNull Activity activity) {
        getPermission(activity);
    }

    public void logout(@NonNull Context context) {
        try {
            // Local teardown comes first: the midnight alarm is cancelled and all three recordings
            // are unsubscribed before Fit access itself is disabled below.
            disableFitnessData(context);

            GoogleSignInAccount account = DailyActivityUtils.getAccount(context, fitnessOptions);

            // run the logout request on the fitness API client and listen for its result
            Task<?> logoutTask = Fitness.getConfigClient(context, account).disableFit();
            // The success listener runs on the main thread and receives the context. Failures go
            // to a shared listener.
            logoutTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new LogoutSuccessListener(context));
            logoutTask.addOnFailureListener(ResultListener.LOGOUT_FAILURE);
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "WidgetFitnessManager_logout", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * set recurring midnight update alarm
     *
     * @param context the context
     */
    public void setMidnightUpdate(@NonNull Context context) {
        try {
            Calendar calendar = Calendar.getInstance();

            // The target is 23:59:30 of the current day, thirty seconds before midnight.
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 30);
            calendar.set(Calendar.MILLISECOND, 0);
            long midnightTime = calendar.getTimeInMillis();

            Calendar currentCalendar = Calendar.getInstance();
            long currentDayId = DailyActivityUtils.getDayId(currentCalendar);
            PrefsManager prefsManager = PrefsManager.factory.getInstance(context);
            SharedPreferences dailyPrefs = prefsManager != null ?
                    prefsManager.getPreferences("daily_activity_prefs") :
                    null;
            // Day id of the last day an alarm was scheduled. It is 0 when the id was never stored
            // or the preferences are unavailable.
            long savedDayId =
                    dailyPrefs != null ?
                            dailyPrefs.getLong("LAST_DAY_MIDNIGHT_ALARM", 0) :
                            0;

            // Schedules when no alarm was set today, or when today's 23:59:30 is still ahead. For
            // example, if an alarm was already set today and it is now 23:59:45, both tests fail
            // and nothing changes. At 10:00 the alarm is set again and replaces the old one.
            if (currentDayId != savedDayId || midnightTime >= System.currentTimeMillis()) {
                try {
                    ErrorReporter.INSTANCE.flush();
                } catch (Throwable e) {
                    Log.e("WidgetLog", e.toString());
                }

                prefsManager = PrefsManager.factory.getInstance(context);
                SharedPreferences.Editor editor = prefsManager != null ?
                        prefsManager.getEditor("daily_activity_prefs") :
                        null;
                if (editor != null) {
                    // commit writes synchronously, so the day id is saved before the alarm is set.
                    SharedPreferences.Editor updatedEditor = editor.putLong("LAST_DAY_MIDNIGHT_ALARM", currentDayId);
                    if (updatedEditor != null)
                        updatedEditor.commit();
                }

                try {
                    ErrorReporter.INSTANCE.flush();
                } catch (Throwable e) {
                    Log.e("WidgetLog", e.toString());
                }

                Intent intent = new Intent(context, MidnightUpdateBroadcastReceiver.class); // Explicit intent
                PendingIntent midnightIntent =
                        PendingIntent.getBroadcast(
                                context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT |
                                        PendingIntent.FLAG_MUTABLE);

                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Clears any earlier alarm for this receiver before setting the new one, so only
                // one stays pending.
                if (am != null)
                    am.cancel(midnightIntent);

                // && binds tighter than ||. Exact alarms are used before Android 12 (S), and from
                // 12 on only when the app may schedule them. Otherwise the inexact branch below is
                // taken.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                        am != null && am.canScheduleExactAlarms()) {
                    try {
                        ErrorReporter.INSTANCE.flush();
                    } catch (Throwable e) {
                        Log.e("WidgetLog", e.toString());
                    }

                    if (am != null) {
                        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, midnightTime, midnightIntent);
                    }
                } else {
                    try {
                        ErrorReporter.INSTANCE.flush();
                    } catch (Throwable e) {
                        Log.e("WidgetLog", e.toString());
                    }

                    if (am != null) {
                        // Inexact fallback: the system may deliver this alarm later than 23:59:30.
                        am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, midnightTime, midnightIntent);
                    }
                }
            }
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "WidgetFitnessManager_setRepeatingMidNightUpdate", NextWidgetInfo.INSTANCE);
        }
    }

    public void subscribeCalories(Context context) {
        try {
            GoogleSignInAccount account = DailyActivityUtils.getAccount(context, fitnessOptions);
            // Starts background recording of calories for the account. Success is handled on the
            // main thread, failure by a shared listener.
            Task<Void> task = Fitness.getRecordingClient(context, account)
                    .subscribe(DataType.TYPE_CALORIES_EXPENDED);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ResultListener.CALORIES_SUBSCRIBE_SUCCESS);
            task.addOnFailureListener(ResultListener.CALORIES_SUBSCRIBE_FAILURE);
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "WidgetFitnessManager_subscribeCaloriesFitness", NextWidgetInfo.INSTANCE);
        }
    }

    public void subscribeDistance(Context context) {
        try {
            GoogleSignInAccount account = DailyActivityUtils.getAccount(context, fitnessOptions);
            // Same pattern as subscribeCalories, for distance.
            Task<Void> task = Fitness.getRecordingClient(context, account)
                    .subscribe(DataType.TYPE_DISTANCE_DELTA);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ResultListener.DISTANCE_SUBSCRIBE_SUCCESS);
            task.addOnFailureListener(ResultListener.DISTANCE_SUBSCRIBE_FAILURE);
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "WidgetFitnessManager_subscribeDistance", NextWidgetInfo.INSTANCE);
        }
    }

    public void subscribeSteps(Context context) {
        try {
            GoogleSignInAccount account = DailyActivityUtils.getAccount(context, fitnessOptions);
            // Same pattern as subscribeCalories, for step counts.
            Task<Void> task = Fitness.getRecordingClient(context, account)
                    .subscribe(DataType.TYPE_STEP_COUNT_DELTA);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ResultListener.STEPS_SUBSCRIBE_SUCCESS);
            task.addOnFailureListener(ResultListener.STEPS_SUBSCRIBE_FAILURE);
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "WidgetFitnessManager_subscribeStepFitness", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * cancel the pending updates and schedule a logout alarm in 24 hours
     *
     * @param context the context
     */
    public void scheduleLogout(@NonNull Context context) {
        // Stops the midnight alarm and the periodic work first, so no refresh is scheduled while
        // the sign-out alarm waits.
        cancelMidnightUpdate(context);
        cancelUpdates(context);

        try {
            // 86,400,000 ms is 24 hours, so a call at 09:00 fires around 09:00 the next day.
            long logoutTime = System.currentTimeMillis() + 86400000L;
            Intent intent = new Intent(context, DailyActivitySignoutReceiver.class);
            intent.putExtra("is_from_disable", true);
            // Request code 2389 keeps this pending intent apart from the midnight alarm's code 0,
            // so cancelling one does not touch the other.
            PendingIntent logoutIntent =
                    PendingIntent.getBroadcast(
                            context, 2389, intent, PendingIntent.FLAG_CANCEL_CURRENT |
                                    PendingIntent.FLAG_MUTABLE);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (am != null)
                am.cancel(logoutIntent);
            // An inexact set, so the system may deliver the sign-out later than logoutTime.
            if (am != null)
                am.set(AlarmManager.RTC_WAKEUP, logoutTime, logoutIntent);
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "DailyActivitySignoutReceiver_setLogoutIn24Hours", NextWidgetInfo.INSTANCE);
        }
    }


    public void unsubscribeCalories(Context context) {
        try {
            GoogleSignInAccount account = DailyActivityUtils.getAccount(context, fitnessOptions);
            // Stops recording calories. It pairs with subscribeCalories and uses the same success
            // and failure routing.
            Task<Void> task = Fitness.getRecordingClient(context, account)
                    .unsubscribe(DataType.TYPE_CALORIES_EXPENDED);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ResultListener.CALORIES_UNSUBSCRIBE_SUCCESS);
            task.addOnFailureListener(ResultListener.CALORIES_UNSUBSCRIBE_FAILURE);
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "WidgetFitnessManager_unsubscribeCalories", NextWidgetInfo.INSTANCE);
        }
    }

    public void unsubscribeDistance(Context context) {
        try {
            GoogleSignInAccount account = DailyActivityUtils.getAccount(context, fitnessOptions);
            Task<Void> task = Fitness.getRecordingClient(context, account)
                    .unsubscribe(DataType.TYPE_DISTANCE_DELTA);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ResultListener.DISTANCE_UNSUBSCRIBE_SUCCESS);
            task.addOnFailureListener(ResultListener.DISTANCE_UNSUBSCRIBE_FAILURE);
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "WidgetFitnessManager_unsubscribeDistance", NextWidgetInfo.INSTANCE);
        }
    }

    public void unsubscribeSteps(Context context) {
        try {
            GoogleSignInAccount account = DailyActivityUtils.getAccount(context, fitnessOptions);
            Task<Void> task = Fitness.getRecordingClient(context, account)
                    .unsubscribe(DataType.TYPE_STEP_COUNT_DELTA);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ResultListener.STEPS_UNSUBSCRIBE_SUCCESS);
            task.addOnFailureListener(ResultListener.STEPS_UNSUBSCRIBE_FAILURE);
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "WidgetFitnessManager_unsubscribeStep", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * disable fitness values
     *
     * @param context the context
     */
    public void disableFitnessData(@NonNull Context context) {
        try {
            // Each unsubscribe catches its own errors, so a failure for one type does not stop the
            // others.
            cancelMidnightUpdate(context);

            unsubscribeSteps(context);
            unsubscribeCalories(context);
            unsubscribeDistance(context);
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "WidgetFitnessManager_disableFitnessData", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * check both permissions : fit and runtime
     *
     * @param context the context
     * @return if has permissions ( true ), else ( false )
     */
    public boolean hasRunTimePermissions(@NonNull Context context) {
        // check if has permissions in Google Fit
        if (hasFitnessPermissions(context)) {
            boolean result = true;
            // check if has run time permissions
            try {
                // Both activity recognition and fine location must be granted. checkSelfPermission
                // returns 0 (PERMISSION_GRANTED) when a permission is held.
                if (!ActivityRecognitionPermission.isGranted(context) ||
                        ContextCompat.checkSelfPermission(
                                context,
                                "android.permission.ACCESS_FINE_LOCATION"
                        ) != 0) {
                    result = false;
                }
            } catch (Throwable e) {
                ErrorReporter.INSTANCE.reportError(context, e, "WidgetFitnessManager_doesHaveRunTimePermissions", NextWidgetInfo.INSTANCE);

                result = false;
            }

            return result;
        } else {
            return false;
        }
    }

    public void sendUpdateBroadcast(@NonNull Context context) {
        try {
            Intent updateIntent = new Intent(context, DailyActivityActionReceiver.class);
            // Explicit broadcast to DailyActivityActionReceiver with the update action set.
            updateIntent.setAction("com.appnext.nextwidget.dailyActivityUpdated");
            context.sendBroadcast(updateIntent);
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "WidgetFitnessManager_sendUpdateBroadcast", NextWidgetInfo.INSTANCE);
        }
    }

    // maps each day type to the goal it uses (1: the default daily goal)
    public static final class GoalTypeIndex {
        public static final int[] indices;

        static {
            // Sized by IntEnumUtils.values(4). Only index 0 is set to 1; the rest stay 0, which
            // sends LastDaysCoroutine to its saved-goal branch.
            int[] values = new int[IntEnumUtils.values(4).length];
            values[0] = 1;
            indices = values;
        }
    }
}
