package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout contact_item, a filled slot of the quick-caller settings list. */
public final class ContactBinding implements ViewBinding {
    public final LinearLayout burgerBtn;
    public final TextView changeBtn;
    public final ImageView contactImage;
    public final TextView contactImageText;
    public final TextView contactName;
    public final TextView contactNumber;
    /**
     * The row root is a MotionLayout, whose scene slides the row open and closed.
     */
    public final MotionLayout root;
    public final TextView removeBtn;
    public final LinearLayout threeDotBtnLayout;
    public final LinearLayout verticalThreeDotBtnLayout;
    /**
     * The three-dot toggle, under the names the Remove and Change click handlers use when they
     * slide the row closed again after acting (the scene toggles on its click).
     */
    public final LinearLayout actionButton;
    /**
     * Like actionButton, this is threeDotBtnLayout, not the removeBtn text.
     */
    public final LinearLayout removeButton;

    /**
     * actionButton and removeButton are not parameters; both are taken from threeDotBtnLayout.
     */
    public ContactBinding(LinearLayout burgerBtn, TextView changeBtn, ImageView contactImage, TextView contactImageText,
                          TextView contactName, TextView contactNumber, MotionLayout root, TextView removeBtn,
                          LinearLayout threeDotBtnLayout, LinearLayout verticalThreeDotBtnLayout) {
        this.burgerBtn = burgerBtn;
        this.changeBtn = changeBtn;
        this.contactImage = contactImage;
        this.contactImageText = contactImageText;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.root = root;
        this.removeBtn = removeBtn;
        this.threeDotBtnLayout = threeDotBtnLayout;
        this.verticalThreeDotBtnLayout = verticalThreeDotBtnLayout;
        this.actionButton = threeDotBtnLayout;
        this.removeButton = threeDotBtnLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
