/*
 * Fills a RecyclerView with one row per day of fitness data, each showing the day, a step count
 * against a goal, distance and calories. onCreateViewHolder inflates the row layout, and the view
 * holder looks up every child view once and keeps them in a binding that onBindViewHolder fills
 * for each position. The step goal and distance unit come from the item or from preferences.
 * Defaults for both are cached in static fields of WidgetStructureManager, which every row and
 * every later bind share. Any exception thrown while filling a row is reported, and the rest of
 * that row's setup is skipped.
 */
package app.dailyactivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.widget.DailyActivityUtils;
import app.fitness.DistanceUnit;
import app.nextwidget.NextWidgetInfo;
import bindings.WeeklyProgressListItemBinding;
import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;
import com.nextwidget.gp.R;
import enums.IntEnumUtils;
import kotlin.jvm.internal.Intrinsics;
import errors.ErrorReporter;
import locator.ServiceLocator;
import widget.PrefsManager;
import widget2.AppSettings;
import widget2.WidgetStructureManager;

import java.util.Calendar;
import java.util.List;

/**
 * Keeps the caller's list itself rather than a copy, so changes to that list reach the screen only
 * once RecyclerView is notified of them.
 */
public final class WeeklyProgressAdapter extends RecyclerView.Adapter {

    /**
     * Entries may be null. onBindViewHolder skips a null entry and leaves that recycled row
     * showing whatever it last displayed.
     */
    public final List<FitnessDailyItem> items;

    /**
     * Looks up the row's child views once when the holder is created, so binding a recycled row
     * needs no further tree searches.
     */
    public static final class WeeklyProgressViewHolder extends RecyclerView.ViewHolder {
        public final WeeklyProgressListItemBinding binding;

        /**
         * Searches for each required child in a fixed order and stops at the first one that is
         * absent. Construction then fails instead of leaving a holder with a partial binding.
         */
        public WeeklyProgressViewHolder(View itemView) {
            super(itemView);
            int id = R.id.currentKcl;
            TextView currentKcl = ViewBindings.findChildViewById(itemView, id);
            if (currentKcl != null) {
                id = R.id.currentKm;
                TextView currentKm = ViewBindings.findChildViewById(itemView, id);
                if (currentKm != null) {
                    id = R.id.currentMax;
                    TextView currentMax = ViewBindings.findChildViewById(itemView, id);
                    if (currentMax != null) {
                        id = R.id.currentSteps;
                        TextView currentSteps = ViewBindings.findChildViewById(itemView, id);
                        if (currentSteps != null) {
                            id = R.id.divider;
                            View divider = ViewBindings.findChildViewById(itemView, id);
                            if (divider != null) {
                                id = R.id.dividerProgress;
                                TextView dividerProgress = ViewBindings.findChildViewById(itemView, id);
                                if (dividerProgress != null) {
                                    id = R.id.guideline;
                                    Guideline guideline = ViewBindings.findChildViewById(itemView, id);
                                    if (guideline != null) {
                                        id = R.id.kcalImg;
                                        ImageView kcalImg = ViewBindings.findChildViewById(itemView, id);
                                        if (kcalImg != null) {
                                            id = R.id.kclTitle;
                                            TextView kclTitle = ViewBindings.findChildViewById(itemView, id);
                                            if (kclTitle != null) {
                                                id = R.id.kmImg;
                                                ImageView kmImg = ViewBindings.findChildViewById(itemView, id);
                                                if (kmImg != null) {
                                                    id = R.id.kmTitle;
                                                    TextView kmTitle = ViewBindings.findChildViewById(itemView, id);
                                                    if (kmTitle != null) {
                                                        id = R.id.progressImg;
                                                        ImageView progressImg = ViewBindings.findChildViewById(itemView, id);
                                                        if (progressImg != null) {
                                                            id = R.id.stepsTitle;
                                                            TextView stepsTitle = ViewBindings.findChildViewById(itemView, id);
                                                            if (stepsTitle != null) {
                                                                id = R.id.today_indicator;
                                                                ImageView todayIndicator = ViewBindings.findChildViewById(itemView, id);
                                                                if (todayIndicator != null) {
                                                                    id = R.id.weeklyProgressDate;
                                                                    TextView weeklyProgressDate = ViewBindings.findChildViewById(itemView, id);
                                                                    if (weeklyProgressDate != null) {
                                                                        id = R.id.weeklyProgressDay;
                                                                        TextView weeklyProgressDay = ViewBindings.findChildViewById(itemView, id);
                                                                        if (weeklyProgressDay != null) {
                                                                            // The row's root view must be a FrameLayout; any
                                                                            // other root type fails this cast with a
                                                                            // ClassCastException.
                                                                            WeeklyProgressListItemBinding rowBinding = new WeeklyProgressListItemBinding(
                                                                                    (FrameLayout) itemView,
                                                                                    currentKcl,
                                                                                    currentKm,
                                                                                    currentMax,
                                                                                    currentSteps,
                                                                                    kcalImg,
                                                                                    kclTitle,
                                                                                    kmImg,
                                                                                    kmTitle,
                                                                                    progressImg,
                                                                                    stepsTitle,
                                                                                    todayIndicator,
                                                                                    weeklyProgressDate,
                                                                                    weeklyProgressDay
                                                                            );
                                                                            this.binding = rowBinding;
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // id holds the ID of the first view not found, so the message names exactly the missing
            // view.
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
        }
    }

    /**
     * A null list fails here, when the adapter is created, rather than later when the first row is
     * bound.
     */
    public WeeklyProgressAdapter(List<FitnessDailyItem> items) {
        Intrinsics.checkNotNullParameter(items, "weeklyProgress");
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // Counts every entry, including null ones, so a null entry still takes up a row position.
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing the parent supplies its layout params to the row, while attachToRoot is false
        // because RecyclerView adds rows to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weekly_progress_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026list_item, parent, false)");
        return new WeeklyProgressViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        WeeklyProgressViewHolder weeklyHolder = (WeeklyProgressViewHolder) holder;
        FitnessDailyItem item = this.items.get(position);
        if (item != null) {
            // Covers the whole row setup, so a failure part way through leaves the earlier fields
            // set and the later ones as they were.
            try {
                Context context = weeklyHolder.binding.root.getContext();
                // Starts at the current time, so an item with no dayDateId shows today's weekday
                // and day of month.
                Calendar cal = Calendar.getInstance();
                Long dayDateId = item.getDayDateId();
                if (dayDateId != null) {
                    cal.setTimeInMillis(dayDateId);
                }
                TextView dayView = weeklyHolder.binding.weeklyProgressDay;
                Intrinsics.checkNotNullExpressionValue(cal, "cal");
                Context context2 = weeklyHolder.binding.root.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "mBinding.root.context");
                dayView.setText(DailyActivityUtils.formatWeekdayName(cal, context2));
                // Field 5 is Calendar.DAY_OF_MONTH, so a timestamp that falls on the 14th of a
                // month shows "14".
                weeklyHolder.binding.weeklyProgressDate.setText(String.valueOf(cal.get(5)));
                Integer dailyGoal = item.getDailyGoal();
                int step_max;
                // A stored goal is used as it is; a missing (null) or 0 goal falls back to the
                // preferences.
                if (dailyGoal != null && dailyGoal != 0) {
                    // Reads the goal again from the item. At this point it is known to be non-null
                    // and non-zero, so the 0 fallback is never taken here.
                    Integer itemGoal = item.getDailyGoal();
                    step_max = itemGoal != null ? itemGoal : 0;
                } else {
                    // A missing or zero goal on the item falls back to the goal stored in the
                    // preferences
                    PrefsManager.Companion goalCompanion = PrefsManager.Companion;
                    // Example with no usable goal on the item: if quickCallerPrefs has no
                    // "daily_activity_goal" and the module prefs have no default either, the
                    // default 6500 is cached and step_max becomes 6500.
                    PrefsManager goalManager = goalCompanion.getInstance(context);
                    if (goalManager != null) {
                        SharedPreferences goalPrefs = goalManager.getPreferences("quickCallerPrefs");
                        if (goalPrefs != null) {
                            // The default goal is read once from the widget module prefs and cached
                            if (WidgetStructureManager.defaultDailyGoal == null) {
                                PrefsManager moduleManager = goalCompanion.getInstance(context);
                                SharedPreferences modulePrefs;
                                Integer defaultGoal;
                                if (moduleManager != null && (modulePrefs = moduleManager.getPreferences("widget_module_prefs")) != null) {
                                    defaultGoal = modulePrefs.getInt("daily_activity_default_goal", 6500);
                                } else {
                                    defaultGoal = null;
                                }
                                WidgetStructureManager.defaultDailyGoal = defaultGoal;
                            }
                            Integer cachedGoal = WidgetStructureManager.defaultDailyGoal;
                            // A goal saved by the user in quickCallerPrefs takes precedence over
                            // the cached module default. 6500 is used only when both are missing.
                            step_max = goalPrefs.getInt("daily_activity_goal", cachedGoal != null ? cachedGoal : 6500);
                        } else {
                            // With no preferences available the goal is 0, and because the check
                            // below uses >=, any step count, even 0, counts as reaching it.
                            step_max = 0;
                        }
                    } else {
                        step_max = 0;
                    }
                }
                Integer totalSteps = item.getTotalSteps();
                // Missing steps count as 0. With a goal of 6500, both 6500 and 7000 steps count as
                // reached, and 6499 does not.
                boolean isGoalReached = (totalSteps != null ? totalSteps : 0) >= step_max;
                ServiceLocator settingsHolder = AppSettings.Companion;
                weeklyHolder.binding.stepsTitle.setText(((AppSettings) settingsHolder.getInstance(context)).getString("steps_widget", R.string.widget_steps));
                Integer totalSteps2 = item.getTotalSteps();
                // The drawable is chosen from the steps and the goal using the "ic_progress_" name
                // prefix. A 0 goal is passed through as it is.
                int progressDrawable = DailyActivityUtils.getProgressDrawable(context, totalSteps2 != null ? totalSteps2 : 0, "ic_progress_", step_max);
                weeklyHolder.binding.progressImg.setBackgroundResource(progressDrawable);
                weeklyHolder.binding.currentSteps.setText(String.valueOf(item.getTotalSteps()));
                // Shows the goal that was actually used, including a 0 that came from missing
                // preferences.
                weeklyHolder.binding.currentMax.setText(String.valueOf(step_max));
                Long dayDateId2 = item.getDayDateId();
                // A missing date gives type 0, which the switch below maps to -1. Any other type
                // is mapped to its enum index plus one, so the case labels start at 1.
                int dayType = dayDateId2 != null ? DailyActivityUtils.getDayType(dayDateId2) : 0;
                // Cases 1 and 2 draw the row at full opacity with colours that depend on the goal.
                // Case 3 dims the row to half opacity and greys the step count, but leaves the
                // distance and calorie icons as they were. Any other value, including no date,
                // sets none of these, so a recycled row keeps the alpha, colour and icons from its
                // previous bind.
                switch (dayType == 0 ? -1 : IntEnumUtils.toIndex(dayType) + 1) {
                    case 1:
                    case 2:
                        int stepsColorRes = isGoalReached ? R.color.progress_goal_reached : R.color.weekly_progress_steps_count;
                        // Alpha is reset here because a recycled row may still be dimmed from an
                        // earlier case-3 bind.
                        weeklyHolder.binding.root.setAlpha(1.0f);
                        weeklyHolder.binding.currentSteps.setTextColor(ContextCompat.getColor(context, stepsColorRes));
                        if (isGoalReached) {
                            weeklyHolder.binding.kmImg.setImageResource(R.drawable.ic_km_green);
                            weeklyHolder.binding.kcalImg.setImageResource(R.drawable.ic_kcal_green);
                            break;
                        } else {
                            weeklyHolder.binding.kmImg.setImageResource(R.drawable.ic_km_grey);
                            weeklyHolder.binding.kcalImg.setImageResource(R.drawable.ic_kcal_grey);
                            break;
                        }
                    case 3:
                        weeklyHolder.binding.root.setAlpha(0.5f);
                        weeklyHolder.binding.currentSteps.setTextColor(ContextCompat.getColor(context, R.color.text_color_666666));
                        break;
                }
                Long dayDateId3 = item.getDayDateId();
                // The indicator compares the raw day type with 2 instead of the remapped switch
                // value. It is tinted blue for that type and otherwise hidden with INVISIBLE,
                // which keeps its space in the layout so the row does not shift.
                if ((dayDateId3 != null ? DailyActivityUtils.getDayType(dayDateId3) : 0) == 2) {
                    weeklyHolder.binding.today_indicator.setColorFilter(Color.parseColor("#4285F4"));
                    weeklyHolder.binding.today_indicator.setVisibility(View.VISIBLE);
                } else {
                    weeklyHolder.binding.today_indicator.setVisibility(View.INVISIBLE);
                }
                PrefsManager.Companion unitCompanion = PrefsManager.Companion;
                // Resolves the unit the same way as the goal: a user value in quickCallerPrefs,
                // then the cached module default, then "km".
                PrefsManager unitManager = unitCompanion.getInstance(context);
                SharedPreferences preferences;
                String useUnit;
                if (unitManager != null && (preferences = unitManager.getPreferences("quickCallerPrefs")) != null) {
                    // The default unit is read once from the widget module prefs and cached
                    if (WidgetStructureManager.defaultDistanceUnit == null) {
                        PrefsManager moduleManager = unitCompanion.getInstance(context);
                        SharedPreferences modulePrefs;
                        String defaultUnit;
                        if (moduleManager != null && (modulePrefs = moduleManager.getPreferences("widget_module_prefs")) != null) {
                            defaultUnit = modulePrefs.getString("daily_activity_default_unit_type", "km");
                        } else {
                            defaultUnit = null;
                        }
                        WidgetStructureManager.defaultDistanceUnit = defaultUnit;
                    }
                    String cachedUnit = WidgetStructureManager.defaultDistanceUnit;
                    // Example: if the user never picked a unit and the module default is missing,
                    // this yields "km", which then resolves to ordinal 0.
                    useUnit = preferences.getString("daily_activity_units", cachedUnit != null ? cachedUnit : "km");
                } else {
                    // Without preferences there is no unit, and the switch below falls through
                    // without setting the distance title or value. The row then keeps its previous
                    // distance text.
                    useUnit = null;
                }
                DistanceUnit distanceUnit = useUnit != null ? DailyActivityUtils.parseDistanceUnit(useUnit) : null;
                // Only ordinals 0 and 1 are handled. Any other unit also leaves the distance
                // fields of a recycled row unchanged.
                switch (distanceUnit != null ? distanceUnit.ordinal() : -1) {
                    case 0:
                        weeklyHolder.binding.kmTitle.setText(((AppSettings) settingsHolder.getInstance(context)).getString("distance", R.string.widget_km));
                        TextView kmValueView = weeklyHolder.binding.currentKm;
                        Float totalDistance = item.getTotalDistance();
                        String kmText;
                        if (totalDistance != null) {
                            // The stored distance is formatted as kilometres without conversion,
                            // which shows it is kept in kilometres.
                            kmText = String.valueOf(DailyActivityUtils.formatKilometers(totalDistance));
                            if (kmText == null) {
                                kmText = "0";
                            }
                        } else {
                            kmText = "0";
                        }
                        kmValueView.setText(kmText);
                        break;
                    case 1:
                        // The miles branch falls back to the R.string.widget_ft resource when the
                        // "distance_miles" setting has no value.
                        weeklyHolder.binding.kmTitle.setText(((AppSettings) settingsHolder.getInstance(context)).getString("distance_miles", R.string.widget_ft));
                        TextView milesValueView = weeklyHolder.binding.currentKm;
                        Float totalDistance2 = item.getTotalDistance();
                        String milesText;
                        if (totalDistance2 != null) {
                            float distance = totalDistance2;
                            // kilometres to miles
                            milesText = String.valueOf(distance > 0.0f ? DailyActivityUtils.formatMiles(distance * 0.621371f) : 0.0f);
                            if (milesText == null) {
                                milesText = "0";
                            }
                        } else {
                            milesText = "0";
                        }
                        // A missing distance shows "0" rather than "0.0", so the two empty cases
                        // display differently.
                        milesValueView.setText(milesText);
                        break;
                }
                TextView kclValueView = weeklyHolder.binding.currentKcl;
                Float totalCalories = item.getTotalCalories();
                // Calories are truncated toward zero by the int cast, so 245.9 shows as "245" and
                // -0.5 shows as "0". A null value shows "0".
                kclValueView.setText((totalCalories != null ? String.valueOf((int) totalCalories.floatValue()) : null) != null ? String.valueOf((int) item.getTotalCalories().floatValue()) : "0");
                weeklyHolder.binding.kclTitle.setText(((AppSettings) settingsHolder.getInstance(context)).getString("calories", R.string.widget_kcal));
            } catch (Throwable ex) {
                // Reports the exception with the row's context and a fixed tag. Nothing is
                // rethrown, so one bad item cannot crash the list, and that row stays partly
                // filled.
                ErrorReporter.reporter.report(holder.itemView.getContext(), ex, "InterestViewHolder_onBind", NextWidgetInfo.INSTANCE);
            }
        }
    }
}
