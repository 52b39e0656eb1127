package sync;

/** The one monitor that the daily watchdog receiver holds while it checks and schedules its work. */
public final class ReceiverLock {
    public static final ReceiverLock lock = new ReceiverLock();

    private ReceiverLock() {
    }
}
