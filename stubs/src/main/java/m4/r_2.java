package m4;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/** Adapter: the minified name under which the recovered code calls Kotlin's Intrinsics and ResultKt. */
public final class r_2 {
    private r_2() {
    }

    public static void n(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void o(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean k(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void m(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void J(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void I(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
