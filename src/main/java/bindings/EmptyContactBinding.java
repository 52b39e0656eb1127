package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout contact_quick_action_panel_dialog, the contact dialog's header
 * (QuickActionPanelHeaderFragment). Not the settings list's empty row, which is
 * databinding.EmptyContactBinding.
 */
public final class EmptyContactBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView contactImage;
    public final TextView contactImageText;
    public final TextView contactName;
    public final TextView contactNumber;
    /** The same views under the names the shared observers use: name, initials, photo. */
    public final TextView titleView;
    public final TextView titleText;
    public final ImageView avatarImage;

    public EmptyContactBinding(ConstraintLayout rootView, ImageView contactImage, TextView contactImageText,
                               TextView contactName, TextView contactNumber) {
        this.rootView = rootView;
        this.contactImage = contactImage;
        this.contactImageText = contactImageText;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.titleView = contactName;
        // titleText is the initials label, not the name. A shared observer writing a title through
        // it writes the initials.
        this.titleText = contactImageText;
        this.avatarImage = contactImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
