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

/** Names of kotlinx's coroutine builders in the recovered code; MODULE_INFO is the app's own module info. */
public final class CoroutineBuildersKt {
    public static final ModuleInfo MODULE_INFO = NextWidgetInfo.INSTANCE;

    private CoroutineBuildersKt() {
    }

    /** kotlinx's launch; mask bit 1 means the default context, as in Kotlin's launch$default. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }
}
