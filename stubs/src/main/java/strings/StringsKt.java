package strings;

/** Adapter: the name under which the quick-caller rows call Kotlin's StringsKt.isBlank. */
public final class StringsKt {
    private StringsKt() {
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
