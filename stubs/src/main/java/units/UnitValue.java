package units;

import kotlin.Unit;

/** Adapter: Kotlin's Unit under the name the recovered coroutine bodies return. */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
