package coroutines;

import kotlinx.coroutines.GlobalScope;

/** Adapter: kotlinx's GlobalScope under the name the recovered code uses. */
public final class GlobalCoroutineScope {
    public static final GlobalScope INSTANCE = GlobalScope.INSTANCE;

    private GlobalCoroutineScope() {
    }
}
