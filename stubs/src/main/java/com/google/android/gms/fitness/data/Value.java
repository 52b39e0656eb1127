package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit's Value (play-services-fitness is not served): one int or float reading; as in
 * the real class, reading it in the other format throws.
 */
public final class Value {
    private final int format;
    private final Number value;

    public Value(int format, Number value) {
        this.format = format;
        this.value = value;
    }

    public int getFormat() {
        return format;
    }

    public int asInt() {
        if (format != Field.FORMAT_INT32) {
            throw new IllegalStateException("Value is not in int format");
        }
        return value.intValue();
    }

    public float asFloat() {
        if (format != Field.FORMAT_FLOAT) {
            throw new IllegalStateException("Value is not in float format");
        }
        return value.floatValue();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
