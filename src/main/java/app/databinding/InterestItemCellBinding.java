package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding of interest_item_cell: the interest's image and title, and the check mark and dim
 * overlay shown while it is picked.
 */
public final class InterestItemCellBinding {
    @NonNull public final TextView interestTitle;
    @NonNull public final ImageView mainInterestImg;
    @NonNull public final ImageView selectionItemV;
    @NonNull public final ImageView selectionOverlay;

    public InterestItemCellBinding(@NonNull TextView interestTitle, @NonNull ImageView mainInterestImg, @NonNull ImageView selectionItemV,
            @NonNull ImageView selectionOverlay) {
        this.interestTitle = interestTitle;
        this.mainInterestImg = mainInterestImg;
        this.selectionItemV = selectionItemV;
        this.selectionOverlay = selectionOverlay;
    }

    @NonNull
    public View getRoot() {
        // The root is the title's parent, so interestTitle must be a direct child of the layout's
        // root; this returns null while the title has no parent.
        return (View) interestTitle.getParent();
    }
}
