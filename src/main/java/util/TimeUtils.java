package util;

/** The analytics worker's name for utils.TimeUtils. */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static String getDbValue() {
        return utils.TimeUtils.getCurrentTime();
    }
}
