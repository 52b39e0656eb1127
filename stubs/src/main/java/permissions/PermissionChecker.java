package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Adapter: the name under which the settings activity calls ContextCompat.checkSelfPermission. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
