package a0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Adapter: the name under which the recovered code calls ActivityCompat.requestPermissions (quick caller: request; daily activity: requestPermissions). */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
