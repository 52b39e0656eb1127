/*
 * Keeps the views of one day column of the weekly bar graph: three bar views, the day label and
 * the today marker. The constructor stores each view once, and getRoot returns root.
 */
package graphbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code weekly_progress_bar_graph_item}, one day of the weekly bar graph.
 */
public final class BarGraphItemBinding implements ViewBinding {
    /**
     * The view that getRoot returns. rootLayout comes in as its own argument and need not be the
     * same view.
     */
    public final ConstraintLayout root;
    public final View activityDayBar;
    public final ConstraintLayout barLayout;
    public final View futureDayBar;
    public final View goalDayBar;
    public final ConstraintLayout rootLayout;
    public final ImageView todayIndicator;
    public final TextView weeklyProgressDay;

    /**
     * Stores each argument as given, with no null checks.
     */
    public BarGraphItemBinding(ConstraintLayout root, View activityDayBar, ConstraintLayout barLayout, View futureDayBar, View goalDayBar, ConstraintLayout rootLayout, ImageView todayIndicator, TextView weeklyProgressDay) {
        this.root = root;
        this.activityDayBar = activityDayBar;
        this.barLayout = barLayout;
        this.futureDayBar = futureDayBar;
        this.goalDayBar = goalDayBar;
        this.rootLayout = rootLayout;
        this.todayIndicator = todayIndicator;
        this.weeklyProgressDay = weeklyProgressDay;
    }

    /**
     * Declares ConstraintLayout, narrower than the View of ViewBinding, so no cast is needed.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
