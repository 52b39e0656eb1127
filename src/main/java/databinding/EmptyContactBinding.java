package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout empty_contact_item, an empty slot of the quick-caller settings list. */
public final class EmptyContactBinding implements ViewBinding {
    /** Which root the row binds; this layout has one (0). */
    public final int type;
    /**
     * getRoot returns root; rootLayout is a separate field.
     */
    public final ConstraintLayout root;
    public final LinearLayout burgerBtn;
    public final ImageView contactImage;
    public final TextView emptyContactText;
    public final ConstraintLayout rootLayout;

    /**
     * type is not a parameter and is always 0.
     */
    public EmptyContactBinding(ConstraintLayout root, LinearLayout burgerBtn, ImageView contactImage,
                               TextView emptyContactText, ConstraintLayout rootLayout) {
        this.type = 0;
        this.root = root;
        this.burgerBtn = burgerBtn;
        this.contactImage = contactImage;
        this.emptyContactText = emptyContactText;
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
