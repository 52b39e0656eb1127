package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Adapter: the name under which the recovered quick-caller code calls ViewBindings.findChildViewById. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
