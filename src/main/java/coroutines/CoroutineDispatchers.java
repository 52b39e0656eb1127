package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx's dispatchers: IO for database and network work, Main for views. */
public final class CoroutineDispatchers {
    public static final CoroutineDispatcher IO = Dispatchers.getIO();
    public static final CoroutineDispatcher MAIN = Dispatchers.getMain();

    private CoroutineDispatchers() {
    }
}
