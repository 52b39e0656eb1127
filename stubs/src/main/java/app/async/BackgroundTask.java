package app.async;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/** Stands in for androidx.loader's ModernAsyncTask as the copied ManagedFuture reads it: its flag and future. */
public class BackgroundTask {
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final FutureTask<Object> future;

    public BackgroundTask(Callable<Object> work) {
        this.future = new FutureTask<>(work);
    }
}
