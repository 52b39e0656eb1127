package range;

import kotlin.text.StringsKt;

/** Adapter: Kotlin's StringsKt under its minified name; l0 = contains (case-sensitive), as its default form. */
public final class l_2 {
    private l_2() {
    }

    public static boolean l0(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
