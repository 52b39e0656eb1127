package report2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Test helper: a wait for what the app does on its background threads and posts to the main thread. */
public final class Waits {
    private Waits() {
    }

    /** Runs the main thread's posted work until done holds, failing after 10 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        // Checks before waiting, so a condition that already holds returns at once. The 10 ms
        // sleep lets background threads progress.
        for (long end = System.currentTimeMillis() + 10_000; !done.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs what background threads have posted to the main thread so far.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
