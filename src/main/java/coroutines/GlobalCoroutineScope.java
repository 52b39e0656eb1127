package coroutines;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/** kotlinx's GlobalScope. */
public final class GlobalCoroutineScope {
    public static final CoroutineScope INSTANCE = GlobalScope.INSTANCE;

    private GlobalCoroutineScope() {
    }
}
