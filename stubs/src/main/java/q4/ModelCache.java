package q4;

import com.bumptech.glide.util.LruCache;

import java.util.ArrayDeque;
import java.util.Objects;

/**
 * As Glide's ModelCache, with the members that the HttpGlideUrlLoader copy reaches (the real class keeps them
 * private): cache = the LRU cache of models by key, ModelKey = a pooled key (get takes one for a model from
 * KEY_QUEUE, the pool).
 */
public class ModelCache<A, B> {
    /** HttpGlideUrlLoader's factory, the one user, sizes its cache at 500 (R8 dropped the constant). */
    public static final long DEFAULT_SIZE = 500;

    public final ModelLruCache<ModelKey<A>, B> cache;

    /**
     * Holds 500 here; Glide's no-argument ModelCache holds 250.
     */
    public ModelCache() {
        this(DEFAULT_SIZE);
    }

    public ModelCache(long size) {
        cache = new ModelLruCache<>(size);
    }

    /** The LRU cache, which returns an evicted key to the pool. */
    public static final class ModelLruCache<K, V> extends LruCache<K, V> {
        public ModelLruCache(long size) {
            super(size);
        }

        @Override
        protected void onItemEvicted(K key, V item) {
            if (key instanceof ModelKey) {
                synchronized (ModelKey.KEY_QUEUE) {
                    ModelKey.KEY_QUEUE.offer((ModelKey<?>) key);
                }
            }
        }
    }

    public static final class ModelKey<A> {
        public static final ArrayDeque<ModelKey<?>> KEY_QUEUE = new ArrayDeque<>();

        public A model;

        @SuppressWarnings("unchecked")
        public static <A> ModelKey<A> get(A model) {
            ModelKey<A> key;
            synchronized (KEY_QUEUE) {
                key = (ModelKey<A>) KEY_QUEUE.poll();
            }
            if (key == null) {
                key = new ModelKey<>();
            }
            key.model = model;
            return key;
        }

        /**
         * Model only; Glide's keys also compare width and height.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof ModelKey && Objects.equals(model, ((ModelKey<?>) o).model);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(model);
        }
    }
}
