package scheduler;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/** The app-wide coroutine scope (kotlinx's GlobalScope), as the strings manager launches its loads in it. */
public final class AppDispatchers {
    public static final CoroutineScope scope = GlobalScope.INSTANCE;
    public static final CoroutineScope INSTANCE = GlobalScope.INSTANCE;

    private AppDispatchers() {
    }
}
