package sync;

/** The monitor that receivers hold while they reschedule their work, so two deliveries do not interleave. */
public final class ReceiverLock {
    public static final ReceiverLock lock = new ReceiverLock();

    private ReceiverLock() {
    }
}
