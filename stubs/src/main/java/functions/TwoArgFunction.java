package functions;

import kotlin.jvm.functions.Function2;

/** Adapter: Kotlin's Function2 under the name the recovered coroutine classes implement. */
public interface TwoArgFunction extends Function2<Object, Object, Object> {
}
