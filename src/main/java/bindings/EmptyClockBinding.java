/*
 * Holds the views of an empty clock slot row: a handle, an image and a label, plus a second
 * ConstraintLayout named container.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of empty_clock_item, the row of an empty slot; the whole row is the click target.
 */
public final class EmptyClockBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final LinearLayout burgerBtn;
    @NonNull public final ImageView emptyClockImage;
    @NonNull public final TextView emptyClockTv;
    @NonNull public final ConstraintLayout container;

    /**
     * root and container are separate arguments, and the caller decides which view each one is.
     */
    public EmptyClockBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout burgerBtn, @NonNull ImageView emptyClockImage,
            @NonNull TextView emptyClockTv, @NonNull ConstraintLayout container) {
        this.root = root;
        this.burgerBtn = burgerBtn;
        this.emptyClockImage = emptyClockImage;
        this.emptyClockTv = emptyClockTv;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns root with its exact ConstraintLayout type, so callers need no cast.
        return root;
    }
}
