package android.support.v4.media;

/** Adapter: R8's outline of new StringBuilder(String). */
public final class b_2 {
    private b_2() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
