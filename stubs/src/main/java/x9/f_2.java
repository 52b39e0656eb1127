package x9;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Adapter: Kotlin's ArraysKt under its minified name; I = filterNotNull. */
public final class f_2 {
    private f_2() {
    }

    public static <T> List<T> I(T[] array) {
        return ArraysKt.filterNotNull(array);
    }
}
