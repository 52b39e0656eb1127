package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/** The app-wide coroutine scope (kotlinx's GlobalScope) and the main-thread dispatcher. */
public final class AppDispatchers {
    public static final CoroutineScope INSTANCE = GlobalScope.INSTANCE;
    public static final CoroutineScope scope = GlobalScope.INSTANCE;
    public static final CoroutineScope globalScope = GlobalScope.INSTANCE;
    public static final CoroutineDispatcher main = Dispatchers.getMain();

    private AppDispatchers() {
    }
}
