/*
 * Kinds of analytics event; the Firebase reporter records each constant's name, so renaming one
 * changes logged data.
 */
package analytics;

public enum AnalyticsEventType {
    click,
    view,
    longClick,
    doubleTap,
    action,
    event
}
