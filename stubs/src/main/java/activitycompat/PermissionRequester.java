package activitycompat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Adapter: the name under which the recovered quick-caller settings call ActivityCompat.requestPermissions. */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
