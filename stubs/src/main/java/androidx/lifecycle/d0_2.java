package androidx.lifecycle;

/** Adapter: ViewModel under its minified name. */
public abstract class d0_2 extends ViewModel {
}
