package workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

/**
 * Adapter: WorkManager's ConstraintTrackingWorker with the members the copied app.work.WorkerRunnable touches. They
 * are package-private in the library, so this subclass carries its own: the lock, the unmet flag and the future.
 */
public class ConstraintTrackingWorker extends androidx.work.impl.workers.ConstraintTrackingWorker {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableFuture<ListenableWorker.Result> future = SettableFuture.create();

    public ConstraintTrackingWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public void setFutureRetry() {
        future.set(ListenableWorker.Result.retry());
    }
}
