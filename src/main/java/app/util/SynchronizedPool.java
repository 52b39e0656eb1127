package app.util;

import q.e_2;

// Pool whose acquire and release are guarded by a lock
public final class SynchronizedPool<T> extends e_2<T> {

    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize, 1);
    }

    @Override
    public final boolean a(T t) {
        boolean released;
        // Acquire and release lock the same object lock, so the superclass pool never runs both at
        // once.
        synchronized (this.lock) {
            released = super.a(t);
        }
        return released;
    }

    @Override
    public final T b() {
        T t;
        synchronized (this.lock) {
            t = super.b();
        }
        return t;
    }
}
