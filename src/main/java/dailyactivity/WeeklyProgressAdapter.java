/*
 * Binds daily step records into a weekly row of icons for a RecyclerView, one per day. For each
 * record, onBindViewHolder sets the weekday label and works out a step goal, either from the
 * record or, when the record's goal is 0, from stored preferences. It then picks a progress icon
 * by comparing steps against that goal. Next it styles the label and indicator using the same
 * WhenMappings classification as WeeklyBarGraphAdapter. Finally it attaches a
 * MultiActionClickListener built from this adapter to every bound row. The static default-goal
 * cache in WidgetStructureManager is shared with that adapter.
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
import kotlin.jvm.internal.Intrinsics;
import app.nextwidget.NextWidgetInfo;
import progressbinding.WeeklyProgressItemBinding;
import widget.PrefsManager;
import widget2.WidgetStructureManager;

import java.util.Calendar;
import java.util.List;

public final class WeeklyProgressAdapter extends RecyclerView.Adapter {
    /**
     * Day records shown in list order. A null entry makes onBindViewHolder bind nothing for that
     * row.
     */
    public final List<FitnessDailyItem> items;
    public final OnDayClickListener listener;

    public interface OnDayClickListener {
        /**
         * Implementors supply only this method; onItemClicked reuses it.
         */
        void onDayClick();

        /** The same call under the name the shared row click listener uses. */
        default void onItemClicked() {
            onDayClick();
        }
    }

    public WeeklyProgressAdapter(List<FitnessDailyItem> items, OnDayClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing attachToRoot false leaves adding the view to the RecyclerView, while the parent
        // still resolves the item's layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.weekly_progress_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context)\n   …ress_item, parent, false)");
        return new WeeklyProgressViewHolder(itemView);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class WeeklyProgressViewHolder extends RecyclerView.ViewHolder {
        public final WeeklyProgressItemBinding binding;

        public WeeklyProgressViewHolder(View itemView) {
            super(itemView);
            // id tracks the ID looked up most recently, so the exception below names the first
            // child that is missing. This depends on the lookup order.
            int id = R.id.today_indicator;
            ImageView todayIndicator = ViewBindings.findChildViewById(itemView, R.id.today_indicator);
            if (todayIndicator != null) {
                id = R.id.weeklyProgressDay;
                TextView weeklyProgressDay = ViewBindings.findChildViewById(itemView, R.id.weeklyProgressDay);
                if (weeklyProgressDay != null) {
                    id = R.id.weeklyProgressImg;
                    ImageView weeklyProgressImg = ViewBindings.findChildViewById(itemView, R.id.weeklyProgressImg);
                    if (weeklyProgressImg != null) {
                        // The item root is cast, not looked up, so the layout's top-level view
                        // must be a ConstraintLayout.
                        this.binding = new WeeklyProgressItemBinding((ConstraintLayout) itemView, todayIndicator, weeklyProgressDay, weeklyProgressImg);
                        return;
                    }
                }
            }
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Maps the ordinal of a day type to the branch taken when binding.
        public final class WhenMappings {
            /**
             * Same ordinal-to-branch table as in WeeklyBarGraphAdapter: ordinal 1 gives 1, 0 gives
             * 2, 2 gives 3, and 3 gives 4. Branch 4 has no case below.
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

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int goalSteps;
        WeeklyProgressAdapter adapter = this;
        WeeklyProgressViewHolder viewHolder = (WeeklyProgressViewHolder) holder;
        FitnessDailyItem fitnessDailyItem = adapter.items.get(position);
        if (fitnessDailyItem != null) {
            try {
                Calendar cal = Calendar.getInstance();
                Number dayDateId = fitnessDailyItem.getDayDateId();
                // Without a date the calendar stays at the current time, and the label is
                // formatted from that.
                if (dayDateId != null) {
                    cal.setTimeInMillis(dayDateId.longValue());
                }
                Intrinsics.checkNotNullExpressionValue(cal, "cal");
                Context context = viewHolder.binding.root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "mBinding.root.context");
                String formattedDate = DailyActivityUtils.formatWeekdayName(cal, context);
                TextView textView = viewHolder.binding.weeklyProgressDay;
                textView.setText(formattedDate);
                Integer dailyGoal = fitnessDailyItem.getDailyGoal();
                Integer defaultGoal = null;
                // Only a goal of exactly 0 triggers the preference lookup. Any other value is used
                // directly, and a missing goal becomes 0.
                if (dailyGoal == null || dailyGoal.intValue() != 0) {
                    Integer itemGoal = fitnessDailyItem.getDailyGoal();
                    if (itemGoal != null) {
                        goalSteps = itemGoal;
                    } else {
                        goalSteps = 0;
                    }
                } else {
                    PrefsManager.InstanceFactory instanceFactory = PrefsManager.factory;
                    PrefsManager prefsManager = instanceFactory.getInstance(viewHolder.binding.weeklyProgressImg.getContext());
                    // If the preference store or its prefs cannot be opened, the goal stays 0.
                    if (prefsManager != null) {
                        SharedPreferences prefs = prefsManager.getPreferences("quickCallerPrefs");
                        if (prefs != null) {
                            Context context3 = viewHolder.binding.weeklyProgressImg.getContext();
                            Intrinsics.checkNotNullExpressionValue(context3, "mBinding.weeklyProgressImg.context");
                            // Fills the shared static default once from module prefs, with 6500
                            // for a missing key. If those prefs cannot be opened, the cache stays
                            // null and is retried on a later bind.
                            if (WidgetStructureManager.defaultDailyGoal == null) {
                                PrefsManager moduleInstance = instanceFactory.getInstance(context3);
                                if (moduleInstance != null) {
                                    SharedPreferences modulePrefs = moduleInstance.getPreferences("widget_module_prefs");
                                    if (modulePrefs != null) {
                                        defaultGoal = modulePrefs.getInt("daily_activity_default_goal", 6500);
                                    }
                                }
                                WidgetStructureManager.defaultDailyGoal = defaultGoal;
                            }
                            Integer savedDefaultGoal = WidgetStructureManager.defaultDailyGoal;
                            goalSteps = prefs.getInt("daily_activity_goal", savedDefaultGoal != null ? savedDefaultGoal.intValue() : 6500);
                        } else {
                            goalSteps = 0;
                        }
                    } else {
                        goalSteps = 0;
                    }
                }
                Integer totalSteps = fitnessDailyItem.getTotalSteps();
                // Reaching or passing the goal shows the full icon. With a goal of 6500, 7000
                // steps gives the full icon, while 3000 steps goes to getStepsIconRes with the
                // prefix, the step count and the goal. With a goal of 0, every record, even one
                // without a step count, gets the full icon.
                if ((totalSteps != null ? totalSteps.intValue() : 0) >= goalSteps) {
                    viewHolder.binding.weeklyProgressImg.setBackgroundResource(R.drawable.ic_steps_weekly_20);
                } else {
                    String prefix = "ic_steps_weekly_";
                    Context context4 = viewHolder.binding.weeklyProgressImg.getContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "mBinding.weeklyProgressImg.context");
                    Integer currentSteps = fitnessDailyItem.getTotalSteps();
                    viewHolder.binding.weeklyProgressImg.setBackgroundResource(DailyActivityUtils.getStepsIconRes(context4, currentSteps != null ? currentSteps.intValue() : 0, prefix, goalSteps));
                }
                Long dayDateId2 = fitnessDailyItem.getDayDateId();
                int dayType;
                if (dayDateId2 != null) {
                    // A missing date gives day value 0, which maps to -1 below.
                    dayType = DailyActivityUtils.getDayValue(dayDateId2.longValue());
                } else {
                    dayType = 0;
                }
                int dayCase;
                if (dayType == 0) {
                    dayCase = -1;
                } else {
                    dayCase = WeeklyProgressViewHolder.WhenMappings.switchMapping[IntEnumUtils.ordinal(dayType)];
                }
                // Branch 4, and the -1 of an undated record, match no case, so they change neither
                // the label color nor the indicator.
                switch (dayCase) {
                    case 1:
                        TextView textView2 = viewHolder.binding.weeklyProgressDay;
                        Context context5 = textView2.getContext();
                        textView2.setTextColor(ContextCompat.getColor(context5, R.color.grey_text_color));
                        viewHolder.binding.todayIndicator.setColorFilter(Color.parseColor("#4285F4"));
                        viewHolder.binding.todayIndicator.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        TextView textView3 = viewHolder.binding.weeklyProgressDay;
                        Context context6 = textView3.getContext();
                        textView3.setTextColor(ContextCompat.getColor(context6, R.color.grey_text_color));
                        viewHolder.binding.todayIndicator.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        TextView textView4 = viewHolder.binding.weeklyProgressDay;
                        Context context7 = textView4.getContext();
                        textView4.setTextColor(ContextCompat.getColor(context7, R.color.grey_text_color_50));
                        viewHolder.binding.todayIndicator.setVisibility(View.INVISIBLE);
                        break;
                }
                // Unlike the bar graph adapter, every non-null record reaches this line, future
                // days included, and gets a listener.
                viewHolder.binding.root.setOnClickListener(new MultiActionClickListener(adapter, 0));
            } catch (Throwable th) {
                // The throwable is handed to the shared error reporter with this fixed tag and the
                // widget info.
                ErrorReporter.reporter.report(viewHolder.itemView.getContext(), th, "InterestViewHolder_onBind", NextWidgetInfo.INSTANCE);
            }
        }
    }
}
