package functions2;

import kotlin.jvm.functions.Function1;

/**
 * Adapter: Kotlin's Function1 under its minified name; m = invoke. Raw, as Kotlin's function references (whose
 * FunctionBase is raw) implement it.
 */
@SuppressWarnings("rawtypes")
public interface l_2 extends Function1 {
    Object m(Object p1);

    @Override
    default Object invoke(Object p1) {
        return m(p1);
    }
}
