package r1;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

/** Adapter: androidx.work.OneTimeWorkRequest under its minified name. */
public final class m_2 extends s_2 {
    m_2(OneTimeWorkRequest request) {
        super(request);
    }

    public static final class a_2 extends s_2.a_2<a_2, m_2> {
        public a_2(Class<? extends ListenableWorker> workerClass) {
            super(new OneTimeWorkRequest.Builder(workerClass));
        }

        @Override
        public m_2 b() {
            return new m_2(((OneTimeWorkRequest.Builder) builder).build());
        }
    }
}
