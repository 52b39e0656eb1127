package strings;

/** Formats a clock's city name for the widget: time-zone style underscores become spaces. */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(String cityName) {
        // For example, "New_York " becomes "New York"; null stays null.
        return cityName == null ? null : cityName.replace('_', ' ').trim();
    }
}
