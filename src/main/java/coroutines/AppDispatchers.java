package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * The app-wide coroutine scope (kotlinx's GlobalScope) and the main-thread dispatcher, under the names the
 * callers read them by (IO work runs on scheduler.IoDispatchers).
 */
public final class AppDispatchers {
    /**
     * All four names are the same GlobalScope, so jobs started on any of them outlive every screen
     * and are not cancelled with it.
     */
    public static final CoroutineScope INSTANCE = GlobalScope.INSTANCE;
    public static final CoroutineScope scope = GlobalScope.INSTANCE;
    public static final CoroutineScope globalScope = GlobalScope.INSTANCE;
    public static final CoroutineScope SCOPE = GlobalScope.INSTANCE;
    /**
     * Read once when the class loads; dispatcher is the same object.
     */
    public static final CoroutineDispatcher main = Dispatchers.getMain();
    public static final CoroutineDispatcher dispatcher = main;

    private AppDispatchers() {
    }
}
