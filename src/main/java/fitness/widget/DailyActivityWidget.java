/*
 * Drives the daily-activity fitness widget. When runtime permissions are granted, onUpdate runs
 * setup only if no fitness work is pending: it initializes, schedules the work, and subscribes to
 * steps, calories and distance. It then arms a midnight update and redraws the widgets; onDisabled
 * cancels that update. Two static helpers read user settings through PrefsManager and cache them
 * in WidgetStructureManager static fields, reusing a value while it is non-null. A separate set of
 * static methods finds or creates a named loader thread and caches it and its context class loader
 * in volatile fields under the class lock. Failures are reported to ErrorReporter rather than
 * thrown.
 */
package fitness.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;

import widget2.WidgetStructureManager;
import kotlin.jvm.internal.Intrinsics;
import com.appnext.nextwidget.modules.daily_activity.services.UpdateFitnessWorkManager;
import com.nextwidget.gp.R;
import app.fitness.DailyActivityUiProvider;
import app.fitness.FitnessWidgetManager;
import app.nextwidget.NextWidgetInfo;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;


import modules.WidgetModule;

import widget.PrefsManager;

import errors.ErrorReporter;

import setup.FitnessInitializer;

public final class DailyActivityWidget implements WidgetModule {

    /**
     * Each array holds exactly one attribute id, in the single-element form that
     * Context.obtainStyledAttributes takes.
     */
    public static final int[] nameAttrs = {android.R.attr.name};
    public static final int[] nameAttrsFallback = {android.R.attr.name};
    public static final int[] navHostAttrs = {R.attr.defaultNavHost};
    /**
     * Filled by getClassLoader; volatile so a value written under the class lock is visible on
     * other threads.
     */
    public static volatile ClassLoader sharedClassLoader;
    /**
     * Set by getContextClassLoader once findOrCreateLoaderThread returns a thread; a null result
     * leaves it null, so the lookup is retried on the next call.
     */
    public static volatile Thread loaderThread;
    /**
     * Separate instances, and each onUpdate locks only its own instance, so updates on different
     * instances do not block one another.
     */
    public static final DailyActivityWidget defaultInstance = new DailyActivityWidget();
    public static final DailyActivityWidget secondaryInstance = new DailyActivityWidget();
    public static final DailyActivityWidget tertiaryInstance = new DailyActivityWidget();

    // Moves forward to the configured first day of the week (Monday by default), then steps back one day.
    public static final Calendar getWeekEndCalendar(Context context) {
        // Starts at the current date and time; only the day is moved, so the returned calendar
        // keeps the current time of day.
        Calendar calendar = Calendar.getInstance();
        while (true) {
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // The setting is read once and cached in a static field; if PrefsManager or the
            // preferences are unavailable the cache stays null, the default 2 is used, and the
            // read is repeated on the next loop pass.
            if (WidgetStructureManager.firstDayOfWeek == null) {
                PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
                SharedPreferences preferences;
                Integer storedFirstDay;
                if (prefsManager != null && (preferences = prefsManager.getPreferences("widget_module_prefs")) != null) {
                    // 2 is Calendar.MONDAY, used when the key has never been stored.
                    storedFirstDay = preferences.getInt("weekly_progress_first_day_week_key", 2);
                } else {
                    storedFirstDay = null;
                }
                WidgetStructureManager.firstDayOfWeek = storedFirstDay;
            }
            int firstDayOfWeek = 2;
            Integer cachedFirstDay = WidgetStructureManager.firstDayOfWeek;
            if (cachedFirstDay != null) {
                firstDayOfWeek = cachedFirstDay;
            }
            // Example with Monday first: on a Wednesday the loop moves to Thursday, Friday,
            // Saturday, Sunday and Monday, then steps back to Sunday. On a Monday it matches at
            // once and returns the previous day. The loop ends within seven passes only when the
            // setting is a Calendar day constant from 1 to 7.
            if (dayOfWeek == firstDayOfWeek) {
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                return calendar;
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    /**
     * Tells whether the current local time lies strictly between the configured start time and
     * 23:50:00. Any failure, such as a stored time that does not parse as HH:mm:ss, is reported
     * and yields false.
     */
    public static final boolean isInTimeRange(Context context) {
        boolean inRange;
        try {
            DateTimeFormatter timeFormat = DateTimeFormatter.ofPattern("HH:mm:ss");
            Intrinsics.checkNotNullExpressionValue(timeFormat, "ofPattern(\"HH:mm:ss\")");
            String startTimeText = "";
            // Cached like the first-day setting: a stored empty string is cached and replaced by
            // the default below, while an unavailable preference store leaves the cache null, so
            // it is read again on the next call.
            if (WidgetStructureManager.weeklyNotificationStartTime == null) {
                PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
                SharedPreferences preferences;
                String storedTime;
                if (prefsManager != null && (preferences = prefsManager.getPreferences("widget_module_prefs")) != null) {
                    storedTime = preferences.getString("daily_activity_weekly_progress_notification_start_time", "");
                } else {
                    storedTime = null;
                }
                WidgetStructureManager.weeklyNotificationStartTime = storedTime;
            }
            String cachedTime = WidgetStructureManager.weeklyNotificationStartTime;
            if (cachedTime != null) {
                startTimeText = cachedTime;
            }
            // A missing or empty setting means 18:00:00.
            if (startTimeText.length() == 0) {
                startTimeText = "18:00:00";
            }
            LocalTime startTime = LocalTime.parse(startTimeText, timeFormat);
            Intrinsics.checkNotNullExpressionValue(startTime, "parse(s, format)");
            LocalTime endTime = LocalTime.parse("23:50:00", timeFormat);
            Intrinsics.checkNotNullExpressionValue(endTime, "parse(e, format)");
            LocalTime now = LocalTime.now();
            Intrinsics.checkNotNullExpressionValue(now, "now()");
            // Both bounds are exclusive. With the default, 18:00:00 and 23:50:00 give false and
            // 20:15:00 gives true. A start time at or after 23:50:00 makes every moment give
            // false.
            inRange = now.isBefore(endTime) && now.isAfter(startTime);
        } catch (Throwable error) {
            ErrorReporter reporter = ErrorReporter.INSTANCE;
            reporter.report(context, error, "DailyActivityNotificationManager_isInTimeRange", NextWidgetInfo.INSTANCE);
            inRange = false;
        }
        return inRange;
    }

    @Override
    public void onUpdate(Context context, int[] appWidgetIds, Intent intent) {
        // Tracing failures are only logged, so they never stop the update.
        ErrorReporter reporter = ErrorReporter.INSTANCE;
        try {
            reporter.trace();
        } catch (Throwable error) {
            Log.e("WidgetLog", error.toString());
        }
        // A null context makes the whole update a no-op.
        if (context != null) {
            try {
                // Serializes overlapping updates on this instance, so the pending-work check and
                // the scheduling that depends on it run as one step.
                synchronized (this) {
                    FitnessWidgetManager fitnessManager = FitnessWidgetManager.INSTANCE;
                    // Without runtime permissions nothing is scheduled or subscribed, but the
                    // widgets are still redrawn below.
                    if (fitnessManager.hasRunTimePermissions(context)) {
                        UpdateFitnessWorkManager.WorkScheduler scheduler = UpdateFitnessWorkManager.scheduler;
                        // Setup runs only when no work is pending, so repeated updates while work
                        // is pending skip it.
                        if (!scheduler.isWorkPending(context)) {
                            try {
                                reporter.trace();
                            } catch (Throwable error) {
                                Log.e("WidgetLog", error.toString());
                            }
                            FitnessInitializer.INSTANCE.init(context);
                            scheduler.schedule(context);
                            // Subscription errors are reported under their own tag and swallowed,
                            // so the midnight update and the redraw still run.
                            try {
                                fitnessManager.subscribeSteps(context);
                                fitnessManager.subscribeCalories(context);
                                fitnessManager.subscribeDistance(context);
                            } catch (Throwable error) {
                                ErrorReporter.INSTANCE.report(context, error, "WidgetFitnessManager_initFitnessData", NextWidgetInfo.INSTANCE);
                            }
                        } else {
                            try {
                                reporter.trace();
                            } catch (Throwable error) {
                                Log.e("WidgetLog", error.toString());
                            }
                        }
                        // Re-armed on every permitted update, whether or not work was pending.
                        fitnessManager.setMidnightUpdate(context);
                    }
                    DailyActivityUiProvider.INSTANCE.updateWidgets(context, appWidgetIds);
                }
            } catch (Throwable error) {
                ErrorReporter.INSTANCE.report(context, error, "DailyActivityModuleImpl_onUpdate", NextWidgetInfo.INSTANCE);
            }
        }
    }

    /**
     * Returns the cached context class loader of the loader thread, filling the cache on first
     * use; a null result is not cached, so later calls try again. The static synchronized modifier
     * and the inner block lock the same class object, so the nesting is reentrant.
     */
    public static synchronized ClassLoader getClassLoader() {
        ClassLoader classLoader;
        synchronized (DailyActivityWidget.class) {
            if (sharedClassLoader == null) {
                sharedClassLoader = getContextClassLoader();
            }
            classLoader = sharedClassLoader;
        }
        return classLoader;
    }

    public static synchronized ClassLoader getContextClassLoader() {
        synchronized (DailyActivityWidget.class) {
            if (loaderThread == null) {
                loaderThread = findOrCreateLoaderThread();
                if (loaderThread == null) {
                    return null;
                }
            }
            // The thread object is locked while its context class loader is read.
            synchronized (loaderThread) {
                try {
                    return loaderThread.getContextClassLoader();
                } catch (SecurityException e) {
                    String message = String.valueOf(e.getMessage());
                    Log.w("DynamiteLoaderV2CL", message.length() != 0 ? "Failed to get thread context classloader ".concat(message) : new String("Failed to get thread context classloader "));
                    return null;
                }
            }
        }
    }

    // Finds the "GmsDynamite" thread in the "dynamiteLoader" group, creating the group and thread when missing.
    public static synchronized Thread findOrCreateLoaderThread() {
        Thread thread = null;
        synchronized (DailyActivityWidget.class) {
            // The search starts from the thread group of the main looper's thread; without that
            // group there is nothing to search and null is returned.
            ThreadGroup mainGroup = Looper.getMainLooper().getThread().getThreadGroup();
            if (mainGroup == null) {
                return null;
            }
            // A second monitor on Void.class is taken inside the class lock, so this search also
            // serializes with any other code that locks Void.class.
            synchronized (Void.class) {
                try {
                    int activeGroupCount = mainGroup.activeGroupCount();
                    // By default enumerate recurses, so nested groups are copied too, up to the
                    // array length taken from activeGroupCount.
                    ThreadGroup[] threadGroups = new ThreadGroup[activeGroupCount];
                    mainGroup.enumerate(threadGroups);
                    ThreadGroup loaderGroup;
                    int groupIndex = 0;
                    while (true) {
                        if (groupIndex >= activeGroupCount) {
                            loaderGroup = null;
                            break;
                        }
                        loaderGroup = threadGroups[groupIndex];
                        if ("dynamiteLoader".equals(loaderGroup.getName())) {
                            break;
                        }
                        groupIndex++;
                    }
                    // When no group with that name exists, one is created as a child of the main
                    // group.
                    if (loaderGroup == null) {
                        loaderGroup = new ThreadGroup(mainGroup, "dynamiteLoader");
                    }
                    int activeCount = loaderGroup.activeCount();
                    Thread[] threads = new Thread[activeCount];
                    loaderGroup.enumerate(threads);
                    int threadIndex = 0;
                    while (true) {
                        if (threadIndex >= activeCount) {
                            thread = null;
                            break;
                        }
                        thread = threads[threadIndex];
                        if ("GmsDynamite".equals(thread.getName())) {
                            break;
                        }
                        threadIndex++;
                    }
                    // If no thread with that name is found, a ClassLoaderThread is created in the
                    // group, its context class loader is cleared before start, and it is returned.
                    if (thread == null) {
                        thread = new ClassLoaderThread(loaderGroup);
                        thread.setContextClassLoader(null);
                        thread.start();
                    }
                } catch (SecurityException e) {
                    String message = String.valueOf(e.getMessage());
                    Log.w("DynamiteLoaderV2CL", message.length() != 0 ? "Failed to enumerate thread/threadgroup ".concat(message) : new String("Failed to enumerate thread/threadgroup "));
                }
            }
        }
        return thread;
    }

    /** Nothing to set up when the widget is placed: the first update subscribes and schedules. */
    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
        // Only the midnight update is cancelled here; failures are reported, not thrown.
        if (context != null) {
            try {
                FitnessWidgetManager.INSTANCE.cancelMidnightUpdate(context);
            } catch (Throwable error) {
                ErrorReporter.INSTANCE.report(context, error, "DailyActivityModuleImpl_onDisabled", NextWidgetInfo.INSTANCE);
            }
        }
    }

    @Override
    public RemoteViews buildRemoteViews(Context context) {
        // Fails fast on a null context; each call builds a new RemoteViews for the app's package
        // and the fitness layout.
        Intrinsics.checkNotNullParameter(context, "context");
        return new RemoteViews(context.getPackageName(), R.layout.widget_fitness_layout);
    }
}
