package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.QuickCallerSettingsBinding;

/** View binding of layout quick_caller_fragment under the name the settings fragment builds it by. */
public final class QuickCallerFragmentBinding extends QuickCallerSettingsBinding {
    public QuickCallerFragmentBinding(ConstraintLayout root, ImageView backBtn, RecyclerView contactsRecyclerView,
                                      TextView fragmentHeader, TextView fragmentSubHeader, ConstraintLayout rootLayout) {
        super(root, backBtn, contactsRecyclerView, fragmentHeader, fragmentSubHeader, rootLayout);
    }
}
