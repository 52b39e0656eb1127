package continuations;

import kotlin.coroutines.Continuation;

/** Adapter: Kotlin's Continuation under the name the recovered coroutine bodies (coroutine.SuspendTask) use. */
public interface ContinuationHandle<T> extends Continuation<T> {
}
