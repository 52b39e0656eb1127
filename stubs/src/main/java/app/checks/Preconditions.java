package app.checks;

/** Adapter: another name of checks.NullChecks (Kotlin's Intrinsics) in the recovered code. */
public final class Preconditions extends checks.NullChecks {
    private Preconditions() {
    }
}
