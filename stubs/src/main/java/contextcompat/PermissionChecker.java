package contextcompat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Adapter: the name under which the recovered quick-caller code calls ContextCompat.checkSelfPermission. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
