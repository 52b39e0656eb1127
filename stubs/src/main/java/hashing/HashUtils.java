package hashing;

/** Adapter: R8's outline of one step of a Kotlin data class hashCode. */
public final class HashUtils {
    private HashUtils() {
    }

    /** (acc + value.hashCode()) * multiplier; a null value counts as 0. */
    public static int hashCombine(String value, int acc, int multiplier) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
