package s1;

import android.content.Context;
import androidx.work.WorkManager;

/** Adapter: WorkManager under a second minified name of its implementation (see app.worker.k_2). */
public final class k_2 extends app.worker.k_2 {
    private k_2(WorkManager workManager) {
        super(workManager);
    }

    public static k_2 g(Context context) {
        return new k_2(WorkManager.getInstance(context));
    }
}
