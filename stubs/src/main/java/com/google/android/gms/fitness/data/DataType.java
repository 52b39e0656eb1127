package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit's DataType (play-services-fitness is not served): the three daily types the app
 * reads, each with its field and the OAuth scope that reading it needs.
 */
public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", Field.FIELD_STEPS, "https://www.googleapis.com/auth/fitness.activity.read");
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", Field.FIELD_CALORIES, "https://www.googleapis.com/auth/fitness.activity.read");
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", Field.FIELD_DISTANCE, "https://www.googleapis.com/auth/fitness.location.read");

    private final String name;
    private final Field field;
    private final String readScope;

    private DataType(String name, Field field, String readScope) {
        this.name = name;
        this.field = field;
        this.readScope = readScope;
    }

    public String getName() {
        return name;
    }

    public Field getField() {
        return field;
    }

    /** The scope that reading this type needs (the real class keeps it internal). */
    public String getReadScope() {
        return readScope;
    }

    @Override
    public String toString() {
        return "DataType{" + name + "}";
    }
}
