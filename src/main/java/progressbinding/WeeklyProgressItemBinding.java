/*
 * Holds the views of one day cell in the weekly day-icons list: a constraint-layout root with the
 * day's label, its progress image and the marker for today. The fields are set once in the
 * constructor, and getRoot returns the root.
 */
package progressbinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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
}
