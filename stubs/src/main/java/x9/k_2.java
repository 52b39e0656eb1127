package x9;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Adapter: Kotlin's CollectionsKt under its minified name; O = sortedWith. */
public final class k_2 {
    private k_2() {
    }

    public static <T> List<T> O(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }
}
