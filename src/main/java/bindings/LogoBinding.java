package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nextwidget.gp.R;

/** The About binding under the name AboutFragment uses (AboutLogoBinding, as the observers read it). */
public final class LogoBinding extends AboutLogoBinding {
    private LogoBinding(View root) {
        super((LinearLayout) root, require(root, R.id.logo_button), require(root, R.id.title_view), require(root, R.id.version_view));
    }

    public static LogoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new LogoBinding(inflateRoot(inflater, parent));
    }

    public static LogoBinding bind(View root) {
        return new LogoBinding(root);
    }
}
