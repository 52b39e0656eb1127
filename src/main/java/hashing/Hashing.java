package hashing;

/**
 * The step of a data class's hashCode that folds one more field in: (acc + hash of s) * mul.
 */
public final class Hashing {
    private Hashing() {
    }

    public static int mix(String s, int acc, int mul) {
        return (acc + (s == null ? 0 : s.hashCode())) * mul;
    }
}
