/*
 * Distance units the daily panel can show: kilometres or miles.
 */
package app.fitness;

public enum DistanceUnit {
    km,
    mi;

    DistanceUnit() {
    }
}
