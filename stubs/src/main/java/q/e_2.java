package q;

import androidx.core.util.Pools;

/** Adapter: androidx's Pools.SimplePool under its minified name; a = release, b = acquire. */
public class e_2<T> extends Pools.SimplePool<T> {
    /** The second argument is R8's merged-class id; it does not change the pool. */
    public e_2(int maxPoolSize, int mergedId) {
        super(maxPoolSize);
    }

    public boolean a(T instance) {
        return release(instance);
    }

    public T b() {
        return acquire();
    }
}
