package logging;

/** Adapter: WorkManager's Logger under the name the copied WorkManager runnable imports. */
public final class Logger {
    private Logger() {
    }

    public static androidx.work.Logger get() {
        return androidx.work.Logger.get();
    }
}
