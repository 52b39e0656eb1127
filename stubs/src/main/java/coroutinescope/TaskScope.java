package coroutinescope;

import kotlinx.coroutines.CoroutineScope;

/** Adapter: kotlinx's CoroutineScope under the name the recovered suspend blocks take their receiver as. */
public interface TaskScope extends CoroutineScope {
}
