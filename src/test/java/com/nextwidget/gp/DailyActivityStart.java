package com.nextwidget.gp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.fitness.FitAccount;
import app.fitness.FitnessWidgetManager;
import app.widget.DailyActivityUtils;

import com.appnext.nextwidget.modules.daily_activity.broadcasts.DailyActivityActionReceiver;
import com.appnext.nextwidget.modules.daily_activity.db.DailyActivityDB;
import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;
import com.appnext.nextwidget.provider.AppnextWidgetProvider;
import com.google.android.gms.fitness.LocalHistory;
import com.google.android.gms.fitness.data.DataType;

import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * The start's daily-activity part, on the placed and synced widget: the user signs in to Fit and grants the two
 * permissions, the Fit stand-in holds a week of steps, the app's fetch stores today's, and the module shows the day,
 * then (title tab) the week.
 */
final class DailyActivityStart {
    private static final int[] STEPS = {5230, 7400, 3100, 9050, 6800, 2500, 8120}; // today, then each day before

    private DailyActivityStart() {
    }

    static void show() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        View widget = shadowOf(manager).getViewFor(manager.getAppWidgetIds(new ComponentName(app, AppnextWidgetProvider.class))[0]);
        System.out.println("Daily activity before sign-in shows: \"" + text(widget, R.id.activateWidgetTitle) + "\" ["
                + text(widget, R.id.signinWithGoogle) + "]");

        FitAccount.grantAll(app);
        Calendar day = Calendar.getInstance();
        for (int steps : STEPS) {
            LocalHistory.setDailyTotal(day.getTimeInMillis(), DataType.TYPE_STEP_COUNT_DELTA, steps);
            LocalHistory.setDailyTotal(day.getTimeInMillis(), DataType.TYPE_CALORIES_EXPENDED, steps * 0.04f);
            LocalHistory.setDailyTotal(day.getTimeInMillis(), DataType.TYPE_DISTANCE_DELTA, steps * 0.75f);
            day.add(Calendar.DAY_OF_YEAR, -1);
        }
        // Fit's history client gives today's totals only: the earlier days are the rows the fetch stored on each of them.
        Executors.newSingleThreadExecutor().submit(() -> {
            Calendar earlier = Calendar.getInstance();
            for (int i = 1; i < STEPS.length; i++) {
                earlier.add(Calendar.DAY_OF_YEAR, -1);
                long t = earlier.getTimeInMillis();
                DailyActivityDB.provider.getDatabase(app).getFitnessDao().insert(new FitnessDailyItem(DailyActivityUtils.getDayId(earlier),
                        LocalHistory.getDailyTotal(t, DataType.TYPE_STEP_COUNT_DELTA).intValue(), LocalHistory.getDailyTotal(t, DataType.TYPE_CALORIES_EXPENDED).floatValue(),
                        LocalHistory.getDailyTotal(t, DataType.TYPE_DISTANCE_DELTA).floatValue(), 6500));
            }
        }).get();

        shadowOf(app).clearBroadcastIntents();
        FitnessWidgetManager.instance.getDaily(app);
        await(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        Intent update = shadowOf(app).getBroadcastIntents().get(0);
        System.out.println("Fit signed in, " + STEPS[0] + " steps today: the fetch stored today's totals and sent " + update.getAction());
        new DailyActivityActionReceiver().onReceive(app, update);
        await(() -> text(widget, R.id.currentSteps).equals(String.valueOf(STEPS[0])));
        System.out.println("  the module shows " + text(widget, R.id.stepsTitle) + " " + text(widget, R.id.currentSteps) + " / "
                + text(widget, R.id.currentMax) + ", " + text(widget, R.id.kclTitle) + " " + text(widget, R.id.currentKcl) + ", "
                + text(widget, R.id.kmTitle) + " " + text(widget, R.id.currentKm) + "; tabs \"" + text(widget, R.id.daily_activity_title)
                + "\" | \"" + text(widget, R.id.daily_activity_title_weekly_btn) + "\"");

        new DailyActivityActionReceiver().onReceive(app, new Intent(app, DailyActivityActionReceiver.class).setAction("actionChangeToWeeklyProgress"));
        await(() -> widget.findViewById(R.id.dailyActivityWeeklyProgressLayout).getVisibility() == View.VISIBLE);
        System.out.println("  after the weekly tab, the week (first day from the server's settings):");
        int[] labels = {R.id.weekly_widget_tv0, R.id.weekly_widget_tv1, R.id.weekly_widget_tv2, R.id.weekly_widget_tv3, R.id.weekly_widget_tv4, R.id.weekly_widget_tv5, R.id.weekly_widget_tv6};
        int[] rings = {R.id.weekly_widget_iv0, R.id.weekly_widget_iv1, R.id.weekly_widget_iv2, R.id.weekly_widget_iv3, R.id.weekly_widget_iv4, R.id.weekly_widget_iv5, R.id.weekly_widget_iv6};
        int[] marks = {R.id.weekly_widget_selected_day_iv0, R.id.weekly_widget_selected_day_iv1, R.id.weekly_widget_selected_day_iv2, R.id.weekly_widget_selected_day_iv3,
                R.id.weekly_widget_selected_day_iv4, R.id.weekly_widget_selected_day_iv5, R.id.weekly_widget_selected_day_iv6};
        for (int i = 0; i < 7; i++) {
            int ring = shadowOf(((ImageView) widget.findViewById(rings[i])).getDrawable()).getCreatedFromResId();
            System.out.println("    " + text(widget, labels[i]) + "  " + app.getResources().getResourceEntryName(ring)
                    + (widget.findViewById(marks[i]).getVisibility() == View.VISIBLE ? "  (today)" : ""));
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
