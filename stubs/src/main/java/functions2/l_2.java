package functions2;

import kotlin.jvm.functions.Function1;

/** Adapter: Kotlin's Function1 under its minified name; m = invoke. */
public interface l_2<P1, R> extends Function1<P1, R> {
    R m(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return m(p1);
    }
}
