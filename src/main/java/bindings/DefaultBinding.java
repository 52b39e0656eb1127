package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nextwidget.gp.R;

/** The About binding under the name AboutFragment uses (AboutDefaultBinding, as the observers read it). */
public final class DefaultBinding extends AboutDefaultBinding {
    private DefaultBinding(View root) {
        super((LinearLayout) root, require(root, R.id.survey_button), require(root, R.id.title_view), require(root, R.id.version_view));
    }

    public static DefaultBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new DefaultBinding(inflateRoot(inflater, parent));
    }

    public static DefaultBinding bind(View root) {
        return new DefaultBinding(root);
    }
}
