package tasks;

import app.nextwidget.NextWidgetInfo;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Adapter: a name under which the recovered code calls kotlinx's launch, and passes the app's module info
 * (INSTANCE) to the error reporter.
 */
public final class TaskLauncher {
    public static final NextWidgetInfo INSTANCE = NextWidgetInfo.INSTANCE;

    private TaskLauncher() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // mask: bit 1 means "default context", bit 2 "default start", as in Kotlin's launch$default
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }
}
