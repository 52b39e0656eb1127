package coroutines;

import kotlin.coroutines.Continuation;

/** Adapter: Kotlin's SuspendLambda (through ba.SuspendLambda, which takes only the completion) under another name. */
public abstract class SuspendBlock extends ba.SuspendLambda {
    public SuspendBlock(Continuation<?> completion) {
        super(completion);
    }
}
