package enums;

/**
 * What R8 left of unboxed enums: a value is its ordinal plus one.
 */
public final class IntEnumUtils {
    private IntEnumUtils() {
    }

    /** The values of an enum of {@code count} constants: 1 to count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /**
     * This is the inverse of values, so 1 maps to 0; a value of 0 would give -1.
     */
    public static int ordinal(int value) {
        return value - 1;
    }

    /**
     * toIndex and getIndex both return ordinal(value).
     */
    public static int toIndex(int value) {
        return ordinal(value);
    }

    public static int getIndex(int value) {
        return ordinal(value);
    }
}
