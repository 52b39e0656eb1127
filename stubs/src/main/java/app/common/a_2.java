package app.common;

/** Adapter: a second minified name of androidx.viewbinding.ViewBindings (see e.a_2). */
public final class a_2 extends e.a_2 {
    private a_2() {
    }
}
