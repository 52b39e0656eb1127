package ba;

import kotlin.coroutines.Continuation;

/** Adapter: SuspendLambda under its minified name, whose members are b = create, h = invokeSuspend. */
public abstract class h_2 extends SuspendLambda {
    public h_2(Continuation<?> completion) {
        super(completion);
    }

    public abstract Continuation b(Continuation completion);

    public abstract Object h(Object result);

    @Override
    public Continuation create(Continuation completion) {
        return b(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return h(result);
    }
}
