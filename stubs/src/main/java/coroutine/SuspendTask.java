package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import continuations.ContinuationHandle;

/**
 * Adapter: Kotlin's SuspendLambda (arity 2) under the name the recovered coroutine bodies extend. Those
 * bodies override only create(ContinuationHandle); kotlinx's launch calls create(Object, Continuation),
 * which lands there, with kotlinx's completion wrapped as a ContinuationHandle. (Their invoke goes through
 * create(Object, Continuation) too: create(ContinuationHandle) alone is ambiguous beside the inherited
 * create(Continuation).)
 */
public abstract class SuspendTask extends SuspendLambda implements ContinuationHandle<Object> {
    public SuspendTask(ContinuationHandle<?> completion) {
        super(2, (Continuation<Object>) completion);
    }

    public abstract ContinuationHandle create(ContinuationHandle<?> completion);

    @Override
    public Continuation create(Object value, Continuation<?> completion) {
        ContinuationHandle<?> handle = completion instanceof ContinuationHandle ? (ContinuationHandle<?>) completion : new Handle(completion);
        return create(handle);
    }

    /** A kotlinx completion seen as a ContinuationHandle. */
    private static final class Handle implements ContinuationHandle<Object> {
        private final Continuation<Object> completion;

        Handle(Continuation<?> completion) {
            this.completion = (Continuation<Object>) completion;
        }

        @Override
        public CoroutineContext getContext() {
            return completion.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            completion.resumeWith(result);
        }
    }
}
