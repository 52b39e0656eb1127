package widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper that opens private-mode SharedPreferences files through one stored context.
 */
public final class PrefsManager {

    public static final InstanceFactory factory = new InstanceFactory();

    /**
     * The first context passed in is kept for the life of the process; later contexts are ignored.
     */
    public static PrefsManager instance;

    public final Context context;

    public PrefsManager(Context context) {
        this.context = context;
    }

    /**
     * Returns null only when the stored context is null.
     */
    public final SharedPreferences getPreferences(String fileName) {
        Context context = this.context;
        SharedPreferences sharedPreferences;
        if (context != null) {
            sharedPreferences = context.getSharedPreferences(fileName, 0);
        } else {
            sharedPreferences = null;
        }
        return sharedPreferences;
    }

    public final SharedPreferences.Editor getEditor(String fileName) {
        Context context = this.context;
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(fileName, 0);
            if (sp != null) {
                return sp.edit();
            }
        }
        return null;
    }

    public static final class InstanceFactory {

        /**
         * Synchronized so concurrent first calls cannot build two instances.
         */
        public final synchronized PrefsManager getInstance(Context context) {
            if (instance == null) {
                instance = new PrefsManager(context);
            }
            return instance;
        }
    }
}
