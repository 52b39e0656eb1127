package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nextwidget.gp.R;

/** View binding of layout function_item: one row of the settings screen's module list. */
public final class FunctionItemBinding implements ViewBinding {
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

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FunctionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.function_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FunctionItemBinding bind(View rootView) {
        int id = R.id.function_description;
        TextView functionDescription = ViewBindings.findChildViewById(rootView, id);
        if (functionDescription != null) {
            id = R.id.function_image;
            ImageView functionImage = ViewBindings.findChildViewById(rootView, id);
            if (functionImage != null) {
                id = R.id.function_name;
                TextView functionName = ViewBindings.findChildViewById(rootView, id);
                if (functionName != null) {
                    id = R.id.go_arrow;
                    ImageView goArrow = ViewBindings.findChildViewById(rootView, id);
                    if (goArrow != null) {
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        return new FunctionItemBinding(root, functionDescription, functionImage, root, functionName, goArrow);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
