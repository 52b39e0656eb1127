package checks;

/** Adapter: another name of checks.NullChecks (Kotlin's Intrinsics) in the recovered code. */
public final class RuntimeChecks extends checks.NullChecks {
    private RuntimeChecks() {
    }
}
