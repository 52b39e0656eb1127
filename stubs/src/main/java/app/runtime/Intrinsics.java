package app.runtime;

/**
 * Adapter: Kotlin's Intrinsics under the name and minified members the recovered code uses;
 * o = checkNotNullParameter, n = checkNotNullExpressionValue, k = areEqual, m = checkNotNull.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void o(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void n(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean k(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void m(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }
}
