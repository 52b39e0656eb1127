package androidx.lifecycle;

/** Adapter: MutableLiveData under its minified name: k = postValue, j = setValue, e = observe, d = getValue. */
public class u_2<T> extends MutableLiveData<T> {
    public u_2() {
    }

    public u_2(T value) {
        super(value);
    }

    public final void k(T value) {
        postValue(value);
    }

    public final void j(T value) {
        setValue(value);
    }

    public final void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public final T d() {
        return getValue();
    }
}
