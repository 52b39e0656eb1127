package fa;

import kotlin.jvm.functions.Function0;

/** Adapter: Kotlin's Function0 under its minified name; a = invoke. */
public interface a_2 extends Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
