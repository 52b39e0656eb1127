package scheduler;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/** Adapter: kotlinx's GlobalScope under the name StringsManager uses. */
public final class AppDispatchers {
    public static final CoroutineScope scope = GlobalScope.INSTANCE;

    private AppDispatchers() {
    }
}
