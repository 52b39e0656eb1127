package fa;

import kotlin.jvm.functions.Function2;

/** Adapter: Kotlin's Function2 under its minified name; l = invoke. */
public interface p_2 extends Function2<Object, Object, Object> {
    Object l(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return l(first, second);
    }
}
