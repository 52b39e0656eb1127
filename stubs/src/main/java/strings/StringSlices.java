package strings;

import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/** Adapter: the name under which the quick-caller rows call Kotlin's String.slice(IntRange). */
public final class StringSlices {
    private StringSlices() {
    }

    public static String slice(String text, IntRange indices) {
        return StringsKt.slice(text, indices);
    }
}
