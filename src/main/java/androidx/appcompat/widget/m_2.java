package androidx.appcompat.widget;

import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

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
}
