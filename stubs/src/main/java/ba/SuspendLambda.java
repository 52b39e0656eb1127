package ba;

import kotlin.coroutines.Continuation;

/**
 * Adapter over Kotlin's SuspendLambda for the recovered coroutine classes, which take only the completion and
 * override only create(Continuation): kotlinx's launch calls create(Object, Continuation), which lands there.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(Continuation<?> completion) {
        super(2, (Continuation<Object>) completion);
    }

    @Override
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<kotlin.Unit>) create(completion);
    }
}
