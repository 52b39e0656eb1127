package androidx.lifecycle;

/** Adapter: ViewModelProvider under its minified name; a = get. */
public class f0_2 extends ViewModelProvider {
    public f0_2(ViewModelStoreOwner owner) {
        super(owner);
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }
}
