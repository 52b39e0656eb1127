/*
 * Receives each list of daily fitness items, republishes it on the view model's dailyItems stream
 * and derives a month subtitle for subtitleText. The subtitle is the first item's month. As soon
 * as a later item falls in a different month, a dash and that month are appended and the scan
 * stops, so at most two months appear.
 */
package app.dailyactivity;

import android.content.Context;

import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.widget.DailyActivityUtils;

public final class TimelineSubscriber extends Lambda<Object> implements Function1<Object, Object> {
    public final Context context;
    public final WeeklyTimelineViewModel viewModel;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        List<FitnessDailyItem> list = (List) obj;
        // A null list posts nothing, neither items nor a subtitle.
        if (list != null) {
            WeeklyTimelineViewModel weeklyTimelineViewModel = this.viewModel;
            Context context = this.context;
            weeklyTimelineViewModel.dailyItems.postValue(list);
            String subtitle = "";
            int firstMonth = -1;
            for (FitnessDailyItem fitnessDailyItem : list) {
                Calendar calendar = Calendar.getInstance();
                Number dayDateId = fitnessDailyItem.getDayDateId();
                // An item without a day date keeps the calendar at the current time, so it counts
                // as the current month.
                if (dayDateId != null) {
                    calendar.setTimeInMillis(dayDateId.longValue());
                }
                // Field 2 is Calendar.MONTH, which is zero-based; only the month is compared, not
                // the year.
                int month = calendar.get(2);
                if (firstMonth == -1) {
                    firstMonth = month;
                }
                boolean isEmpty = true;
                if (subtitle == null || subtitle.length() != 0) {
                    isEmpty = false;
                }
                if (isEmpty) {
                    subtitle = DailyActivityUtils.formatMonth(calendar, context);
                } else if (firstMonth != month) {
                    subtitle = subtitle + "-" + DailyActivityUtils.formatMonth(calendar, context);
                    break;
                }
            }
            // An empty list leaves subtitle empty, and that empty subtitle is still posted.
            if (subtitle != null) {
                weeklyTimelineViewModel.subtitleText.postValue(subtitle);
            }
        }
        return Unit.INSTANCE;
    }

    public TimelineSubscriber(WeeklyTimelineViewModel weeklyTimelineViewModel, Context context) {
        super(1);
        this.viewModel = weeklyTimelineViewModel;
        this.context = context;
    }
}
