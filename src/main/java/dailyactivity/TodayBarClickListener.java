/*
 * Handles a tap on a bar graph row bound by the first branch of onBindViewHolder, the branch that
 * shows the day indicator. It takes the popup side from the position captured at bind time:
 * position 2 gives Right and position 6 gives Left. It then forwards the activity bar view, the
 * day item and that side to WeeklyBarGraphAdapter.notifyBarClicked.
 */
package dailyactivity;

import android.view.View;

import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;
import kotlin.jvm.internal.Intrinsics;

public final class TodayBarClickListener implements View.OnClickListener {

    public final WeeklyBarGraphAdapter adapter;
    public final WeeklyBarGraphAdapter.BarGraphViewHolder holder;
    public final FitnessDailyItem dailyItem;
    public final int position;

    @Override
    public final void onClick(View v) {
        BarSide barSide;
        WeeklyBarGraphAdapter adapter = this.adapter;
        WeeklyBarGraphAdapter.BarGraphViewHolder holder = this.holder;
        FitnessDailyItem dailyItem = this.dailyItem;
        int position = this.position;
        // These checks throw at tap time, naming the captured value, if a null adapter, holder or
        // item was passed to the constructor.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        Intrinsics.checkNotNullParameter(dailyItem, "$dailyItem");
        // The first four bars open their popup on the right side.
        if (position != 0 && position != 1 && position != 2 && position != 3) {
            barSide = BarSide.Left;
        } else {
            barSide = BarSide.Right;
        }
        View activityDayBar = holder.binding.activityDayBar;
        Intrinsics.checkNotNullExpressionValue(activityDayBar, "mBinding.activityDayBar");
        WeeklyBarGraphAdapter.notifyBarClicked(adapter, activityDayBar, dailyItem, barSide);
    }

    public TodayBarClickListener(WeeklyBarGraphAdapter weeklyBarGraphAdapter, WeeklyBarGraphAdapter.BarGraphViewHolder barGraphViewHolder, FitnessDailyItem fitnessDailyItem, int position) {
        this.adapter = weeklyBarGraphAdapter;
        this.holder = barGraphViewHolder;
        this.dailyItem = fitnessDailyItem;
        this.position = position;
    }
}
