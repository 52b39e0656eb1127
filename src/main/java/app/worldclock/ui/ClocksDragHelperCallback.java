/*
 * Concrete drag callback that the settings fragment instantiates; its behaviour comes from
 * ClocksDragCallback.
 */
package app.worldclock.ui;

public final class ClocksDragHelperCallback extends ClocksDragCallback {
}
