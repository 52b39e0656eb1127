package c7;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

/** Adapter: Play-services' TaskExecutors under its minified name; a is the main-thread executor. */
public final class k_2 {
    public static final Executor a = TaskExecutors.MAIN_THREAD;

    private k_2() {
    }
}
