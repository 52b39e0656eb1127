package functions2;

import kotlin.jvm.functions.Function2;

/** Adapter: Kotlin's Function2 under its minified name; l = invoke. */
public interface p_2<P1, P2, R> extends Function2<P1, P2, R> {
    R l(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return l(p1, p2);
    }
}
