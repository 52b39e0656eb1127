package na;

import kotlin.text.StringsKt;

/** Adapter: Kotlin's StringsKt under its minified name (f0 = isBlank). */
public final class h_2 {
    private h_2() {
    }

    public static boolean f0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
