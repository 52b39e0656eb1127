package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit's DataPoint (play-services-fitness is not served): the reading of one data type.
 */
public final class DataPoint {
    private final DataType dataType;
    private final Value value;

    public DataPoint(DataType dataType, Value value) {
        this.dataType = dataType;
        this.value = value;
    }

    public DataType getDataType() {
        return dataType;
    }

    public Value getValue(Field field) {
        if (field != dataType.getField()) {
            throw new IllegalArgumentException(field.getName() + " is not a field of " + dataType.getName());
        }
        return value;
    }
}
