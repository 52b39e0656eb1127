/*
 * Holds the weekly timeline screen's views: a back button, a header, a month subtitle and the list
 * of day rows, all passed in by the caller.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code daily_activity_weekly_timeline_fragment}, the weekly timeline. Its list is read as
 * {@code recyclerView}.
 */
public final class WeeklyTimelineBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView backBtn;
    public final TextView fragmentHeader;
    public final TextView monthSubtitle;
    public final RecyclerView recyclerView;

    /**
     * Arguments follow field order, and the list comes last and is stored as recyclerView.
     */
    public WeeklyTimelineBinding(ConstraintLayout root, ImageView backBtn, TextView fragmentHeader, TextView monthSubtitle, RecyclerView recyclerView) {
        this.root = root;
        this.backBtn = backBtn;
        this.fragmentHeader = fragmentHeader;
        this.monthSubtitle = monthSubtitle;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
