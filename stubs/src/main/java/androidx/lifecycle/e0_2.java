package androidx.lifecycle;

import kotlin.Lazy;

/** Adapter: ViewModelLazy under its minified name, wrapping the real one; a = getValue. */
public final class e0_2<VM extends ViewModel> implements Lazy<VM> {
    private final ViewModelLazy<VM> lazy;

    public e0_2(ViewModelLazy<VM> lazy) {
        this.lazy = lazy;
    }

    public VM a() {
        return lazy.getValue();
    }

    @Override
    public VM getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
