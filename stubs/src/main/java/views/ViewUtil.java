package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Adapter: the name under which the recovered quick-caller code calls ViewBindings.findChildViewById. */
public final class ViewUtil {
    private ViewUtil() {
    }

    public static <T extends View> T findView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
