package b6;

import com.google.android.gms.common.internal.Preconditions;

/** Adapter: Play-services' Preconditions under its minified name; k = checkState(boolean, Object). */
public final class n_2 {
    private n_2() {
    }

    public static void k(boolean expression, Object errorMessage) {
        Preconditions.checkState(expression, errorMessage);
    }
}
