package app.worker;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

/**
 * Stands in for WorkManager's internal WorkerWrapper as the copied WorkTask reads it: the spec, the worker it runs
 * and the result it keeps.
 */
public final class WorkerWrapper {
    public static final String TAG = "WorkerWrapper";

    public final WorkSpec workSpec;
    public final androidx.work.Worker delegate;
    public ListenableWorker.Result result;

    public WorkerWrapper(WorkSpec workSpec, androidx.work.Worker delegate) {
        this.workSpec = workSpec;
        this.delegate = delegate;
    }
}
