package dispatchers;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/** Adapter: kotlinx's GlobalScope under the name the contact dialog's panel launches its label loading in. */
public final class AppDispatchers {
    public static final CoroutineScope SCOPE = GlobalScope.INSTANCE;

    private AppDispatchers() {
    }
}
