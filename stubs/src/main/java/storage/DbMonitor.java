package storage;

import android.util.Log;

/**
 * Stand-in type for a Firebase measurement internal that R8 merged into app.common.CommonUtils (Firebase is not
 * served here); nothing in the app calls it.
 * It logs what the schema helpers report.
 */
public final class DbMonitor {
    public final Logger logger = new Logger();
    public final Logger events = new Logger();

    public static final class Logger {
        public void error(String message, Object first, Object second) {
            Log.e("DbMonitor", message + " " + first + " " + second);
        }

        public void warn(String message, Object value) {
            Log.w("DbMonitor", message + " " + value);
        }

        public void log(String message) {
            Log.w("DbMonitor", message);
        }
    }
}
