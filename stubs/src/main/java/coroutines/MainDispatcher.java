package coroutines;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** Adapter: kotlinx's main-thread dispatcher under the name StringsManager uses. */
public final class MainDispatcher {
    public static final MainCoroutineDispatcher dispatcher = Dispatchers.getMain();

    private MainDispatcher() {
    }
}
