package results;

import kotlin.Unit;

/** Adapter: Kotlin's Unit under the name the recovered code uses. */
public final class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private VoidResult() {
    }
}
