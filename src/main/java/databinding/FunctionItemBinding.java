/*
 * Keeps the views of one module-list row. The constructor sets them once, and getRoot returns
 * rootView as the row's outermost view.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout function_item: one row of the settings screen's module list. */
public final class FunctionItemBinding implements ViewBinding {
    /**
     * The view that getRoot returns. functionItem is passed in as a separate argument, so it need
     * not be the same view.
     */
    public final ConstraintLayout rootView;
    public final TextView functionDescription;
    public final ImageView functionImage;
    public final ConstraintLayout functionItem;
    public final TextView functionName;
    public final ImageView goArrow;

    public FunctionItemBinding(ConstraintLayout rootView, TextView functionDescription, ImageView functionImage,
            ConstraintLayout functionItem, TextView functionName, ImageView goArrow) {
        this.rootView = rootView;
        this.functionDescription = functionDescription;
        this.functionImage = functionImage;
        this.functionItem = functionItem;
        this.functionName = functionName;
        this.goArrow = goArrow;
    }

    /**
     * Declares ConstraintLayout instead of View, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
