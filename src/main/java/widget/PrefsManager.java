/*
 * Gives access to named SharedPreferences files through one process-wide PrefsManager built from
 * the first Context passed to getInstance. The factory, Companion and the static getInstance all
 * reach the same synchronized getInstance, and both accessors return null only when the stored
 * context is null.
 */
package widget;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsManager {

    public static final Companion factory = new Companion();

    /** The same factory under the names callers use. */
    public static final Companion Companion = factory;

    public static PrefsManager instance;

    public final Context context;

    public PrefsManager(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences(String fileName) {
        Context context = this.context;
        SharedPreferences sharedPreferences;
        if (context != null) {
            // Mode 0 is Context.MODE_PRIVATE.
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

    public static class InstanceFactory {

        /**
         * Synchronized on the shared factory object, so concurrent first calls create one
         * instance; later calls ignore their context and return the stored one.
         */
        public final synchronized PrefsManager getInstance(Context context) {
            if (instance == null) {
                instance = new PrefsManager(context);
            }
            return instance;
        }
    }

    public static class Factory extends InstanceFactory {
    }

    public static final class Companion extends Factory {
    }

    /** Static form of factory.getInstance, for Kotlin callers. */
    public static PrefsManager getInstance(Context context) {
        return factory.getInstance(context);
    }
}
