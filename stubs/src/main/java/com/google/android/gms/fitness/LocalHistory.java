package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in only (no such class in Google Fit): the local history that the Fit stand-in reads, in place of
 * the user's Fit account. A run or a test fills it with daily totals (steps as an int, calories in kcal and
 * distance in meters as floats); the recording and config clients keep their subscriptions here.
 */
public final class LocalHistory {
    private static final Map<Long, Map<DataType, Number>> totalsByDay = new HashMap<>();
    private static final Set<DataType> subscriptions = new HashSet<>();

    private LocalHistory() {
    }

    /** Sets today's total of one data type. */
    public static void setDailyTotal(DataType dataType, Number total) {
        setDailyTotal(System.currentTimeMillis(), dataType, total);
    }

    /** Sets the total of one data type on the day that holds {@code timeMillis} (local time zone). */
    public static synchronized void setDailyTotal(long timeMillis, DataType dataType, Number total) {
        Long day = startOfDay(timeMillis);
        Map<DataType, Number> totals = totalsByDay.get(day);
        if (totals == null) {
            totals = new HashMap<>();
            totalsByDay.put(day, totals);
        }
        totals.put(dataType, total);
    }

    /** The total of one data type on the day that holds {@code timeMillis}, or null when none was recorded. */
    public static synchronized Number getDailyTotal(long timeMillis, DataType dataType) {
        Map<DataType, Number> totals = totalsByDay.get(startOfDay(timeMillis));
        return totals == null ? null : totals.get(dataType);
    }

    public static synchronized boolean isSubscribed(DataType dataType) {
        return subscriptions.contains(dataType);
    }

    static synchronized void subscribe(DataType dataType) {
        subscriptions.add(dataType);
    }

    static synchronized void unsubscribe(DataType dataType) {
        subscriptions.remove(dataType);
    }

    /** What disabling Fit for the app does: every recording subscription ends. */
    static synchronized void disable() {
        subscriptions.clear();
    }

    public static synchronized void clear() {
        totalsByDay.clear();
        subscriptions.clear();
    }

    private static long startOfDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
