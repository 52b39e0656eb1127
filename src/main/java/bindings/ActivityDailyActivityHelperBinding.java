package bindings;

import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code activity_daily_activity_helper}, the daily-activity permission wizard;
 * dailyActivityHelperLayout is the id'd root frame that hosts the go-to-settings snackbar.
 */
public final class ActivityDailyActivityHelperBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout dailyActivityHelperLayout;

    /**
     * Pass the root frame for both. Nothing checks that they are the same view.
     */
    public ActivityDailyActivityHelperBinding(FrameLayout root, FrameLayout dailyActivityHelperLayout) {
        this.root = root;
        this.dailyActivityHelperLayout = dailyActivityHelperLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
