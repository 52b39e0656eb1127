package androidx.lifecycle;

/** Adapter: Observer under its minified name; e = onChanged. */
public interface v_2<T> extends Observer<T> {
    void e(Object value);

    @Override
    default void onChanged(T value) {
        e(value);
    }
}
