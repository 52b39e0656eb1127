package app.checks;

/**
 * Adapter: Play-services' Preconditions under the name the recovered sign-in code uses;
 * i = checkNotNull(Object, Object), e = checkNotEmpty(String).
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T i(T reference, Object errorMessage) {
        return com.google.android.gms.common.internal.Preconditions.checkNotNull(reference, errorMessage);
    }

    public static String e(String string) {
        return com.google.android.gms.common.internal.Preconditions.checkNotEmpty(string);
    }
}
