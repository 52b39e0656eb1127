/*
 * Holds the quick-caller settings views. It exposes the header and sub-header twice, under their
 * layout names and as titleView and subtitleView, so code written against those two names can fill
 * this screen.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout quick_caller_fragment (QuickCallerSettingsFragment), with the header and
 * sub-header as titleView and subtitleView for the shared title observers.
 */
public final class QuickCallerSettingsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView backBtn;
    public final RecyclerView contactsRecyclerView;
    public final TextView fragmentHeader;
    public final TextView fragmentSubHeader;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * root and rootLayout are separate arguments, and the caller decides whether they are the same
     * view.
     */
    public QuickCallerSettingsBinding(ConstraintLayout root, ImageView backBtn, RecyclerView contactsRecyclerView,
                                      TextView fragmentHeader, TextView fragmentSubHeader, ConstraintLayout rootLayout) {
        this.root = root;
        this.backBtn = backBtn;
        this.contactsRecyclerView = contactsRecyclerView;
        this.fragmentHeader = fragmentHeader;
        this.fragmentSubHeader = fragmentSubHeader;
        this.rootLayout = rootLayout;
        // These aliases point at the same TextView objects as fragmentHeader and
        // fragmentSubHeader, so text set through either name appears in one place.
        this.titleView = fragmentHeader;
        this.subtitleView = fragmentSubHeader;
    }

    @Override
    public View getRoot() {
        // The return type here is View, so callers that need the ConstraintLayout must read the
        // root field directly.
        return root;
    }
}
