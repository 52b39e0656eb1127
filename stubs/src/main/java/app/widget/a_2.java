package app.widget;

import app.nextwidget.NextWidgetInfo;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Adapter: an R8 merge that the report code calls. n = kotlinx's launch (Kotlin default-argument form with its mask);
 * p = the module info that its error reports carry (the app's NextWidgetInfo).
 */
public final class a_2 {
    public static final NextWidgetInfo p = NextWidgetInfo.INSTANCE;

    private a_2() {
    }

    public static Job n(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return coroutines.CoroutineBuildersKt.launch(scope, context, block, mask);
    }
}
