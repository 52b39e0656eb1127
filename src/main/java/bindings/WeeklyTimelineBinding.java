package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nextwidget.gp.R;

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

    public static WeeklyTimelineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WeeklyTimelineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.daily_activity_weekly_timeline_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WeeklyTimelineBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.back_btn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }
            id = R.id.fragment_header;
            TextView fragmentHeader = ViewBindings.findChildViewById(rootView, id);
            if (fragmentHeader == null) {
                break missingId;
            }
            id = R.id.monthSubtitle;
            TextView monthSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (monthSubtitle == null) {
                break missingId;
            }
            id = R.id.weeklyTimelineRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new WeeklyTimelineBinding((ConstraintLayout) rootView, backBtn, fragmentHeader, monthSubtitle, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
