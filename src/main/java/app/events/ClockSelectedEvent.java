package app.events;

/**
 * The answer sent with the clock_setted analytics event (as JSON): which slot got which country's
 * time zone.
 */
public final class ClockSelectedEvent {
    public final int clockPosition;
    public final String country;
    public final String timeZone;

    /**
     * Values are stored as given; a null country or timeZone is not rejected.
     */
    public ClockSelectedEvent(int clockPosition, String country, String timeZone) {
        this.clockPosition = clockPosition;
        this.country = country;
        this.timeZone = timeZone;
    }
}
