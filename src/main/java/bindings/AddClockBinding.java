package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of add_clock_fragment, with the second names its readers use: titleText (the header),
 * searchField (the search box), errorImage (the error icon), contentView (the spinner, hidden on an
 * error) and errorView (the text under the icon, which carries the loading or the error text).
 */
public final class AddClockBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView backBtn;
    @NonNull public final RecyclerView cityClockRecyclerView;
    @NonNull public final ImageView errorIcon;
    @NonNull public final ImageView errorImage;
    @NonNull public final TextView headerTitle;
    @NonNull public final TextView titleText;
    @NonNull public final TextView loadingTv;
    @NonNull public final ProgressBar progress;
    @NonNull public final EditText searchEt;
    @NonNull public final EditText searchField;
    @NonNull public final View contentView;
    @NonNull public final View errorView;

    /**
     * Eight views fill thirteen fields. Five fields are second names for views already held, so a
     * change made through one name is seen through the other.
     */
    public AddClockBinding(@NonNull ConstraintLayout root, @NonNull ImageView backBtn, @NonNull RecyclerView cityClockRecyclerView,
            @NonNull ImageView errorIcon, @NonNull TextView headerTitle, @NonNull TextView loadingTv, @NonNull ProgressBar progress,
            @NonNull EditText searchEt) {
        this.root = root;
        this.backBtn = backBtn;
        this.cityClockRecyclerView = cityClockRecyclerView;
        this.errorIcon = errorIcon;
        // errorImage and errorIcon are one ImageView.
        this.errorImage = errorIcon;
        this.headerTitle = headerTitle;
        this.titleText = headerTitle;
        this.loadingTv = loadingTv;
        this.progress = progress;
        this.searchEt = searchEt;
        this.searchField = searchEt;
        // contentView is the progress bar, so hiding the content hides the spinner, not the list.
        this.contentView = progress;
        // errorView is loadingTv. Loading and error text share one label, and the last text set is
        // the one shown.
        this.errorView = loadingTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
