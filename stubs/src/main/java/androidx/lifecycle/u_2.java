package androidx.lifecycle;

/** Adapter: MutableLiveData under its minified name: k = setValue, j = postValue, e = observe, d = getValue. */
public class u_2<T> extends MutableLiveData<T> {
    public u_2() {
    }

    public u_2(T value) {
        super(value);
    }

    public final void k(T value) {
        // The recovered code calls k from IO coroutines too (title strings, database loads), where
        // setValue would throw: there the value is posted to the main thread instead.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    public final void j(T value) {
        postValue(value);
    }

    public final void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public final T d() {
        return getValue();
    }
}
