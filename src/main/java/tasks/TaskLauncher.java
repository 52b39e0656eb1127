package tasks;

import app.nextwidget.NextWidgetInfo;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import report2.ModuleInfo;

/** A name of the coroutine launcher that some callers use; as module info it is the app's own. */
public final class TaskLauncher {
    /**
     * The same object as NextWidgetInfo.INSTANCE, not a copy.
     */
    public static final ModuleInfo INSTANCE = NextWidgetInfo.INSTANCE;

    private TaskLauncher() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // Forwards all four arguments unchanged and returns the launched Job.
        return coroutines.CoroutineBuildersKt.launch(scope, context, block, mask);
    }
}
