package app.async;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Stands in for androidx.loader's AsyncTaskLoader as the copied ManagedFuture reads it: the running task and the
 * one being cancelled.
 */
public abstract class DeferredRequest<D> extends ManagedFuture<D> {
    public volatile RequestTask task;
    public volatile RequestTask cancellingTask;

    public DeferredRequest(Context context) {
        super(context);
    }

    public final class RequestTask extends BackgroundTask {
        public RequestTask(Callable<Object> work) {
            super(work);
        }
    }
}
