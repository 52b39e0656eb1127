package functional;

import kotlin.jvm.functions.Function1;

/** Adapter: Kotlin's Function1 under the name the recovered lambdas implement. */
public interface Callback1 extends Function1<Object, Object> {
}
