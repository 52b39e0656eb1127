package workimpl;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Adapter: WorkManager's implementation under the name and minified members the recovered fitness worker
 * uses: c = cancelAllWorkByTag, d = cancelUniqueWork, f = enqueueUniquePeriodicWork with the policy as R8
 * stores an enum (its ordinal plus one).
 */
public final class WorkManagerImpl {
    private final WorkManager workManager;

    private WorkManagerImpl(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static WorkManagerImpl getInstance(Context context) {
        return new WorkManagerImpl(WorkManager.getInstance(context));
    }

    public void c(String tag) {
        workManager.cancelAllWorkByTag(tag);
    }

    public void d(String uniqueWorkName) {
        workManager.cancelUniqueWork(uniqueWorkName);
    }

    public void f(String uniqueWorkName, int policy, PeriodicWorkRequest request) {
        workManager.enqueueUniquePeriodicWork(uniqueWorkName, ExistingPeriodicWorkPolicy.values()[policy - 1], request);
    }

    public ListenableFuture<List<WorkInfo>> getWorkInfosByTag(String tag) {
        return workManager.getWorkInfosByTag(tag);
    }
}
