package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Adapter over Kotlin's SuspendLambda (arity 2) for the suspend blocks that take only the completion and override
 * only create(Continuation): kotlinx's launch calls create(Object, Continuation), which lands there.
 */
public abstract class SuspendBlock extends SuspendLambda {
    public SuspendBlock(Continuation<?> completion) {
        super(2, (Continuation<Object>) completion);
    }

    /**
     * Drops the value; Kotlin's base version throws instead.
     */
    @Override
    public Continuation create(Object value, Continuation<?> completion) {
        return create(completion);
    }
}
