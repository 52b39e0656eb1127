package oa;

import kotlinx.coroutines.GlobalScope;

/** Adapter: kotlinx's GlobalScope under its minified name. */
public final class h0_2 {
    public static final GlobalScope p = GlobalScope.INSTANCE;

    private h0_2() {
    }
}
