package dispatch;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/** Adapter: kotlinx's GlobalScope under the name the quick-caller settings launch their jobs in. */
public final class AppDispatchers {
    public static final CoroutineScope INSTANCE = GlobalScope.INSTANCE;

    private AppDispatchers() {
    }
}
