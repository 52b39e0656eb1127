/*
 * Runs a worker only after a prerequisite future completes, on the thread that calls run. The
 * worker's delegate result is stored on the shared worker object before being passed to the
 * callback. Any throwable from waiting or from the work itself is passed to the failure callback.
 */
package app.worker;

import callbacks.Callback;
import androidx.work.Logger;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Waits for the given future, then starts the worker and hands its result to the callback.
 */
public final class WorkTask implements Runnable {

    public final WorkerWrapper worker;

    public final ListenableFuture future;

    public final Callback callback;

    public WorkTask(
            WorkerWrapper worker,
            ListenableFuture future,
            Callback callback
    ) {
        this.worker = worker;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // If the future failed or was cancelled, get throws, so doWork is skipped and
            // onFailure receives that exception instead.
            future.get();
            Logger.get().info(WorkerWrapper.TAG, String.format("Starting work for %s", worker.workSpec.id));
            worker.result = worker.delegate.doWork();
            callback.onSuccess(worker.result);
            return;
        } catch (Throwable throwable) {
            callback.onFailure(throwable);
        }
    }
}
