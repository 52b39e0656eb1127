package progressbinding;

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
 * View binding of {@code weekly_progress_item}, one day of the weekly day-icons list.
 */
public final class WeeklyProgressItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView todayIndicator;
    public final TextView weeklyProgressDay;
    public final ImageView weeklyProgressImg;

    public WeeklyProgressItemBinding(ConstraintLayout root, ImageView todayIndicator, TextView weeklyProgressDay, ImageView weeklyProgressImg) {
        this.root = root;
        this.todayIndicator = todayIndicator;
        this.weeklyProgressDay = weeklyProgressDay;
        this.weeklyProgressImg = weeklyProgressImg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static WeeklyProgressItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WeeklyProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.weekly_progress_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WeeklyProgressItemBinding bind(View rootView) {
        int id;
        missingId: {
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
            id = R.id.weeklyProgressImg;
            ImageView weeklyProgressImg = ViewBindings.findChildViewById(rootView, id);
            if (weeklyProgressImg == null) {
                break missingId;
            }
            return new WeeklyProgressItemBinding((ConstraintLayout) rootView, todayIndicator, weeklyProgressDay, weeklyProgressImg);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
