package coroutines;

import kotlin.coroutines.Continuation;

/**
 * Base of the recovered suspend blocks: Kotlin's SuspendLambda (through the ba.SuspendLambda adapter), taking only
 * the completion; subclasses override create(Continuation) and invokeSuspend(Object).
 */
public abstract class SuspendBlock extends ba.SuspendLambda {
    public SuspendBlock(Continuation<?> completion) {
        super(completion);
    }
}
