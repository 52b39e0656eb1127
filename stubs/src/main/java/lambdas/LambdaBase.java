package lambdas;

import kotlin.jvm.internal.Lambda;

/** Adapter: Kotlin's Lambda (the base of compiled lambdas, with their arity) under the name the recovered code extends. */
public abstract class LambdaBase extends Lambda<Object> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
