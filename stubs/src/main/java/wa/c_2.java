package wa;

/** Adapter: OkHttp's duration check, whose arguments R8 folded in; b() gives the timeout in milliseconds. */
public final class c_2 {
    private c_2() {
    }

    public static int b() {
        return 60_000;
    }
}
