package j0;

import q.e_2;

// Pool whose acquire and release are guarded by a lock
public final class d_2<T> extends e_2<T> {

    public final Object d = new Object();

    public d_2(int i) {
        super(i, 1);
    }

    @Override
    public final boolean a(T t) {
        boolean released;
        // Acquire and release lock the same object d, so the superclass pool never runs both at
        // once.
        synchronized (this.d) {
            released = super.a(t);
        }
        return released;
    }

    @Override
    public final T b() {
        T t;
        synchronized (this.d) {
            t = (T) super.b();
        }
        return t;
    }
}
