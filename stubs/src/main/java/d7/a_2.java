package d7;

import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

/** Adapter: the minified name that R8 gave to kotlinx's launch and CoroutineScope builders and to compareValues. */
public final class a_2 {
    private a_2() {
    }

    public static Job n(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return coroutines.CoroutineBuildersKt.launch(scope, context, block, mask);
    }

    public static CoroutineScope d(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static int i(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
