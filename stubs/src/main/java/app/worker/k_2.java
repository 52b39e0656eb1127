package app.worker;

import android.content.Context;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import r1.s_2;

/**
 * Adapter: WorkManager under the minified name of its implementation. g = getInstance, b = enqueueUniqueWork,
 * c = cancelAllWorkByTag, d = cancelUniqueWork, f = enqueueUniquePeriodicWork with the policy's ordinal.
 */
public class k_2 {
    public final WorkManager workManager;

    protected k_2(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static k_2 g(Context context) {
        return new k_2(WorkManager.getInstance(context));
    }

    public final void b(String uniqueName, s_2 request) {
        workManager.enqueueUniqueWork(uniqueName, ExistingWorkPolicy.KEEP, (OneTimeWorkRequest) request.request);
    }

    public final void c(String tag) {
        workManager.cancelAllWorkByTag(tag);
    }

    public final void d(String uniqueName) {
        workManager.cancelUniqueWork(uniqueName);
    }

    public final void f(String uniqueName, int policy, s_2 request) {
        workManager.enqueueUniquePeriodicWork(uniqueName, ExistingPeriodicWorkPolicy.values()[policy], (PeriodicWorkRequest) request.request);
    }
}
