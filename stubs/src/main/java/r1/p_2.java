package r1;

import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import java.time.Duration;

/** Adapter: androidx.work.PeriodicWorkRequest under its minified name. */
public final class p_2 extends s_2 {
    p_2(PeriodicWorkRequest request) {
        super(request);
    }

    public static final class a_2 extends s_2.a_2<a_2, p_2> {
        public a_2(Class<? extends ListenableWorker> workerClass, Duration repeatInterval) {
            super(new PeriodicWorkRequest.Builder(workerClass, repeatInterval));
        }

        @Override
        public p_2 b() {
            return new p_2(((PeriodicWorkRequest.Builder) builder).build());
        }
    }
}
