package e;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** Adapter: androidx.viewbinding.ViewBindings under its minified name (j = findChildViewById). */
public class a_2 {
    protected a_2() {
    }

    public static <T extends View> T j(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
