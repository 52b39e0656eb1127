/*
 * Holds the action panel's views, passed in ready-made. The constructor also fills two alias
 * fields, so code written against other names reaches the same views.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout action_panel_fragment (ActionPanelFragment), with the view-contact label as
 * titleView for the shared label observer.
 */
public final class ActionPanelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView callContact;
    public final TextView callContactTv;
    public final ImageView chooseAction;
    public final TextView chooseActionTv;
    public final ImageView editContact;
    public final TextView editContactTv;
    /**
     * container is distinct from root, and only root is returned by getRoot.
     */
    public final ConstraintLayout container;
    public final ImageView viewContact;
    public final TextView viewContactTv;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    /**
     * No view is looked up or checked here, since the caller supplies all ten.
     */
    public ActionPanelBinding(ConstraintLayout root, ImageView callContact, TextView callContactTv, ImageView chooseAction,
                              TextView chooseActionTv, ImageView editContact, TextView editContactTv,
                              ConstraintLayout container, ImageView viewContact, TextView viewContactTv) {
        this.root = root;
        this.callContact = callContact;
        this.callContactTv = callContactTv;
        this.chooseAction = chooseAction;
        this.chooseActionTv = chooseActionTv;
        this.editContact = editContact;
        this.editContactTv = editContactTv;
        this.container = container;
        this.viewContact = viewContact;
        this.viewContactTv = viewContactTv;
        // rootLayout is the same object as root, not a second layout.
        this.rootLayout = root;
        // Text set through titleView changes viewContactTv itself, because both fields hold one
        // object.
        this.titleView = viewContactTv;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
