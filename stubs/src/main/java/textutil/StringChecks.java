package textutil;

import kotlin.text.StringsKt;

/** Adapter: Kotlin's StringsKt under the name the recovered code calls it by; isBlank = isBlank. */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
