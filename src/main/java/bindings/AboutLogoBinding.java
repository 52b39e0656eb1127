/*
 * Follows AboutDefaultBinding's pattern for about_logo, with a logo button in place of the survey
 * button. It reuses that class's package-private require, so a missing id throws the same named
 * NullPointerException.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nextwidget.gp.R;

/**
 * View binding of layout about_logo (the About screen with the logo first).
 */
public final class AboutLogoBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView logoButton;
    public final TextView titleView;
    public final TextView versionView;

    private AboutLogoBinding(View root) {
        // The layout's root must be a LinearLayout, or this cast throws.
        this.root = (LinearLayout) root;
        this.logoButton = AboutDefaultBinding.require(root, R.id.logo_button);
        this.titleView = AboutDefaultBinding.require(root, R.id.title_view);
        this.versionView = AboutDefaultBinding.require(root, R.id.version_view);
    }

    public static AboutLogoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent supplies layout params only, and the inflated view is not attached.
        return new AboutLogoBinding(inflater.inflate(R.layout.about_logo, parent, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
