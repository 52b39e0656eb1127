package functions;

import kotlin.jvm.functions.Function2;

/**
 * Adapter: Kotlin's Function2 under the name the recovered coroutine bodies implement, with the type
 * arguments that SuspendLambda's own Function type requires.
 */
public interface TwoArgFunction extends Function2<Object, Object, Object> {
}
