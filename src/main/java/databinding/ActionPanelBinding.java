package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout action_panel_fragment under the name the panel fragment builds it by. */
public final class ActionPanelBinding extends bindings.ActionPanelBinding {
    public ActionPanelBinding(ConstraintLayout root, ImageView callContact, TextView callContactTv, ImageView chooseAction,
                              TextView chooseActionTv, ImageView editContact, TextView editContactTv,
                              ConstraintLayout container, ImageView viewContact, TextView viewContactTv) {
        super(root, callContact, callContactTv, chooseAction, chooseActionTv, editContact, editContactTv, container,
                viewContact, viewContactTv);
    }
}
