package ga;

import kotlin.jvm.internal.Lambda;

/** Adapter: Kotlin's Lambda base class under its minified name (constructor takes the arity). */
public abstract class h_2 extends Lambda<Object> {
    public h_2(int arity) {
        super(arity);
    }
}
