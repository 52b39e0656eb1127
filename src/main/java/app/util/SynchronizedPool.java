package app.util;

import androidx.core.util.Pools;

// Pool whose acquire and release are guarded by a lock
public final class SynchronizedPool<T> extends Pools.SimplePool<T> {

    public final Object lock = new Object();

    /**
     * SimplePool rejects a maxPoolSize of zero or less with an IllegalArgumentException.
     */
    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public final boolean release(T t) {
        boolean released;
        // Acquire and release lock the same object lock, so the superclass pool never runs both at
        // once.
        synchronized (this.lock) {
            released = super.release(t);
        }
        // False when the pool already holds maxPoolSize instances.
        return released;
    }

    @Override
    public final T acquire() {
        T t;
        synchronized (this.lock) {
            t = super.acquire();
        }
        // Null when the pool is empty.
        return t;
    }
}
