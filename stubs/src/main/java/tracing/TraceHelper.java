package tracing;

import android.os.Trace;

/** Adapter: the platform's trace switch under the name the startup initializer copy calls. */
public final class TraceHelper {
    private TraceHelper() {
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
