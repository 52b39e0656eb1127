package checks;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Adapter: the name under which the recovered code calls Kotlin's ArraysKt.filterNotNull. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static <T> List<T> filterNotNull(T[] values) {
        return ArraysKt.filterNotNull(values);
    }
}
