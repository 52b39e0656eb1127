package graphbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nextwidget.gp.R;

/**
 * View binding of {@code weekly_progress_bar_graph_item}, one day of the weekly bar graph.
 */
public final class BarGraphItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View activityDayBar;
    public final ConstraintLayout barLayout;
    public final View futureDayBar;
    public final View goalDayBar;
    public final ConstraintLayout rootLayout;
    public final ImageView todayIndicator;
    public final TextView weeklyProgressDay;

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

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static BarGraphItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BarGraphItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.weekly_progress_bar_graph_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BarGraphItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.activityDayBar;
            View activityDayBar = ViewBindings.findChildViewById(rootView, id);
            if (activityDayBar == null) {
                break missingId;
            }
            id = R.id.barLayout;
            ConstraintLayout barLayout = ViewBindings.findChildViewById(rootView, id);
            if (barLayout == null) {
                break missingId;
            }
            id = R.id.futureDayBar;
            View futureDayBar = ViewBindings.findChildViewById(rootView, id);
            if (futureDayBar == null) {
                break missingId;
            }
            id = R.id.goalDayBar;
            View goalDayBar = ViewBindings.findChildViewById(rootView, id);
            if (goalDayBar == null) {
                break missingId;
            }
            id = R.id.today_indicator;
            ImageView todayIndicator = ViewBindings.findChildViewById(rootView, id);
            if (todayIndicator == null) {
                break missingId;
            }
            id = R.id.weeklyProgressDay;
            TextView weeklyProgressDay = ViewBindings.findChildViewById(rootView, id);
            if (weeklyProgressDay == null) {
                break missingId;
            }
            return new BarGraphItemBinding((ConstraintLayout) rootView, activityDayBar, barLayout, futureDayBar, goalDayBar, (ConstraintLayout) rootView, todayIndicator, weeklyProgressDay);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
