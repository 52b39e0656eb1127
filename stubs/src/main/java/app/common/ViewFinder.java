package app.common;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Adapter: a name under which the recovered view-binding code calls ViewBindings.findChildViewById. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
