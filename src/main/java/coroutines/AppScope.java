package coroutines;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/** The app-wide coroutine scope: kotlinx's GlobalScope. */
public final class AppScope {
    public static final CoroutineScope INSTANCE = GlobalScope.INSTANCE;
    public static final CoroutineScope global = GlobalScope.INSTANCE;

    private AppScope() {
    }
}
