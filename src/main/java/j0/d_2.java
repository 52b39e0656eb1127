package j0;

import androidx.core.util.Pools;

// Pool whose acquire and release are guarded by a lock
public final class d_2<T> extends Pools.SimplePool<T> {

    public final Object d = new Object();

    public d_2(int i) {
        super(i);
    }

    @Override
    public final boolean release(T t) {
        boolean released;
        // Acquire and release lock the same object d, so the superclass pool never runs both at
        // once.
        synchronized (this.d) {
            released = super.release(t);
        }
        return released;
    }

    @Override
    public final T acquire() {
        T t;
        synchronized (this.d) {
            t = (T) super.acquire();
        }
        return t;
    }
}
