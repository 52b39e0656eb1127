package permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Adapter: the name under which the settings activity calls ActivityCompat.requestPermissions. */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
