package na;

/** Adapter: Kotlin's kotlin.text.StringsKt under the name the recovered code imports; f0 = isBlank. */
public final class StringsKt {
    private StringsKt() {
    }

    public static boolean f0(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
