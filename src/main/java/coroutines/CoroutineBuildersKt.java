package coroutines;

import app.nextwidget.NextWidgetInfo;
import report2.ModuleInfo;

/** Names of kotlinx's coroutine builders in the recovered code; MODULE_INFO is the app's own module info. */
public final class CoroutineBuildersKt {
    public static final ModuleInfo MODULE_INFO = NextWidgetInfo.INSTANCE;

    private CoroutineBuildersKt() {
    }
}
