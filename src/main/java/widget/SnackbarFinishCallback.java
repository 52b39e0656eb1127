/*
 * Snackbar callback that finishes the given activity when the snackbar is dismissed, for any
 * dismiss event, but only if finishOnDismiss was set; otherwise dismissal does nothing.
 */
package widget;

import android.app.Activity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarFinishCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {

    public final boolean finishOnDismiss;
    public final Activity activity;

    public SnackbarFinishCallback(boolean finishOnDismiss, Activity activity) {
        this.finishOnDismiss = finishOnDismiss;
        this.activity = activity;
    }

    @Override
    public final void onDismissed(Snackbar transientBottomBar, int event) {
        if (finishOnDismiss) {
            activity.finish();
        }
    }
}
