/*
 * Builds the seven days of the current week for the daily activity widget and hands them to a
 * callback. It walks the calendar back to the configured first day of the week. Then, for each of
 * seven days, it loads the stored FitnessDailyItem by day id, or makes a placeholder with zero
 * totals and the goal that day's type uses. The first day of the week and the default goal are
 * cached in WidgetStructureManager statics; the default goal is shared with DailyFetchCoroutine.
 * FitnessWidgetManager.getLastDaysActivity launches it on the IO dispatcher.
 */
package app.fitness;

import android.content.Context;
import android.content.SharedPreferences;

import app.fitness.db.FitnessDailyDao;

import com.appnext.nextwidget.modules.daily_activity.db.DailyActivityDB;
import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;

import enums.IntEnumUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutines.SuspendBlock;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.widget.DailyActivityUtils;

import widget.PrefsManager;

import widget2.WidgetStructureManager;

/**
 * Coroutine body that captures the context and the result callback. Both create and invoke copy
 * them into a fresh instance.
 */
@DebugMetadata(c = "com.appnext.nextwidget.modules.daily_activity.WidgetFitnessManager$getLastDaysActivity$1", f = "WidgetFitnessManager.kt", l = {}, m = "invokeSuspend")
public final class LastDaysCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
    public final Context $context;
    public final Function1<List<FitnessDailyItem>, Unit> $onResult;

    public LastDaysCoroutine(Context context, Function1<? super List<FitnessDailyItem>, Unit> onResult, Continuation<? super LastDaysCoroutine> continuation) {
        super(continuation);
        this.$context = context;
        // The unchecked cast only narrows the generic type; the callback object itself is
        // unchanged.
        this.$onResult = (Function1<List<FitnessDailyItem>, Unit>) (Function1) onResult;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new LastDaysCoroutine(this.$context, this.$onResult, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LastDaysCoroutine coroutine = new LastDaysCoroutine(this.$context, this.$onResult, (Continuation) continuation);
        // Runs the whole body synchronously on the calling thread, so onResult has been invoked
        // before invoke returns.
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList arrayList = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        int maxSteps = 0;
        // go back to the first day of the current week
        while (true) {
            // Field 7 is Calendar.DAY_OF_WEEK, which numbers Sunday as 1 through Saturday as 7.
            int dayOfWeek = calendar.get(7);
            Context context = this.$context;
            if (WidgetStructureManager.firstDayOfWeek == null) {
                PrefsManager prefsManager = PrefsManager.factory.getInstance(context);
                SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
                // Cached for later runs. It stays null when preferences are missing, so the read
                // repeats on the next pass.
                WidgetStructureManager.firstDayOfWeek = preferences != null ?
                        Integer.valueOf(preferences.getInt("weekly_progress_first_day_week_key", 2)) :
                        null;
            }
            Integer firstDayOfWeek = WidgetStructureManager.firstDayOfWeek;
            // Falls back to 2 (Calendar.MONDAY). The stored value must be 1–7, or no day matches
            // and the loop never ends. For example, a Thursday (5) with first day 2 steps back
            // three days to Monday.
            int firstDay = firstDayOfWeek != null ? firstDayOfWeek : 2;
            if (dayOfWeek == firstDay) {
                break;
            }
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        // Seven passes starting at the first day, moving the calendar forward one day each time,
        // so days later in the week than today are included too.
        for (int day = 1; day < 8; day++) {
            FitnessDailyDao fitnessDao = DailyActivityDB.provider.getDatabase(this.$context).getFitnessDao();
            FitnessDailyItem fitnessDailyItem = null;
            if (fitnessDao != null) {
                // Looked up by the same day id that DailyFetchCoroutine stores under.
                fitnessDailyItem = fitnessDao.findByDayDateId(DailyActivityUtils.getDayId(calendar));
            }
            if (fitnessDailyItem == null) {
                Context context = this.$context;
                int dayType = DailyActivityUtils.getDayType(calendar.getTimeInMillis());
                int goal = 6500;
                int goalType = FitnessWidgetManager.GoalTypeIndex.indices[IntEnumUtils.getIndex(dayType)];
                // Type 1 uses the default goal alone. Any other type prefers the user's saved goal
                // from quickCallerPrefs.
                if (goalType == 1) {
                    if (WidgetStructureManager.defaultDailyGoal == null) {
                        PrefsManager widgetPrefsManager = PrefsManager.factory.getInstance(context);
                        SharedPreferences widgetPrefs = widgetPrefsManager != null ? widgetPrefsManager.getPreferences("widget_module_prefs") : null;
                        WidgetStructureManager.defaultDailyGoal = widgetPrefs != null ?
                                Integer.valueOf(widgetPrefs.getInt("daily_activity_default_goal", 6500)) :
                                null;
                    }
                    Integer defaultGoal = WidgetStructureManager.defaultDailyGoal;
                    if (defaultGoal != null) {
                        goal = defaultGoal.intValue();
                    }
                } else {
                    PrefsManager prefsManager = PrefsManager.factory.getInstance(context);
                    SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("quickCallerPrefs") : null;
                    if (preferences != null) {
                        if (WidgetStructureManager.defaultDailyGoal == null) {
                            PrefsManager widgetPrefsManager = PrefsManager.factory.getInstance(context);
                            SharedPreferences widgetPrefs = widgetPrefsManager != null ? widgetPrefsManager.getPreferences("widget_module_prefs") : null;
                            WidgetStructureManager.defaultDailyGoal = widgetPrefs != null ?
                                    Integer.valueOf(widgetPrefs.getInt("daily_activity_default_goal", 6500)) :
                                    null;
                        }
                        Integer defaultGoal = WidgetStructureManager.defaultDailyGoal;
                        if (defaultGoal != null) {
                            goal = defaultGoal.intValue();
                        }
                        // The saved goal wins. With a default of 8000, a saved 10000 gives 10000,
                        // and no saved goal gives 8000; with neither stored, the goal is 6500.
                        goal = preferences.getInt("daily_activity_goal", goal);
                    } else {
                        if (WidgetStructureManager.defaultDailyGoal == null) {
                            PrefsManager widgetPrefsManager = PrefsManager.factory.getInstance(context);
                            SharedPreferences widgetPrefs = widgetPrefsManager != null ? widgetPrefsManager.getPreferences("widget_module_prefs") : null;
                            WidgetStructureManager.defaultDailyGoal = widgetPrefs != null ?
                                    Integer.valueOf(widgetPrefs.getInt("daily_activity_default_goal", 6500)) :
                                    null;
                        }
                        Integer defaultGoal = WidgetStructureManager.defaultDailyGoal;
                        if (defaultGoal != null) {
                            goal = defaultGoal.intValue();
                        }
                    }
                }
                // Placeholder with zero steps, calories and distance. It is returned in the list
                // but never written to the database.
                fitnessDailyItem = new FitnessDailyItem(new Long(DailyActivityUtils.getDayId(calendar)), new Integer(0), new Float(0.0f), new Float(0.0f), new Integer(goal));
            }
            Integer totalSteps = fitnessDailyItem.getTotalSteps();
            if (totalSteps != null) {
                int intValue = totalSteps.intValue();
                if (intValue > maxSteps) {
                    maxSteps = intValue;
                }
            }
            arrayList.add(fitnessDailyItem);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Called on the thread running the coroutine, which is an IO thread when
        // getLastDaysActivity launches it.
        this.$onResult.invoke(arrayList);
        return Unit.INSTANCE;
    }
}
