/*
 * Exposes kotlinx's IO dispatcher under three field names; all three read Dispatchers.getIO at
 * class load and hold the same dispatcher.
 */
package scheduler;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx's IO dispatcher, for database and network work. */
public final class IoDispatchers {
    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO();
    public static final CoroutineDispatcher IO = Dispatchers.getIO();
    public static final CoroutineDispatcher io = Dispatchers.getIO();

    private IoDispatchers() {
    }
}
