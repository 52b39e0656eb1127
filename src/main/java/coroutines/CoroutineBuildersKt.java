package coroutines;

import app.nextwidget.NextWidgetInfo;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import report2.ModuleInfo;

/**
 * kotlinx's launch as the app calls it (the Kotlin default-argument form, with its mask; tasks.TaskLauncher passes
 * its calls on to it), the module info that error reports from the analytics code carry, and the job helper of the
 * quick-caller screens.
 */
public final class CoroutineBuildersKt {
    public static final ModuleInfo MODULE_INFO = NextWidgetInfo.INSTANCE;

    private CoroutineBuildersKt() {
    }

    /** mask bit 1: the context is the default (empty) one; bit 2: the start is the default one. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // A null context is treated like mask bit 1: mask 1 with a real context still launches on
        // the empty one.
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        // Start is always DEFAULT, so bit 2 changes nothing and the job is scheduled at once.
        return BuildersKt.launch(scope, ctx, CoroutineStart.DEFAULT, block);
    }

    /** The callers only hand the launched job over; it runs on its own, so it is returned as it is. */
    public static Job handleJob(Job job) {
        return job;
    }
}
