/*
 * Binds a list of daily step records into a horizontal row of bar graph items for a RecyclerView,
 * one per day. onCreateViewHolder inflates each item, and BarGraphViewHolder resolves its child
 * views. onBindViewHolder then sorts the day into a display branch through WhenMappings, sizes the
 * goal, steps or future bars with computeBarHeight and setBarHeight, and installs a click
 * listener. Bar heights are scaled against the adapter-wide goal given to the constructor, not
 * against the per-row goal. Taps go through TodayBarClickListener or DayBarClickListener back to
 * notifyBarClicked, which reports the bar's screen position to the OnBarClickListener.
 */
package dailyactivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;

import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;
import com.nextwidget.gp.R;
import enums.IntEnumUtils;
import errors.ErrorReporter;
import app.widget.DailyActivityUtils;
import graphbinding.BarGraphItemBinding;
import kotlin.jvm.internal.Intrinsics;
import app.nextwidget.NextWidgetInfo;
import widget.PrefsManager;
import widget2.WidgetStructureManager;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public final class WeeklyBarGraphAdapter extends RecyclerView.Adapter {
    /**
     * Reference step count that every bar height is divided by. When it is null, computeBarHeight
     * returns null and no bar is resized.
     */
    public final Integer goal;
    /**
     * Receiver of bar taps. It may be null, in which case notifyBarClicked drops the tap.
     */
    public final OnBarClickListener listener;
    /**
     * Day records shown in list order. A null entry makes onBindViewHolder bind nothing for that
     * row.
     */
    public final List<FitnessDailyItem> items;

    public interface OnBarClickListener {
        /**
         * Receives the tapped bar's top-left corner in screen pixels, the day item, and the side
         * the click listener chose from the row position.
         */
        void onBarClicked(int xPositionOnScreen, int yPositionOnScreen, FitnessDailyItem data, BarSide barSide);
    }

    public WeeklyBarGraphAdapter(List<FitnessDailyItem> items, Integer goal, OnBarClickListener listener) {
        this.items = items;
        this.goal = goal;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing attachToRoot false lets the RecyclerView add the view itself, while the parent
        // is still used to resolve the item's layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.weekly_progress_bar_graph_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context)\n   …raph_item, parent, false)");
        return new BarGraphViewHolder(itemView);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Holds the resolved child views of one bar item. As an inner class it reaches the enclosing
     * adapter, so its listener field copies the adapter's listener when the holder is created.
     */
    public final class BarGraphViewHolder extends RecyclerView.ViewHolder {
        public final BarGraphItemBinding binding;
        public final OnBarClickListener listener;

        public BarGraphViewHolder(View itemView) {
            super(itemView);
            // id holds the ID looked up most recently, so when a lookup fails the exception names
            // the first missing child. The lookups must stay in this order for that to hold.
            int id = R.id.activityDayBar;
            View activityDayBar = ViewBindings.findChildViewById(itemView, R.id.activityDayBar);
            if (activityDayBar != null) {
                id = R.id.barLayout;
                ConstraintLayout barLayout = ViewBindings.findChildViewById(itemView, R.id.barLayout);
                if (barLayout != null) {
                    id = R.id.futureDayBar;
                    View futureDayBar = ViewBindings.findChildViewById(itemView, R.id.futureDayBar);
                    if (futureDayBar != null) {
                        id = R.id.goalDayBar;
                        View goalDayBar = ViewBindings.findChildViewById(itemView, R.id.goalDayBar);
                        if (goalDayBar != null) {
                            // The item root is cast rather than looked up, so the inflated
                            // layout's top-level view must be a ConstraintLayout or this line
                            // throws ClassCastException.
                            ConstraintLayout rootLayout = (ConstraintLayout) itemView;
                            id = R.id.today_indicator;
                            ImageView todayIndicator = ViewBindings.findChildViewById(itemView, R.id.today_indicator);
                            if (todayIndicator != null) {
                                id = R.id.weeklyProgressDay;
                                TextView weeklyProgressDay = ViewBindings.findChildViewById(itemView, R.id.weeklyProgressDay);
                                if (weeklyProgressDay != null) {
                                    // rootLayout is passed twice: once as the binding's root and
                                    // once as its named root layout.
                                    this.binding = new BarGraphItemBinding(rootLayout, activityDayBar, barLayout, futureDayBar, goalDayBar, rootLayout, todayIndicator, weeklyProgressDay);
                                    this.listener = WeeklyBarGraphAdapter.this.listener;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups returned null. The failing ID's resource name
            // goes into the exception message.
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Maps the ordinal of a day type to the branch taken when binding.
        public final class WhenMappings {
            /**
             * Indexed by IntEnumUtils.ordinal of the day value. Ordinal 1 gives branch 1, ordinal
             * 0 gives branch 2, ordinal 2 gives branch 3, and ordinal 3 gives branch 4.
             * onBindViewHolder has no case for branch 4, so it falls to default. The array length
             * comes from IntEnumUtils.values(4).
             */
            public static final int[] switchMapping;

            static {
                int[] mapping = new int[IntEnumUtils.values(4).length];
                mapping[1] = 1;
                mapping[0] = 2;
                mapping[2] = 3;
                mapping[3] = 4;
                switchMapping = mapping;
            }
        }
    }

    /**
     * Turns a step count into a pixel height: the count divided by the adapter goal, raised to at
     * least 0.1, times the full bar dimension, truncated toward zero. With a 200 px full height
     * and a goal of 10000, 500 steps gives 0.05, lifted to 0.1, so 20 px. 7500 steps gives 150 px,
     * and 15000 steps gives 300 px because nothing caps the ratio at 1. Returns null only when the
     * adapter goal is null.
     */
    public static final Integer computeBarHeight(WeeklyBarGraphAdapter adapter, Context context, int totalSteps) {
        Objects.requireNonNull(adapter);
        Float goalRatio;
        Float scaledHeight;
        int maxBarHeight = context.getResources().getDimensionPixelSize(R.dimen.full_bar_hiehgt);
        Number goalValue = adapter.goal;
        if (goalValue != null) {
            // The division is done in float so counts below the goal keep a fractional ratio
            // instead of truncating to 0.
            goalRatio = Float.valueOf(((float) totalSteps) / goalValue.intValue());
        } else {
            goalRatio = null;
        }
        Float heightPercentage = goalRatio;
        // The floor keeps a day with few or no steps visible as a short stub instead of a
        // zero-height bar.
        if (heightPercentage != null && heightPercentage.floatValue() < 0.1f) {
            heightPercentage = Float.valueOf(0.1f);
        }
        if (heightPercentage != null) {
            scaledHeight = Float.valueOf(((float) maxBarHeight) * heightPercentage.floatValue());
        } else {
            scaledHeight = null;
        }
        Float barHeightFloat = scaledHeight;
        if (barHeightFloat != null) {
            // The cast drops the fraction, so 37.9 px becomes 37.
            return Integer.valueOf((int) barHeightFloat.floatValue());
        }
        return null;
    }

    /**
     * Changes only the height in the view's existing layout params. Handing the params back
     * through setLayoutParams is what makes the view request a new layout; editing the field alone
     * would not resize the bar on screen.
     */
    public static final void setBarHeight(WeeklyBarGraphAdapter adapter, View barView, int newHeight) {
        Objects.requireNonNull(adapter);
        ViewGroup.LayoutParams params = barView.getLayoutParams();
        if (params != null) {
            params.height = newHeight;
        }
        barView.setLayoutParams(params);
    }

    /**
     * Reads the bar's position in screen coordinates rather than within the list, so the listener
     * can place a popup over it whatever the scroll offset. It forwards that position, the item
     * and the side unchanged.
     */
    public static final void notifyBarClicked(WeeklyBarGraphAdapter adapter, View barView, FitnessDailyItem dailyItem, BarSide barSide) {
        int[] location = new int[2];
        barView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        OnBarClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onBarClicked(x, y, dailyItem, barSide);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeeklyBarGraphAdapter weeklyBarGraphAdapter = this;
        BarGraphViewHolder barGraphViewHolder = (BarGraphViewHolder) holder;
        FitnessDailyItem dailyItem = weeklyBarGraphAdapter.items.get(position);
        if (dailyItem != null) {
            try {
                Calendar cal = Calendar.getInstance();
                Number dayDateId = dailyItem.getDayDateId();
                // Without a date the calendar keeps the current time, and the label is formatted
                // from that.
                if (dayDateId != null) {
                    cal.setTimeInMillis(dayDateId.longValue());
                }
                TextView textView = barGraphViewHolder.binding.weeklyProgressDay;
                Intrinsics.checkNotNullExpressionValue(cal, "cal");
                Context context = barGraphViewHolder.binding.root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "mBinding.root.context");
                textView.setText(DailyActivityUtils.formatWeekdayName(cal, context));
                Long dayDateId2 = dailyItem.getDayDateId();
                Integer stepsBarHeight = null;
                int goalSteps = 0;
                int dayType;
                // A missing date gives day value 0. That maps to -1 and ends in the default branch
                // with no further binding.
                if (dayDateId2 != null) {
                    dayType = DailyActivityUtils.getDayValue(dayDateId2.longValue());
                } else {
                    dayType = 0;
                }
                int dayCase;
                if (dayType == 0) {
                    dayCase = -1;
                } else {
                    dayCase = BarGraphViewHolder.WhenMappings.switchMapping[IntEnumUtils.ordinal(dayType)];
                }
                View root;
                View.OnClickListener clickListener;
                switch (dayCase) {
                    // Branch 1 shows the goal and steps bars plus the tinted indicator. Taps here
                    // go through TodayBarClickListener.
                    case 1: {
                        barGraphViewHolder.binding.futureDayBar.setVisibility(View.INVISIBLE);
                        barGraphViewHolder.binding.goalDayBar.setVisibility(View.VISIBLE);
                        barGraphViewHolder.binding.activityDayBar.setVisibility(View.VISIBLE);
                        TextView textView2 = barGraphViewHolder.binding.weeklyProgressDay;
                        Context context2 = textView2.getContext();
                        textView2.setTextColor(ContextCompat.getColor(context2, R.color.grey_text_color));
                        barGraphViewHolder.binding.todayIndicator.setColorFilter(Color.parseColor("#4285F4"));
                        barGraphViewHolder.binding.todayIndicator.setVisibility(View.VISIBLE);
                        barGraphViewHolder.binding.barLayout.setVisibility(View.VISIBLE);
                        // The goal comes from preferences first. If the store opens, the stored
                        // daily_activity_goal is used. Otherwise the record's own goal is used, or
                        // 0 when that is null.
                        PrefsManager.InstanceFactory instanceFactory = PrefsManager.factory;
                        PrefsManager prefsManager = instanceFactory.getInstance(barGraphViewHolder.binding.weeklyProgressDay.getContext());
                        SharedPreferences prefs;
                        if (prefsManager != null && (prefs = prefsManager.getPreferences("quickCallerPrefs")) != null) {
                            Context context4 = barGraphViewHolder.binding.weeklyProgressDay.getContext();
                            Intrinsics.checkNotNullExpressionValue(context4, "mBinding.weeklyProgressDay.context");
                            // WidgetStructureManager.defaultDailyGoal is a static cache shared
                            // with WeeklyProgressAdapter. It is read once from the module prefs,
                            // with 6500 when the key is absent. It stays null if those prefs
                            // cannot be opened, so the read is retried on a later bind.
                            if (WidgetStructureManager.defaultDailyGoal == null) {
                                PrefsManager moduleInstance = instanceFactory.getInstance(context4);
                                SharedPreferences modulePrefs;
                                Integer defaultGoal;
                                if (moduleInstance != null && (modulePrefs = moduleInstance.getPreferences("widget_module_prefs")) != null) {
                                    defaultGoal = modulePrefs.getInt("daily_activity_default_goal", 6500);
                                } else {
                                    defaultGoal = null;
                                }
                                WidgetStructureManager.defaultDailyGoal = defaultGoal;
                            }
                            Integer savedDefaultGoal = WidgetStructureManager.defaultDailyGoal;
                            // If no default is cached, 6500 is the fallback.
                            goalSteps = prefs.getInt("daily_activity_goal", savedDefaultGoal != null ? savedDefaultGoal.intValue() : 6500);
                        } else {
                            Integer itemGoal = dailyItem.getDailyGoal();
                            if (itemGoal != null) {
                                goalSteps = itemGoal;
                            }
                        }
                        Context context5 = barGraphViewHolder.binding.goalDayBar.getContext();
                        Intrinsics.checkNotNullExpressionValue(context5, "mBinding.goalDayBar.context");
                        // The goal bar is scaled against the adapter goal as well. With an adapter
                        // goal of 8000, a stored goal of 8000 fills the full height and a stored
                        // goal of 4000 fills half of it.
                        Integer goalBarHeight = computeBarHeight(weeklyBarGraphAdapter, context5, goalSteps);
                        if (goalBarHeight != null) {
                            View goalDayBar = barGraphViewHolder.binding.goalDayBar;
                            Intrinsics.checkNotNullExpressionValue(goalDayBar, "mBinding.goalDayBar");
                            setBarHeight(weeklyBarGraphAdapter, goalDayBar, goalBarHeight.intValue());
                        }
                        Integer totalSteps = dailyItem.getTotalSteps();
                        // A record without a step count does not resize the activity bar.
                        if (totalSteps != null) {
                            Context context6 = barGraphViewHolder.binding.activityDayBar.getContext();
                            Intrinsics.checkNotNullExpressionValue(context6, "mBinding.activityDayBar.context");
                            stepsBarHeight = computeBarHeight(weeklyBarGraphAdapter, context6, totalSteps.intValue());
                        }
                        if (stepsBarHeight != null) {
                            View activityDayBar = barGraphViewHolder.binding.activityDayBar;
                            Intrinsics.checkNotNullExpressionValue(activityDayBar, "mBinding.activityDayBar");
                            setBarHeight(weeklyBarGraphAdapter, activityDayBar, stepsBarHeight.intValue());
                        }
                        root = barGraphViewHolder.binding.root;
                        // The listener is built on each bind so it captures this bind's position
                        // and item.
                        clickListener = new TodayBarClickListener(weeklyBarGraphAdapter, barGraphViewHolder, dailyItem, position);
                        break;
                    }
                    // Branch 2 hides the indicator and sizes the goal bar from the record's own
                    // goal instead of preferences. Taps here go through DayBarClickListener.
                    case 2: {
                        TextView textView4 = barGraphViewHolder.binding.weeklyProgressDay;
                        Context context7 = textView4.getContext();
                        textView4.setTextColor(ContextCompat.getColor(context7, R.color.grey_text_color));
                        barGraphViewHolder.binding.todayIndicator.setVisibility(View.INVISIBLE);
                        barGraphViewHolder.binding.barLayout.setVisibility(View.VISIBLE);
                        barGraphViewHolder.binding.futureDayBar.setVisibility(View.INVISIBLE);
                        barGraphViewHolder.binding.goalDayBar.setVisibility(View.VISIBLE);
                        barGraphViewHolder.binding.activityDayBar.setVisibility(View.VISIBLE);
                        Integer dailyGoal = dailyItem.getDailyGoal();
                        Integer goalBarHeight;
                        if (dailyGoal != null) {
                            Context context8 = barGraphViewHolder.binding.goalDayBar.getContext();
                            Intrinsics.checkNotNullExpressionValue(context8, "mBinding.goalDayBar.context");
                            goalBarHeight = computeBarHeight(weeklyBarGraphAdapter, context8, dailyGoal.intValue());
                        } else {
                            goalBarHeight = null;
                        }
                        if (goalBarHeight != null) {
                            View goalDayBar = barGraphViewHolder.binding.goalDayBar;
                            Intrinsics.checkNotNullExpressionValue(goalDayBar, "mBinding.goalDayBar");
                            setBarHeight(weeklyBarGraphAdapter, goalDayBar, goalBarHeight.intValue());
                        }
                        Integer totalSteps = dailyItem.getTotalSteps();
                        if (totalSteps != null) {
                            Context context9 = barGraphViewHolder.binding.activityDayBar.getContext();
                            Intrinsics.checkNotNullExpressionValue(context9, "mBinding.activityDayBar.context");
                            stepsBarHeight = computeBarHeight(weeklyBarGraphAdapter, context9, totalSteps.intValue());
                        }
                        if (stepsBarHeight != null) {
                            View activityDayBar = barGraphViewHolder.binding.activityDayBar;
                            Intrinsics.checkNotNullExpressionValue(activityDayBar, "mBinding.activityDayBar");
                            setBarHeight(weeklyBarGraphAdapter, activityDayBar, stepsBarHeight.intValue());
                        }
                        root = barGraphViewHolder.binding.root;
                        clickListener = new DayBarClickListener(weeklyBarGraphAdapter, barGraphViewHolder, dailyItem, position);
                        break;
                    }
                    // Branch 3 shows only the future bar, at the height of the record's goal, with
                    // faded label text.
                    case 3: {
                        TextView textView5 = barGraphViewHolder.binding.weeklyProgressDay;
                        Context context10 = textView5.getContext();
                        textView5.setTextColor(ContextCompat.getColor(context10, R.color.grey_text_color_50));
                        barGraphViewHolder.binding.todayIndicator.setVisibility(View.INVISIBLE);
                        barGraphViewHolder.binding.barLayout.setVisibility(View.VISIBLE);
                        barGraphViewHolder.binding.futureDayBar.setVisibility(View.VISIBLE);
                        barGraphViewHolder.binding.goalDayBar.setVisibility(View.INVISIBLE);
                        barGraphViewHolder.binding.activityDayBar.setVisibility(View.INVISIBLE);
                        Integer dailyGoal = dailyItem.getDailyGoal();
                        Integer goalBarHeight;
                        if (dailyGoal != null) {
                            Context context11 = barGraphViewHolder.binding.barLayout.getContext();
                            Intrinsics.checkNotNullExpressionValue(context11, "mBinding.barLayout.context");
                            goalBarHeight = computeBarHeight(weeklyBarGraphAdapter, context11, dailyGoal.intValue());
                        } else {
                            goalBarHeight = null;
                        }
                        if (goalBarHeight != null) {
                            View futureDayBar = barGraphViewHolder.binding.futureDayBar;
                            Intrinsics.checkNotNullExpressionValue(futureDayBar, "mBinding.futureDayBar");
                            setBarHeight(weeklyBarGraphAdapter, futureDayBar, goalBarHeight.intValue());
                        }
                        // The return below skips the shared setOnClickListener call, so this
                        // branch clears the row's listener itself.
                        barGraphViewHolder.binding.root.setOnClickListener(null);
                        return;
                    }
                    // Branch 4, and the -1 of an undated record, return without touching
                    // visibilities or the click listener.
                    default:
                        return;
                }
                // Only branches 1 and 2 reach this line, each with the listener it built.
                root.setOnClickListener(clickListener);
            } catch (Throwable th) {
                // The throwable is handed to the shared error reporter with this fixed tag and the
                // widget info.
                ErrorReporter.reporter.report(barGraphViewHolder.itemView.getContext(), th, "InterestViewHolder_onBind", NextWidgetInfo.INSTANCE);
            }
        }
    }
}
