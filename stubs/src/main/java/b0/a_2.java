package b0;

import android.content.Context;
import androidx.core.content.ContextCompat;

/**
 * Adapter: ContextCompat under its minified name: a(context, permission) = checkSelfPermission, c_2.a = getColor.
 * Field a stands for the class's private lock, which the recovered code reads but never uses.
 */
public final class a_2 {
    public static final Object a = new Object();

    private a_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static final class c_2 {
        private c_2() {
        }

        public static int a(Context context, int colorId) {
            return ContextCompat.getColor(context, colorId);
        }
    }
}
