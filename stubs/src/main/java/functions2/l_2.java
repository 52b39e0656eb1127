package functions2;

import kotlin.jvm.functions.Function1;

/**
 * Adapter: Kotlin's Function1 under its minified name; m = invoke. Not generic, so that a function reference (a
 * FunctionBase of Object) can implement it.
 */
public interface l_2 extends Function1<Object, Object> {
    Object m(Object p1);

    @Override
    default Object invoke(Object p1) {
        return m(p1);
    }
}
