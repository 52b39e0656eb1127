package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.nextwidget.gp.R;

/**
 * View binding of {@code activity_daily_activity_helper}, the daily-activity permission wizard, under the name the
 * recovered code gives it; q is the id'd root frame that hosts the go-to-settings snackbar.
 */
public final class m_2 implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout q;

    public m_2(FrameLayout root, FrameLayout q) {
        this.root = root;
        this.q = q;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static m_2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static m_2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_daily_activity_helper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static m_2 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout q = (FrameLayout) rootView;
        return new m_2(q, q);
    }
}
