/*
 * Holds one day's row of the weekly timeline. It has date and day labels and, for steps,
 * kilometres and calories, a title, a value and an icon. It also holds a progress image, a max
 * label and the today marker.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code weekly_progress_list_item}, one row of the weekly timeline.
 * The row reads {@code today_indicator} under the layout's spelling.
 */
public final class WeeklyProgressListItemBinding implements ViewBinding {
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

    /**
     * All fourteen views are passed by position: root comes first and the rest follow in
     * alphabetical order of their names. A caller must match this order exactly, and no argument
     * is checked for null.
     */
    public WeeklyProgressListItemBinding(FrameLayout root, TextView currentKcl, TextView currentKm, TextView currentMax, TextView currentSteps, ImageView kcalImg, TextView kclTitle, ImageView kmImg, TextView kmTitle, ImageView progressImg, TextView stepsTitle, ImageView today_indicator, TextView weeklyProgressDate, TextView weeklyProgressDay) {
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
        // Returns the FrameLayout root with its exact type, so no cast is needed.
        return root;
    }
}
