/*
 * Builds and pushes the RemoteViews for the daily-activity block of a home-screen widget.
 * updateWidget is the entry point: it sets the background, divider and header, then fills one of
 * three panels. Those are a sign-in prompt when FitnessWidgetManager reports missing runtime
 * permissions, today's steps, calories and distance, or a seven-day strip, and each render method
 * shows its own layout and hides the other two. The daily goal, distance unit, first weekday and
 * module type are read from SharedPreferences and cached in static fields of
 * WidgetStructureManager, which are reloaded only while they are null or 0. Day records come from
 * FitnessDailyDao keyed by DailyActivityUtils.toDayDateId, and days with no record are filled with
 * zero-step items built in memory for display.
 */
package app.fitness;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.widget.RemoteViews;

import com.appnext.nextwidget.modules.daily_activity.broadcasts.DailyActivityActionReceiver;
import com.appnext.nextwidget.modules.daily_activity.db.DailyActivityDB;
import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;
import com.appnext.nextwidget.modules.daily_activity.ui.daily_activity_helper_activity.DailyActivityHelperActivity;
import com.nextwidget.gp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;
import coroutines.AppDispatchers;
import scheduler.IoDispatchers;
import app.fitness.db.FitnessDailyDao;
import enums.IntEnumUtils;
import errors.ErrorReporter;
import app.nextwidget.NextWidgetInfo;
import kotlin.collections.CollectionsKt;
import modules.ModuleType;
import notifications.WeeklyProgressBlock;
import widget.PrefsManager;
import coroutines.CoroutineBuildersKt;
import app.widget.DailyActivityUtils;
import widget2.AppSettings;
import widget2.WidgetStructureManager;

public final class DailyActivityUiProvider {
    /**
     * Created when the class loads; updateWidget calls its render methods through this field
     * rather than through this.
     */
    public static final DailyActivityViews instance = new DailyActivityViews();
    /** The same renderer, under the name the widget module uses. */
    public static final DailyActivityViews INSTANCE = instance;

    /**
     * Keeps no fields of its own; its state lives in WidgetStructureManager's static caches and in
     * preferences. Every method writes into a RemoteViews the caller supplies, and only
     * updateWidget creates one and sends it to AppWidgetManager.
     */
    public static final class DailyActivityViews {
        /**
         * Fills the today panel: steps against the goal, calories and distance. Reaching the goal
         * switches the colours and icons. With a goal of 6500, 7000 steps gives the goal-reached
         * colour and green km and kcal icons, while 3000 steps gives the normal step colour, grey
         * stats and grey icons.
         */
        public final void renderDailyProgress(RemoteViews remoteViews, Context context) {
            String distanceUnit;
            FitnessDailyItem fitnessDailyItem;
            Float totalCalories;
            // Visibility values are android.view.View constants: 8 is GONE and 0 is VISIBLE, so
            // only this panel takes space in the layout.
            remoteViews.setViewVisibility(R.id.dailyActivityActivationLayout, 8);
            remoteViews.setViewVisibility(R.id.dailyActivityProgressLayout, 0);
            remoteViews.setViewVisibility(R.id.dailyActivityWeeklyProgressLayout, 8);
            // Labels come from the AppSettings string source by key, with the bundled string
            // resource passed as the fallback.
            remoteViews.setTextViewText(R.id.stepsTitle, AppSettings.serviceLocator.get(context).getString("steps_widget", R.string.widget_steps));
            remoteViews.setTextViewText(R.id.kclTitle, AppSettings.serviceLocator.get(context).getString("calories", R.string.widget_kcal));
            Float distanceValue = null;
            PrefsManager.Factory prefsFactory = PrefsManager.factory;
            PrefsManager prefsManager = prefsFactory.getInstance(context);
            // The user's own goal and unit are kept in quickCallerPrefs; if the PrefsManager or
            // that file can't be had, both end up null.
            SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("quickCallerPrefs") : null;
            Integer dailyGoal;
            if (preferences != null) {
                // the default goal is loaded once and cached
                if (WidgetStructureManager.defaultDailyGoal == null) {
                    // If widget_module_prefs can't be opened the cache stays null, so the lookup
                    // runs again on the next render and 6500 is used in the meantime.
                    PrefsManager modulePrefsManager = prefsFactory.getInstance(context);
                    SharedPreferences modulePreferences = modulePrefsManager != null ? modulePrefsManager.getPreferences("widget_module_prefs") : null;
                    WidgetStructureManager.defaultDailyGoal = modulePreferences != null ? Integer.valueOf(modulePreferences.getInt("daily_activity_default_goal", 6500)) : null;
                }
                Integer defaultGoal = WidgetStructureManager.defaultDailyGoal;
                // Precedence is the saved user goal, then the cached module default, then 6500.
                dailyGoal = preferences.getInt("daily_activity_goal", defaultGoal != null ? defaultGoal.intValue() : 6500);
            } else {
                dailyGoal = null;
            }
            PrefsManager prefsManager2 = prefsFactory.getInstance(context);
            SharedPreferences preferences2 = prefsManager2 != null ? prefsManager2.getPreferences("quickCallerPrefs") : null;
            Float zero = 0.0f;
            if (preferences2 != null) {
                // Same lazy cache as the goal, for the default unit string; "km" is the fallback
                // at each level.
                if (WidgetStructureManager.defaultDistanceUnit == null) {
                    PrefsManager modulePrefsManager2 = prefsFactory.getInstance(context);
                    SharedPreferences preferences3 = modulePrefsManager2 != null ? modulePrefsManager2.getPreferences("widget_module_prefs") : null;
                    WidgetStructureManager.defaultDistanceUnit = preferences3 != null ? preferences3.getString("daily_activity_default_unit_type", "km") : null;
                }
                String defaultUnit = WidgetStructureManager.defaultDistanceUnit;
                distanceUnit = preferences2.getString("daily_activity_units", defaultUnit != null ? defaultUnit : "km");
            } else {
                distanceUnit = null;
            }
            // Looks up today's record by the day id of the current time; a null DAO is handled
            // like a missing record.
            FitnessDailyDao fitnessDao = DailyActivityDB.provider.getDatabase(context).fitnessDao();
            if (fitnessDao != null) {
                Calendar calendar = Calendar.getInstance();
                fitnessDailyItem = fitnessDao.findByDayDateId(DailyActivityUtils.toDayDateId(calendar));
            } else {
                fitnessDailyItem = null;
            }
            // A null goal, from unavailable preferences, becomes 0, which any non-negative step
            // count reaches, so the panel then draws in goal-reached colours.
            if (dailyGoal == null) {
                dailyGoal = 0;
            }
            // With no stored record for today the panel shows zeros; this item is built only for
            // display, with today's day id and zero in its numeric fields.
            if (fitnessDailyItem == null) {
                Long dayDateId = DailyActivityUtils.toDayDateId(Calendar.getInstance());
                Integer zeroSteps = 0;
                fitnessDailyItem = new FitnessDailyItem(dayDateId, zeroSteps, zero, zero, zeroSteps);
            }
            Integer totalSteps = fitnessDailyItem != null ? fitnessDailyItem.getTotalSteps() : null;
            // statsColor starts at the goal-reached colour and is switched to grey below the goal;
            // stepsColor makes the same comparison for the step count but uses a different
            // below-goal colour.
            int statsColor = R.color.progress_goal_reached;
            int stepsColor = (totalSteps != null ? totalSteps.intValue() : 0) >= dailyGoal.intValue() ? R.color.progress_goal_reached : R.color.current_step_text_color;
            Resources resources = context.getResources();
            remoteViews.setTextColor(R.id.currentSteps, resources.getColor(stepsColor, null));
            Integer totalSteps2 = fitnessDailyItem != null ? fitnessDailyItem.getTotalSteps() : null;
            if (totalSteps2 == null) {
                totalSteps2 = 0;
            }
            if (totalSteps2.intValue() < dailyGoal.intValue()) {
                statsColor = R.color.text_color_666666;
            }
            remoteViews.setTextColor(R.id.currentKcl, context.getResources().getColor(statsColor, null));
            remoteViews.setTextColor(R.id.currentKm, context.getResources().getColor(statsColor, null));
            Integer totalSteps3 = fitnessDailyItem != null ? fitnessDailyItem.getTotalSteps() : null;
            if (totalSteps3 == null) {
                totalSteps3 = 0;
            }
            if (totalSteps3.intValue() >= dailyGoal.intValue()) {
                remoteViews.setImageViewResource(R.id.kmImg, R.drawable.ic_km_green);
                remoteViews.setImageViewResource(R.id.kcalImg, R.drawable.ic_kcal_green);
            } else {
                remoteViews.setImageViewResource(R.id.kmImg, R.drawable.ic_km_grey);
                remoteViews.setImageViewResource(R.id.kcalImg, R.drawable.ic_kcal_grey);
            }
            Integer totalSteps4 = fitnessDailyItem != null ? fitnessDailyItem.getTotalSteps() : null;
            if (totalSteps4 != null) {
                int intValue = totalSteps4.intValue();
                // Picks the progress-ring drawable for the step count by name prefix, passing 0
                // where the weekly strip passes the day's goal. A result of -1 leaves the image
                // that was there before.
                int stepsDrawableId = DailyActivityUtils.getStepsDrawableId(context, intValue, "ic_progress_", 0);
                if (stepsDrawableId != -1) {
                    remoteViews.setImageViewResource(R.id.progressImage, stepsDrawableId);
                }
            }
            remoteViews.setTextViewText(R.id.currentSteps, String.valueOf(fitnessDailyItem != null ? fitnessDailyItem.getTotalSteps() : null));
            remoteViews.setTextViewText(R.id.currentMax, String.valueOf(dailyGoal));
            // The int cast truncates toward zero, so 123.9 kcal shows as 123.
            String caloriesText = String.valueOf((fitnessDailyItem == null || (totalCalories = fitnessDailyItem.getTotalCalories()) == null) ? null : Integer.valueOf((int) totalCalories.floatValue()));
            remoteViews.setTextViewText(R.id.currentKcl, caloriesText);
            // When the unit is null or parses to neither km nor mi, the distance title and value
            // are not set and keep what the layout had.
            DistanceUnit parseDistanceUnit = distanceUnit != null ? DailyActivityUtils.parseDistanceUnit(distanceUnit) : null;
            if (parseDistanceUnit == DistanceUnit.km) {
                remoteViews.setTextViewText(R.id.kmTitle, AppSettings.serviceLocator.get(context).getString("distance", R.string.widget_km));
                Float totalDistance = fitnessDailyItem != null ? fitnessDailyItem.getTotalDistance() : null;
                if (totalDistance != null) {
                    // Stored distance is in meters; rounding is left to convertMetersToKm.
                    distanceValue = DailyActivityUtils.convertMetersToKm(totalDistance);
                }
                remoteViews.setTextViewText(R.id.currentKm, String.valueOf(distanceValue));
            } else if (parseDistanceUnit == DistanceUnit.mi) {
                remoteViews.setTextViewText(R.id.kmTitle, AppSettings.serviceLocator.get(context).getString("distance_miles", R.string.widget_ft));
                Float totalDistance = fitnessDailyItem != null ? fitnessDailyItem.getTotalDistance() : null;
                if (totalDistance != null) {
                    float floatValue = totalDistance;
                    // Zero or negative distances show as 0.0 without conversion; 5000 m gives 5000
                    // × 0.621371 / 1000 ≈ 3.107 before formatDistance.
                    if (floatValue > 0.0f) {
                        // meters to miles
                        distanceValue = DailyActivityUtils.formatDistance(floatValue * 0.621371f / 1000);
                    } else {
                        distanceValue = zero;
                    }
                }
                remoteViews.setTextViewText(R.id.currentKm, String.valueOf(distanceValue));
            }
            try {
                // debug logging is switched off (SHOW_LOGS)
                Boolean bool = false;
            } catch (Throwable th) {
                Log.e("AppnextLog", th.toString());
            }
        }

        /**
         * Fills the week strip with seven day slots, starting from the configured first day of the
         * week. Tapping anywhere on the strip sends actionOpenWeeklyProgress to
         * DailyActivityActionReceiver. All days are collected first and drawn afterwards, and if
         * collecting throws, no slot is updated and the strip keeps its earlier contents.
         */
        public final void renderWeeklyProgress(RemoteViews remoteViews, Context context) {
            ArrayList arrayList;
            int maxSteps;
            int dayState;
            // The three id lists run in parallel: index 0 to 6 maps the n-th collected day to its
            // icon, its day-name text and its selected-day marker.
            List iconIds = CollectionsKt.listOf(Integer.valueOf(R.id.weekly_widget_iv0), Integer.valueOf(R.id.weekly_widget_iv1), Integer.valueOf(R.id.weekly_widget_iv2), Integer.valueOf(R.id.weekly_widget_iv3), Integer.valueOf(R.id.weekly_widget_iv4), Integer.valueOf(R.id.weekly_widget_iv5), Integer.valueOf(R.id.weekly_widget_iv6));
            List dayNameIds = CollectionsKt.listOf(Integer.valueOf(R.id.weekly_widget_tv0), Integer.valueOf(R.id.weekly_widget_tv1), Integer.valueOf(R.id.weekly_widget_tv2), Integer.valueOf(R.id.weekly_widget_tv3), Integer.valueOf(R.id.weekly_widget_tv4), Integer.valueOf(R.id.weekly_widget_tv5), Integer.valueOf(R.id.weekly_widget_tv6));
            List selectedDayIds = CollectionsKt.listOf(Integer.valueOf(R.id.weekly_widget_selected_day_iv0), Integer.valueOf(R.id.weekly_widget_selected_day_iv1), Integer.valueOf(R.id.weekly_widget_selected_day_iv2), Integer.valueOf(R.id.weekly_widget_selected_day_iv3), Integer.valueOf(R.id.weekly_widget_selected_day_iv4), Integer.valueOf(R.id.weekly_widget_selected_day_iv5), Integer.valueOf(R.id.weekly_widget_selected_day_iv6));
            remoteViews.setViewVisibility(R.id.dailyActivityActivationLayout, 8);
            remoteViews.setViewVisibility(R.id.dailyActivityProgressLayout, 8);
            remoteViews.setViewVisibility(R.id.dailyActivityWeeklyProgressLayout, 0);
            Intent intent = new Intent(context, DailyActivityActionReceiver.class);
            intent.setAction("actionOpenWeeklyProgress");
            // 201326592 is PendingIntent.FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT. Request code 159 is
            // also used by the header switch intents in renderTitle, and they remain separate
            // PendingIntents because their actions differ.
            remoteViews.setOnClickPendingIntent(R.id.dailyActivityWeeklyProgressLayout, PendingIntent.getBroadcast(context, 159, intent, 201326592));
            try {
                Calendar calendar = Calendar.getInstance();
                // step back to the configured first day of the week
                boolean searching = true;
                while (searching) {
                    // get(7) is Calendar.DAY_OF_WEEK and add(6, -1) moves back one DAY_OF_YEAR, so
                    // a first day of 2 (Calendar.MONDAY) on a Thursday (5) steps back three days.
                    int weekday = calendar.get(7);
                    if (WidgetStructureManager.firstDayOfWeek == null) {
                        PrefsManager prefsManager = PrefsManager.factory.getInstance(context);
                        SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
                        // Cached like the goal; if the preference file is missing, 2 is used for
                        // this check and the read is tried again on the next pass of the loop.
                        WidgetStructureManager.firstDayOfWeek = preferences != null ? Integer.valueOf(preferences.getInt("weekly_progress_first_day_week_key", 2)) : null;
                    }
                    Integer firstDay = WidgetStructureManager.firstDayOfWeek;
                    if (weekday == (firstDay != null ? firstDay.intValue() : 2)) {
                        searching = false;
                    } else {
                        calendar.add(6, -1);
                    }
                }
                arrayList = new ArrayList();
                maxSteps = 0;
                // Seven passes, one per day, moving the calendar forward one day after each; the
                // DAO is fetched again on each pass.
                for (int day = 1; day < 8; day++) {
                    FitnessDailyDao fitnessDao = DailyActivityDB.provider.getDatabase(context).fitnessDao();
                    FitnessDailyItem dayItem = fitnessDao != null ? fitnessDao.findByDayDateId(DailyActivityUtils.toDayDateId(calendar)) : null;
                    // A missing day gets zero steps and the current goal setting, so empty days
                    // still fill a slot. Unlike renderDailyProgress, the goal stays null here, not
                    // 0, when quickCallerPrefs is unavailable.
                    if (dayItem == null) {
                        PrefsManager.Factory prefsFactory = PrefsManager.factory;
                        PrefsManager prefsManager2 = prefsFactory.getInstance(context);
                        SharedPreferences preferences2 = prefsManager2 != null ? prefsManager2.getPreferences("quickCallerPrefs") : null;
                        Integer dailyGoal;
                        if (preferences2 != null) {
                            if (WidgetStructureManager.defaultDailyGoal == null) {
                                PrefsManager modulePrefsManager = prefsFactory.getInstance(context);
                                SharedPreferences preferences3 = modulePrefsManager != null ? modulePrefsManager.getPreferences("widget_module_prefs") : null;
                                WidgetStructureManager.defaultDailyGoal = preferences3 != null ? Integer.valueOf(preferences3.getInt("daily_activity_default_goal", 6500)) : null;
                            }
                            Integer defaultGoal = WidgetStructureManager.defaultDailyGoal;
                            dailyGoal = preferences2.getInt("daily_activity_goal", defaultGoal != null ? defaultGoal.intValue() : 6500);
                        } else {
                            dailyGoal = null;
                        }
                        dayItem = new FitnessDailyItem(DailyActivityUtils.toDayDateId(calendar), 0, Float.valueOf(0.0f), Float.valueOf(0.0f), dailyGoal);
                    }
                    Integer totalSteps = dayItem.getTotalSteps();
                    if (totalSteps != null) {
                        int intValue = totalSteps.intValue();
                        if (intValue > maxSteps) {
                            maxSteps = intValue;
                        }
                    }
                    arrayList.add(dayItem);
                    calendar.add(6, 1);
                }
            } catch (Exception unused) {
                arrayList = null;
            }
            if (arrayList != null) {
                // One Calendar is reused for every slot, so an item without a day id takes the
                // date of the slot before it, or today for the first slot.
                Calendar dayCalendar = Calendar.getInstance();
                int index = 0;
                for (Object obj : arrayList) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    FitnessDailyItem fitnessDailyItem = (FitnessDailyItem) obj;
                    Long dayDateId = fitnessDailyItem.getDayDateId();
                    if (dayDateId != null) {
                        dayCalendar.setTimeInMillis(dayDateId.longValue());
                    }
                    String formatDayName = DailyActivityUtils.formatDayName(dayCalendar, context);
                    // The day label is set for every slot, even when its step count is null and
                    // its icon is not drawn.
                    remoteViews.setTextViewText(((Number) dayNameIds.get(index)).intValue(), formatDayName);
                    Integer dailyGoal = fitnessDailyItem.getDailyGoal();
                    // A null goal reaches getStepsDrawableId as 0.
                    int goal = dailyGoal != null ? dailyGoal.intValue() : 0;
                    Integer totalSteps2 = fitnessDailyItem.getTotalSteps();
                    if (totalSteps2 != null) {
                        int steps = totalSteps2.intValue();
                        // getDayPosition classifies the day id. 0 is checked before
                        // IntEnumUtils.ordinal so that it maps to -1, and the ordinals 0, 1 and 2
                        // then select states 1, 2 and 3.
                        int dayPosition = fitnessDailyItem.getDayDateId() != null ? DailyActivityUtils.getDayPosition(fitnessDailyItem.getDayDateId().longValue()) : 0;
                        // 1 and 2 draw the step progress, 3 draws an empty day, anything else leaves the day untouched
                        if (dayPosition == 0) {
                            dayState = -1;
                        } else {
                            dayState = 1;
                            int positionOrdinal = IntEnumUtils.ordinal(dayPosition);
                            if (positionOrdinal != 0) {
                                if (positionOrdinal == 1) {
                                    dayState = 2;
                                } else if (positionOrdinal == 2) {
                                    dayState = 3;
                                } else {
                                    dayState = 0;
                                }
                            }
                        }
                        if (dayState != 1 && dayState != 2) {
                            if (dayState == 3) {
                                remoteViews.setImageViewResource(((Number) iconIds.get(index)).intValue(), R.drawable.ic_steps_weekly_widget_0);
                                int dayNameId = ((Number) dayNameIds.get(index)).intValue();
                                Resources resources = context.getResources();
                                remoteViews.setTextColor(dayNameId, resources.getColor(R.color.grey_text_color_50, null));
                                // 4 is View.INVISIBLE, so the marker keeps its space and the strip
                                // does not shift.
                                remoteViews.setViewVisibility(((Number) selectedDayIds.get(index)).intValue(), 4);
                            }
                        } else {
                            // Weekly icons use the ic_steps_weekly_widget_ prefix and are scaled
                            // to the day's own goal, where the daily ring passes 0.
                            int stepsDrawableId = DailyActivityUtils.getStepsDrawableId(context, steps, "ic_steps_weekly_widget_", goal);
                            remoteViews.setImageViewResource(((Number) iconIds.get(index)).intValue(), stepsDrawableId);
                            int dayNameId2 = ((Number) dayNameIds.get(index)).intValue();
                            Resources resources2 = context.getResources();
                            remoteViews.setTextColor(dayNameId2, resources2.getColor(R.color.grey_text_color, null));
                            int dayPosition2 = fitnessDailyItem.getDayDateId() != null ? DailyActivityUtils.getDayPosition(fitnessDailyItem.getDayDateId().longValue()) : 0;
                            // The selected-day marker shows only when getDayPosition returns 2, and
                            // is hidden (4 = INVISIBLE) otherwise.
                            if (dayPosition2 == 2) {
                                remoteViews.setViewVisibility(((Number) selectedDayIds.get(index)).intValue(), 0);
                            } else {
                                remoteViews.setViewVisibility(((Number) selectedDayIds.get(index)).intValue(), 4);
                            }
                        }
                    }
                    index = nextIndex;
                }
            }
        }

        /** Same as updateWidget. */
        public final void updateWidgets(Context context, int[] appWidgetIds) {
            updateWidget(context, appWidgetIds);
        }

        /**
         * Builds a fresh RemoteViews for the fitness layout, fills it and applies it. Being
         * synchronized on the shared instance keeps two updates from interleaving their reads and
         * writes of the static caches and of the one-time analytics flag. Any Throwable goes to
         * ErrorReporter, and in that case the widgets are not updated.
         */
        public final synchronized void updateWidget(Context context, int[] appWidgetIds) {
            try {
                try {
                    // debug logging is switched off (SHOW_LOGS)
                    Boolean bool = false;
                } catch (Throwable th) {
                    Log.e("AppnextLog", th.toString());
                }
                try {
                    Boolean bool2 = false;
                } catch (Throwable th2) {
                    Log.e("AppnextLog", th2.toString());
                }
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_fitness_layout);
                // getModuleBackground returns a pair: the background drawable first, and the
                // module's position in the widget second, which is used below for the divider.
                var moduleBackground = WidgetStructureManager.getModuleBackground(context, ModuleType.DailyActivity);
                remoteViews.setImageViewResource(R.id.moduleBackgroundDailyActivity, ((Number) moduleBackground.getFirst()).intValue());
                // Tints the background with the configured colour string; Color.parseColor throws
                // on a malformed string, which ends in the outer catch.
                remoteViews.setInt(R.id.moduleBackgroundDailyActivity, "setColorFilter", Color.parseColor(WidgetStructureManager.getModulesBackgroundColor(context)));
                renderTitle(remoteViews, context);
                int itemPosition = ((WidgetStructureManager.ItemPosition) moduleBackground.getSecond()).ordinal();
                // The bottom divider shows only for position ordinals 0 and 2 when dividers are
                // enabled; otherwise it is INVISIBLE.
                if ((itemPosition == 0 || itemPosition == 2) && WidgetStructureManager.shouldShowDivider(context)) {
                    remoteViews.setViewVisibility(R.id.bottomDividerDailyActivity, 0);
                    remoteViews.setInt(R.id.bottomDividerDailyActivity, "setColorFilter", Color.parseColor(WidgetStructureManager.getDividersColor(context)));
                } else {
                    remoteViews.setViewVisibility(R.id.bottomDividerDailyActivity, 4);
                }
                // Without permission the sign-in prompt is drawn. With it, the stored daily or
                // weekly choice is drawn, or always the daily panel when weekly progress is turned
                // off.
                boolean hasRunTimePermissions = FitnessWidgetManager.Companion.hasRunTimePermissions(context);
                if (hasRunTimePermissions) {
                    if (WidgetStructureManager.shouldShowWeeklyProgress(context)) {
                        try {
                            // Starts WeeklyProgressBlock on the I/O dispatcher without waiting for
                            // it; a failure to launch is reported and rendering goes on.
                            CoroutineBuildersKt.launch(AppDispatchers.scope, IoDispatchers.io, new WeeklyProgressBlock(context, null), 2);
                        } catch (Throwable th3) {
                            ErrorReporter.reporter.report(context, th3, "DailyActivityNotificationManager_showWeeklyProgressNotification", NextWidgetInfo.INSTANCE);
                        }
                        // 0 in the cached module type means not yet loaded, and the stored index
                        // then selects from IntEnumUtils.values(2).
                        if (WidgetStructureManager.dailyActivityModuleType == 0) {
                            PrefsManager prefsManager = PrefsManager.factory.getInstance(context);
                            SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
                            WidgetStructureManager.dailyActivityModuleType = IntEnumUtils.values(2)[preferences != null ? preferences.getInt("daily_activity_module_current_type_key", 0) : 0];
                        }
                        int moduleType = WidgetStructureManager.dailyActivityModuleType;
                        // A type still at 0 is treated as 1 before taking the ordinal. Ordinal 0
                        // draws the daily panel and 1 the weekly strip; any other value draws
                        // neither.
                        int typeOrdinal = IntEnumUtils.ordinal(moduleType == 0 ? 1 : moduleType);
                        if (typeOrdinal == 0) {
                            DailyActivityUiProvider.instance.renderDailyProgress(remoteViews, context);
                        } else if (typeOrdinal == 1) {
                            DailyActivityUiProvider.instance.renderWeeklyProgress(remoteViews, context);
                        }
                    } else {
                        DailyActivityUiProvider.instance.renderDailyProgress(remoteViews, context);
                    }
                } else {
                    DailyActivityUiProvider.instance.renderActivation(remoteViews, context);
                }
                PrefsManager.Factory prefsFactory = PrefsManager.factory;
                PrefsManager prefsManager2 = prefsFactory.getInstance(context);
                SharedPreferences preferences2 = prefsManager2 != null ? prefsManager2.getPreferences("widget_module_prefs") : null;
                // The view_daily_activity event is sent once, and then the flag is committed
                // synchronously so later updates skip it. If widget_module_prefs is unavailable,
                // the flag reads false and the event is sent on every update.
                boolean viewReported = preferences2 != null && preferences2.getBoolean("view_daily_activity_prefs", false);
                if (!viewReported) {
                    AnalyticsManager.reportEvent$default(AnalyticsManager.instance, context, AnalyticsEventType.view, "view_daily_activity", false, null, 248);
                    PrefsManager prefsManager3 = prefsFactory.getInstance(context);
                    SharedPreferences.Editor sharedPreferencesEditor = prefsManager3 != null ? prefsManager3.getEditor("widget_module_prefs") : null;
                    SharedPreferences.Editor putBoolean = sharedPreferencesEditor != null ? sharedPreferencesEditor.putBoolean("view_daily_activity_prefs", true) : null;
                    if (putBoolean != null) {
                        putBoolean.commit();
                    }
                }
                // A partial update merges these actions into each widget's current views instead
                // of replacing the layout, so views not set on this pass keep their earlier state.
                AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetIds, remoteViews);
                try {
                    Boolean bool3 = false;
                } catch (Throwable th4) {
                    Log.e("AppnextLog", th4.toString());
                }
            } catch (Throwable th5) {
                ErrorReporter.reporter.report(context, th5, "DailyActivityUIProvider_updateDailyActivityUI", NextWidgetInfo.INSTANCE);
            }
        }

        /**
         * Shows the sign-in prompt and hides both progress panels. The button opens
         * DailyActivityHelperActivity with the activate action. 268468224 is
         * Intent.FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, which lets an activity start
         * from a non-activity context, and the PendingIntent uses request code 1234.
         */
        public final void renderActivation(RemoteViews remoteViews, Context context) {
            remoteViews.setTextViewText(R.id.activateWidgetTitle, AppSettings.serviceLocator.get(context).getString("activate_title", R.string.widget_activation_widget_title));
            remoteViews.setTextViewText(R.id.activateWidgetSubTitle, AppSettings.serviceLocator.get(context).getString("activate_description", R.string.widget_activation_widget_subTitle));
            remoteViews.setTextViewText(R.id.signinWithGoogle, AppSettings.serviceLocator.get(context).getString("activate_button", R.string.widget_sign_in_with));
            remoteViews.setViewVisibility(R.id.dailyActivityActivationLayout, 0);
            remoteViews.setViewVisibility(R.id.dailyActivityProgressLayout, 8);
            remoteViews.setViewVisibility(R.id.dailyActivityWeeklyProgressLayout, 8);
            Intent intent = new Intent(context, DailyActivityHelperActivity.class);
            intent.setAction("daily_activity_intent_action_activate");
            intent.addFlags(268468224);
            remoteViews.setOnClickPendingIntent(R.id.activateBtn, PendingIntent.getActivity(context, 1234, intent, 201326592));
        }

        /**
         * Draws the module header. With weekly progress enabled and permissions granted, both the
         * daily title and the weekly button appear. The current view's label gets the normal title
         * colour and the other label the inactive colour, and only the inactive label gets a click
         * that broadcasts a switch action. Otherwise only the daily title shows, in the normal
         * colour, with the weekly button and divider GONE.
         */
        public final void renderTitle(RemoteViews remoteViews, Context context) {
            remoteViews.setTextViewText(R.id.daily_activity_title, AppSettings.serviceLocator.get(context).getString("daily_activity_title", R.string.widget_daily_activity_title));
            if (WidgetStructureManager.shouldShowWeeklyProgress(context) && FitnessWidgetManager.Companion.hasRunTimePermissions(context)) {
                remoteViews.setViewVisibility(R.id.daily_activity_title, 0);
                remoteViews.setViewVisibility(R.id.daily_activity_title_weekly_btn, 0);
                remoteViews.setViewVisibility(R.id.weeklyProgressTitleDivider, 0);
                remoteViews.setTextViewText(R.id.daily_activity_title_weekly_btn, AppSettings.serviceLocator.get(context).getString("weekly_progress_title", R.string.widget_weekly_progress_btn_title));
                // The type is read through getDailyActivityType, not the cached field that
                // updateWidget uses. Ordinal 0 is the daily view and 1 the weekly view; any other
                // value sets no colours or clicks.
                int typeOrdinal = IntEnumUtils.ordinal(WidgetStructureManager.getDailyActivityType(context));
                if (typeOrdinal == 0) {
                    remoteViews.setTextColor(R.id.daily_activity_title_weekly_btn, Color.parseColor(WidgetStructureManager.getModuleTitleInactiveTextColor(context)));
                    remoteViews.setTextColor(R.id.daily_activity_title, Color.parseColor(WidgetStructureManager.getModuleTitleTextColor(context)));
                    Intent intent = new Intent(context, DailyActivityActionReceiver.class);
                    intent.setAction("actionChangeToWeeklyProgress");
                    remoteViews.setOnClickPendingIntent(R.id.daily_activity_title_weekly_btn, PendingIntent.getBroadcast(context, 159, intent, 201326592));
                    return;
                } else if (typeOrdinal == 1) {
                    remoteViews.setTextColor(R.id.daily_activity_title_weekly_btn, Color.parseColor(WidgetStructureManager.getModuleTitleTextColor(context)));
                    remoteViews.setTextColor(R.id.daily_activity_title, Color.parseColor(WidgetStructureManager.getModuleTitleInactiveTextColor(context)));
                    Intent intent2 = new Intent(context, DailyActivityActionReceiver.class);
                    intent2.setAction("actionChangeToDailyActivity");
                    remoteViews.setOnClickPendingIntent(R.id.daily_activity_title, PendingIntent.getBroadcast(context, 159, intent2, 201326592));
                    return;
                } else {
                    return;
                }
            } else {
                remoteViews.setTextColor(R.id.daily_activity_title, Color.parseColor(WidgetStructureManager.getModuleTitleTextColor(context)));
                remoteViews.setViewVisibility(R.id.daily_activity_title_weekly_btn, 8);
                remoteViews.setViewVisibility(R.id.weeklyProgressTitleDivider, 8);
            }
        }
    }
}
