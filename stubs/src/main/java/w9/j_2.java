package w9;

import kotlin.Unit;

/** Adapter: Kotlin's Unit under its minified name; a = Unit.INSTANCE. */
public final class j_2 {
    public static final Unit a = Unit.INSTANCE;

    private j_2() {
    }
}
