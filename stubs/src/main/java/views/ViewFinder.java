package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Adapter: the name under which the recovered quick-caller code calls ViewBindings.findChildViewById. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T find(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
