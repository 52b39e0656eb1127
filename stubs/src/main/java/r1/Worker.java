package r1;

import android.content.Context;
import androidx.work.WorkerParameters;

/**
 * Adapter: androidx.work.Worker with the two private fields that the recovered workers read under their minified
 * names: p = the application context, q = the parameters, whose b.b(key) reads a string of the input data.
 */
public abstract class Worker extends androidx.work.Worker {
    public final Context p;
    public final Params q;

    public Worker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        p = context.getApplicationContext();
        q = new Params(workerParameters);
    }

    public static final class Params {
        public final Input b;

        Params(WorkerParameters parameters) {
            b = new Input(parameters.getInputData());
        }
    }

    public static final class Input {
        private final androidx.work.Data data;

        Input(androidx.work.Data data) {
            this.data = data;
        }

        public String b(String key) {
            return data.getString(key);
        }
    }
}
