package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nextwidget.gp.R;

/**
 * View binding of {@code weekly_progress_list_item}, one row of the weekly timeline (the recovered code names this
 * binding SaveDailyGoalCoroutine). The row reads {@code today_indicator} under the layout's spelling.
 */
public final class SaveDailyGoalCoroutine implements ViewBinding {
    public final FrameLayout root;
    public final TextView currentKcl;
    public final TextView currentKm;
    public final TextView currentMax;
    public final TextView currentSteps;
    public final ImageView kcalImg;
    public final TextView kclTitle;
    public final ImageView kmImg;
    public final TextView kmTitle;
    public final ImageView progressImg;
    public final TextView stepsTitle;
    public final ImageView today_indicator;
    public final TextView weeklyProgressDate;
    public final TextView weeklyProgressDay;

    public SaveDailyGoalCoroutine(FrameLayout root, TextView currentKcl, TextView currentKm, TextView currentMax, TextView currentSteps, ImageView kcalImg, TextView kclTitle, ImageView kmImg, TextView kmTitle, ImageView progressImg, TextView stepsTitle, ImageView today_indicator, TextView weeklyProgressDate, TextView weeklyProgressDay) {
        this.root = root;
        this.currentKcl = currentKcl;
        this.currentKm = currentKm;
        this.currentMax = currentMax;
        this.currentSteps = currentSteps;
        this.kcalImg = kcalImg;
        this.kclTitle = kclTitle;
        this.kmImg = kmImg;
        this.kmTitle = kmTitle;
        this.progressImg = progressImg;
        this.stepsTitle = stepsTitle;
        this.today_indicator = today_indicator;
        this.weeklyProgressDate = weeklyProgressDate;
        this.weeklyProgressDay = weeklyProgressDay;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SaveDailyGoalCoroutine inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SaveDailyGoalCoroutine inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.weekly_progress_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SaveDailyGoalCoroutine bind(View rootView) {
        int id;
        missingId: {
            id = R.id.currentKcl;
            TextView currentKcl = ViewBindings.findChildViewById(rootView, id);
            if (currentKcl == null) {
                break missingId;
            }
            id = R.id.currentKm;
            TextView currentKm = ViewBindings.findChildViewById(rootView, id);
            if (currentKm == null) {
                break missingId;
            }
            id = R.id.currentMax;
            TextView currentMax = ViewBindings.findChildViewById(rootView, id);
            if (currentMax == null) {
                break missingId;
            }
            id = R.id.currentSteps;
            TextView currentSteps = ViewBindings.findChildViewById(rootView, id);
            if (currentSteps == null) {
                break missingId;
            }
            id = R.id.kcalImg;
            ImageView kcalImg = ViewBindings.findChildViewById(rootView, id);
            if (kcalImg == null) {
                break missingId;
            }
            id = R.id.kclTitle;
            TextView kclTitle = ViewBindings.findChildViewById(rootView, id);
            if (kclTitle == null) {
                break missingId;
            }
            id = R.id.kmImg;
            ImageView kmImg = ViewBindings.findChildViewById(rootView, id);
            if (kmImg == null) {
                break missingId;
            }
            id = R.id.kmTitle;
            TextView kmTitle = ViewBindings.findChildViewById(rootView, id);
            if (kmTitle == null) {
                break missingId;
            }
            id = R.id.progressImg;
            ImageView progressImg = ViewBindings.findChildViewById(rootView, id);
            if (progressImg == null) {
                break missingId;
            }
            id = R.id.stepsTitle;
            TextView stepsTitle = ViewBindings.findChildViewById(rootView, id);
            if (stepsTitle == null) {
                break missingId;
            }
            id = R.id.today_indicator;
            ImageView today_indicator = ViewBindings.findChildViewById(rootView, id);
            if (today_indicator == null) {
                break missingId;
            }
            id = R.id.weeklyProgressDate;
            TextView weeklyProgressDate = ViewBindings.findChildViewById(rootView, id);
            if (weeklyProgressDate == null) {
                break missingId;
            }
            id = R.id.weeklyProgressDay;
            TextView weeklyProgressDay = ViewBindings.findChildViewById(rootView, id);
            if (weeklyProgressDay == null) {
                break missingId;
            }
            return new SaveDailyGoalCoroutine((FrameLayout) rootView, currentKcl, currentKm, currentMax, currentSteps, kcalImg, kclTitle, kmImg, kmTitle, progressImg, stepsTitle, today_indicator, weeklyProgressDate, weeklyProgressDay);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
