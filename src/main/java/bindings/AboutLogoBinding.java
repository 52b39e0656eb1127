package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nextwidget.gp.R;

/**
 * View binding of layout about_logo (the About screen with the logo first).
 * AboutFragment holds it under the name LogoBinding.
 */
public class AboutLogoBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView logoButton;
    public final TextView titleView;
    public final TextView versionView;

    protected AboutLogoBinding(LinearLayout root, ImageView logoButton, TextView titleView, TextView versionView) {
        this.root = root;
        this.logoButton = logoButton;
        this.titleView = titleView;
        this.versionView = versionView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    static View inflateRoot(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.about_logo, parent, false);
    }

    static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
