/*
 * Reads today's step, calorie and distance totals from Google Fit, pairs them with the user's
 * daily goal, stores them as one FitnessDailyItem keyed by today's day id, and then broadcasts so
 * the widget redraws. FitnessWidgetManager.getDaily launches it. It reuses that class's
 * fitnessOptions and its blocking read helpers. The default goal is cached in the static
 * WidgetStructureManager.defaultDailyGoal, which LastDaysCoroutine also fills and reads. Any
 * exception is reported, and it also skips the broadcast.
 */
package app.fitness;

import android.content.Context;
import android.content.SharedPreferences;

import app.fitness.db.FitnessDailyDao;

import app.nextwidget.NextWidgetInfo;

import com.appnext.nextwidget.modules.daily_activity.db.DailyActivityDB;
import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.HistoryClient;

import errors.ErrorReporter;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutines.SuspendBlock;
import kotlin.jvm.functions.Function2;

import app.widget.DailyActivityUtils;

import widget.PrefsManager;

import widget2.WidgetStructureManager;

/**
 * Coroutine body holding the captured context. Both create and invoke build a fresh copy, so each
 * run starts with its own continuation.
 */
@DebugMetadata(c = "com.appnext.nextwidget.modules.daily_activity.WidgetFitnessManager$getDaily$2", f = "WidgetFitnessManager.kt", l = {}, m = "invokeSuspend")
public final class DailyFetchCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
    public final Context $context;

    public DailyFetchCoroutine(Context context, Continuation<? super DailyFetchCoroutine> continuation) {
        super(continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new DailyFetchCoroutine(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The copy's body runs to completion on the calling thread before Unit is returned,
        // because invokeSuspend never suspends.
        DailyFetchCoroutine coroutine = new DailyFetchCoroutine(this.$context, (Continuation) continuation);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Context context = this.$context;
            GoogleSignInAccount account = DailyActivityUtils.getAccount(context, FitnessWidgetManager.fitnessOptions);
            // Without Fit permissions nothing is read or stored, but the update broadcast below is
            // still sent.
            if (DailyActivityUtils.hasPermissions(account, FitnessWidgetManager.fitnessOptions)) {
                Calendar calendar = Calendar.getInstance();
                long dayId = DailyActivityUtils.getDayId(calendar);
                HistoryClient historyClient = Fitness.getHistoryClient(this.$context, account);
                // Each read blocks for up to 10 seconds. A timeout or a failed task throws into
                // the catch below, so nothing is stored and no broadcast is sent.
                int stepCount = FitnessWidgetManager.getStepCount(historyClient);
                float caloriesExpended = FitnessWidgetManager.getCaloriesExpended(historyClient);
                float distanceWalked = FitnessWidgetManager.getDistanceWalked(historyClient);
                PrefsManager prefsManager = PrefsManager.factory.getInstance(this.$context);
                // Stays null when the prefs manager or the goal preferences are missing, and the
                // item is then stored with a null goal.
                Integer dailyGoal = null;
                if (prefsManager != null) {
                    SharedPreferences goalPrefs = prefsManager.getPreferences("quickCallerPrefs");
                    if (goalPrefs != null) {
                        // load and cache the default goal once
                        if (WidgetStructureManager.defaultDailyGoal == null) {
                            PrefsManager widgetPrefsManager = PrefsManager.factory.getInstance(this.$context);
                            if (widgetPrefsManager != null) {
                                SharedPreferences widgetPrefs = widgetPrefsManager.getPreferences("widget_module_prefs");
                                if (widgetPrefs != null) {
                                    dailyGoal = widgetPrefs.getInt("daily_activity_default_goal", 6500);
                                }
                            }
                            // A null result (widget preferences unavailable) is cached as well, so
                            // the next run tries the load again.
                            WidgetStructureManager.defaultDailyGoal = dailyGoal;
                        }
                        Integer defaultGoal = WidgetStructureManager.defaultDailyGoal;
                        // Goal order is the user's saved goal, else the cached default, else 6500.
                        // For example, with no saved goal and a stored default of 8000, the goal
                        // is 8000.
                        dailyGoal = goalPrefs.getInt("daily_activity_goal", defaultGoal != null ? defaultGoal : 6500);
                    }
                }
                FitnessDailyItem fitnessDailyItem = new FitnessDailyItem(
                        new Long(dayId),
                        new Integer(stepCount),
                        new Float(caloriesExpended),
                        new Float(distanceWalked),
                        dailyGoal
                );
                DailyActivityDB.DatabaseProvider databaseProvider = DailyActivityDB.provider;
                Context applicationContext = this.$context.getApplicationContext();
                FitnessDailyDao fitnessDao = databaseProvider.getDatabase(applicationContext).getFitnessDao();
                if (fitnessDao != null) {
                    fitnessDao.insert(fitnessDailyItem);
                }
            }
            // Sent whether or not fresh data was stored, so the widget still refreshes when
            // permissions are missing.
            FitnessWidgetManager.instance.sendUpdateBroadcast(this.$context);
        } catch (Throwable th) {
            // Reported under the same tag getDaily uses for a failed launch.
            ErrorReporter.INSTANCE.reportError(this.$context, th, "WidgetFitnessManager_getDaily", NextWidgetInfo.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
