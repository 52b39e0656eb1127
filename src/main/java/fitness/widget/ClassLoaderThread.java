package fitness.widget;

/**
 * The "GmsDynamite" thread whose context class loader the dynamite loader reads: it only waits, so it stays
 * alive for as long as the process does without doing any work.
 */
public final class ClassLoaderThread extends Thread {
    /**
     * Daemon, so this thread never keeps the process alive by itself.
     */
    public ClassLoaderThread(ThreadGroup group) {
        super(group, "GmsDynamite");
        setDaemon(true);
    }

    @Override
    public void run() {
        // wait() needs this monitor held; the loop waits again after a spurious wakeup, and only
        // an interrupt ends the thread.
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
