package q4;

import com.bumptech.glide.util.LruCache;

import java.util.ArrayDeque;
import java.util.Objects;

/**
 * Adapter: Glide's ModelCache under its minified name, as the inlined code uses it: field a = the LRU cache
 * (a = get, d = put), a_2 = ModelKey (a = get a pooled key for a model, d = the pool).
 */
public class n_2<A, B> {
    /** HttpGlideUrlLoader's factory, the one user, sizes its cache at 500 (R8 dropped the constant). */
    public static final long DEFAULT_SIZE = 500;

    public final b_2<a_2<A>, B> a;

    public n_2() {
        this(DEFAULT_SIZE);
    }

    public n_2(long size) {
        a = new b_2<>(size);
    }

    public static final class b_2<K, V> extends LruCache<K, V> {
        public b_2(long size) {
            super(size);
        }

        public V a(K key) {
            return get(key);
        }

        public V d(K key, V value) {
            return put(key, value);
        }

        @Override
        protected void onItemEvicted(K key, V item) {
            if (key instanceof a_2) {
                synchronized (a_2.d) {
                    a_2.d.offer((a_2<?>) key);
                }
            }
        }
    }

    public static final class a_2<A> {
        public static final ArrayDeque<a_2<?>> d = new ArrayDeque<>();

        public A model;

        @SuppressWarnings("unchecked")
        public static <A> a_2<A> a(A model) {
            a_2<A> key;
            synchronized (d) {
                key = (a_2<A>) d.poll();
            }
            if (key == null) {
                key = new a_2<>();
            }
            key.model = model;
            return key;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof a_2 && Objects.equals(model, ((a_2<?>) o).model);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(model);
        }
    }
}
