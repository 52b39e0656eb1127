package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The time sent with an analytics event. */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static String getCurrentTime() {
        // Locale.US keeps the digits ASCII on any device; the time is in the device's time zone. A
        // new formatter per call avoids sharing SimpleDateFormat between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
