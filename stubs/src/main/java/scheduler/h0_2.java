package scheduler;

import kotlinx.coroutines.GlobalScope;

/** Adapter: kotlinx's GlobalScope under the minified name the report code uses; p = INSTANCE. */
public final class h0_2 {
    public static final GlobalScope p = GlobalScope.INSTANCE;

    private h0_2() {
    }
}
