/*
 * Holds one city row's views, which the caller passes in rather than having them found by id. The
 * cityTv and countryTv arguments are stored as cityText and countryText.
 */
package app.viewbinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of city_clock_item: a city and its country; the whole row is the click target.
 */
public final class CityClockItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    /**
     * container is a separate inner layout from root, and the caller supplies both.
     */
    @NonNull public final ConstraintLayout container;
    @NonNull public final TextView cityText;
    @NonNull public final TextView countryText;

    public CityClockItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container, @NonNull TextView cityTv, @NonNull TextView countryTv) {
        this.root = root;
        this.container = container;
        this.cityText = cityTv;
        this.countryText = countryTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The outer layout is returned, not container, so root is the view added to the list.
        return root;
    }
}
