/*
 * Inflates about_default without attaching it to the parent and looks up its three child views
 * once, failing at once if any is absent. The static require helper is shared with
 * AboutLogoBinding.
 */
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
 * View binding of layout about_default (the About screen in its default order: the "developed by" text, then the logo).
 */
public final class AboutDefaultBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView surveyButton;
    public final TextView titleView;
    public final TextView versionView;

    private AboutDefaultBinding(View root) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        this.root = (LinearLayout) root;
        this.surveyButton = require(root, R.id.survey_button);
        this.titleView = require(root, R.id.title_view);
        this.versionView = require(root, R.id.version_view);
    }

    public static AboutDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout params and the caller adds the view
        // itself.
        return new AboutDefaultBinding(inflater.inflate(R.layout.about_default, parent, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A missing id becomes a NullPointerException naming the resource, such as "Missing required
     * view with ID: <package>:id/title_view". A layout edit that drops an id therefore fails at
     * inflation, not at first use.
     */
    static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
