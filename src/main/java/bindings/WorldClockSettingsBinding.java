package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of world_clocks_fragment (the world-clock settings screen). The screen's back button
 * is also known as addButton, and the header as titleView.
 */
public final class WorldClockSettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final View addButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    /** Which layout the binding came from; this one has a single layout, variant 0. */
    public final int variant;

    /**
     * The parameter names match the quick-caller binding. contactsRecyclerView is stored as
     * recyclerView, and the header views as titleView and subtitleView.
     */
    public WorldClockSettingsBinding(@NonNull ConstraintLayout root, @NonNull ImageView backBtn, @NonNull RecyclerView contactsRecyclerView,
            @NonNull TextView fragmentHeader, @NonNull TextView fragmentSubHeader, @NonNull ConstraintLayout rootLayout) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.backBtn = backBtn;
        // addButton is the same ImageView as backBtn. A click listener set through one name
        // replaces a listener set through the other.
        this.addButton = backBtn;
        this.recyclerView = contactsRecyclerView;
        this.titleView = fragmentHeader;
        this.subtitleView = fragmentSubHeader;
        this.variant = 0;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
