package functional;

import kotlin.jvm.functions.Function2;

/** Adapter: Kotlin's Function2 under the name the recovered suspend blocks implement. */
public interface Callback2 extends Function2<Object, Object, Object> {
}
