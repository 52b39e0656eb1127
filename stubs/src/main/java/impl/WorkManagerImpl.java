package impl;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

/**
 * Adapter: WorkManager under the name of its implementation that the daily watchdog calls (see app.worker.k_2
 * for c and d). enqueueUniquePeriodicWork takes the policy as R8 unboxed it: its ordinal plus one.
 */
public final class WorkManagerImpl extends app.worker.k_2 {
    private WorkManagerImpl(WorkManager workManager) {
        super(workManager);
    }

    public static WorkManagerImpl getInstance(Context context) {
        return new WorkManagerImpl(WorkManager.getInstance(context));
    }

    public void enqueueUniquePeriodicWork(String uniqueName, int policy, PeriodicWorkRequest request) {
        workManager.enqueueUniquePeriodicWork(uniqueName, ExistingPeriodicWorkPolicy.values()[policy - 1], request);
    }
}
