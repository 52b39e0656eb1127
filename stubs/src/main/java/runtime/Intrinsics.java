package runtime;

/** Adapter: another name of checks.NullChecks (Kotlin's Intrinsics) in the recovered code. */
public final class Intrinsics extends checks.NullChecks {
    private Intrinsics() {
    }
}
