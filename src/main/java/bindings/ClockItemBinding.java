/*
 * Holds the views of one clock row and exposes verticalThreeDotBtnLayout a second time as
 * actionButton, so callers can treat that layout as a plain View.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of clock_item, the row of a set clock. actionButton is the control that hides the
 * revealed Edit and Remove again (vertical_three_dot_btn_layout), clicked after either is used.
 */
public final class ClockItemBinding implements ViewBinding {
    @NonNull public final MotionLayout root;
    @NonNull public final LinearLayout burgerBtn;
    @NonNull public final TextView changeBtn;
    @NonNull public final TextView clockName;
    @NonNull public final TextClock clockWidgetAmpm;
    @NonNull public final TextClock clockWidgetHour;
    @NonNull public final TextClock clockWidgetMin;
    @NonNull public final TextView removeBtn;
    @NonNull public final LinearLayout threeDotBtnLayout;
    @NonNull public final LinearLayout verticalThreeDotBtnLayout;
    @NonNull public final View actionButton;

    /**
     * Parameters are in alphabetical order of their names. root therefore comes seventh, after the
     * three TextClocks, rather than first.
     */
    public ClockItemBinding(@NonNull LinearLayout burgerBtn, @NonNull TextView changeBtn, @NonNull TextView clockName,
            @NonNull TextClock clockWidgetAmpm, @NonNull TextClock clockWidgetHour, @NonNull TextClock clockWidgetMin,
            @NonNull MotionLayout root, @NonNull TextView removeBtn, @NonNull LinearLayout threeDotBtnLayout,
            @NonNull LinearLayout verticalThreeDotBtnLayout) {
        this.root = root;
        this.burgerBtn = burgerBtn;
        this.changeBtn = changeBtn;
        this.clockName = clockName;
        this.clockWidgetAmpm = clockWidgetAmpm;
        this.clockWidgetHour = clockWidgetHour;
        this.clockWidgetMin = clockWidgetMin;
        this.removeBtn = removeBtn;
        this.threeDotBtnLayout = threeDotBtnLayout;
        this.verticalThreeDotBtnLayout = verticalThreeDotBtnLayout;
        // actionButton and verticalThreeDotBtnLayout are the same object. A click listener set
        // through one name replaces a listener set through the other.
        this.actionButton = verticalThreeDotBtnLayout;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        // Returns the MotionLayout with its exact type, so callers can use its transition methods
        // without a cast.
        return root;
    }
}
