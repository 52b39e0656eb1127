/*
 * Holds the views of the contact-actions screen. rootView is private and reachable only through
 * getRoot, while rootLayout is a separate public field.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout contacts_actions_fragment (ContactActionsFragment). */
public final class ContactActionsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout chooseContactActionLy;
    public final TextView chooseContactActionTv;
    public final RecyclerView contactActionsRecycler;
    /** The root again: anchor of the permission snackbar. */
    public final ConstraintLayout rootLayout;

    /**
     * rootView and rootLayout are taken as separate arguments, and nothing here checks that they
     * are the same view.
     */
    public ContactActionsBinding(ConstraintLayout rootView, LinearLayout chooseContactActionLy, TextView chooseContactActionTv,
                                 RecyclerView contactActionsRecycler, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.chooseContactActionLy = chooseContactActionLy;
        this.chooseContactActionTv = chooseContactActionTv;
        this.contactActionsRecycler = contactActionsRecycler;
        this.rootLayout = rootLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Reads the private rootView, not the public rootLayout.
        return rootView;
    }
}
