/*
 * Runnable that, under the worker's lock, either asks the worker to retry or links the worker's
 * result future to the inner future.
 */
package app.work;

import workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public final class WorkerRunnable implements Runnable {
    public final ListenableFuture innerFuture;
    public final ConstraintTrackingWorker worker;

    public WorkerRunnable(ConstraintTrackingWorker constraintTrackingWorker, ListenableFuture resultFuture) {
        this.worker = constraintTrackingWorker;
        this.innerFuture = resultFuture;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The shared lock keeps the constraint check and the future update from interleaving with
        // other code that holds it.
        synchronized (this.worker.lock) {
            // When constraints are unmet, the inner future is not linked and a retry is set
            // instead.
            if (this.worker.areConstraintsUnmet) {
                this.worker.setFutureRetry();
            } else {
                this.worker.future.setFuture(this.innerFuture);
            }
        }
    }
}
