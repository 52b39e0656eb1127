package report2;

import android.content.Context;

import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import org.robolectric.Robolectric;

/**
 * Test helper: WorkManager as the manifest's startup provider initializes it (Robolectric does not create providers),
 * the input of the work enqueued for a worker class, and a worker run with that input.
 */
public final class WorkSpecs {
    /**
     * One thread serves the database reads and the workers, whose executor it also is.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private WorkSpecs() {
    }

    public static void startWorkManager() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.nextwidget.gp.androidx-startup");
    }

    /** The input of the work enqueued for the worker class that matches, waiting up to 10 s for it. */
    public static Data inputOf(Context context, Class<?> workerClass, Predicate<Data> matches) throws Exception {
        WorkManagerImpl workManager = (WorkManagerImpl) WorkManager.getInstance(context);
        // An array holder, since the lambda cannot assign a local.
        Data[] found = new Data[1];
        // Room refuses the main thread, which is the test's.
        Waits.await(() -> (found[0] = BACKGROUND.submit(() -> {
            // WorkManager tags each request with its worker class's name, so this finds every work
            // enqueued for that class.
            for (WorkInfo info : workManager.getWorkInfosByTag(workerClass.getName()).get()) {
                Data input = workManager.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString()).input;
                if (matches.test(input)) {
                    return input;
                }
            }
            // null keeps await polling until the match is stored.
            return null;
        }).get()) != null);
        return found[0];
    }

    public static ListenableWorker.Result run(Context context, Class<? extends ListenableWorker> workerClass, Data input) throws Exception {
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, BACKGROUND, null, null, null, null);
        ListenableWorker worker = workerClass.getConstructor(Context.class, WorkerParameters.class).newInstance(context, parameters);
        // Only Worker subclasses fit this cast. doWork runs directly, with no scheduling or
        // constraints.
        return BACKGROUND.submit(() -> ((androidx.work.Worker) worker).doWork()).get();
    }
}
