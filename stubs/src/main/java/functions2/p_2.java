package functions2;

import kotlin.jvm.functions.Function2;

/**
 * Adapter: Kotlin's Function2 under its minified name; l = invoke. Not generic, so that a coroutine body (a
 * FunctionBase of Object) can implement it.
 */
public interface p_2 extends Function2<Object, Object, Object> {
    Object l(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return l(p1, p2);
    }
}
