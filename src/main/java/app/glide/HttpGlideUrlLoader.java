package app.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.j_2;

import java.io.InputStream;
import java.util.ArrayDeque;

import k4.g_2;
import k4.h_2;

import q4.n_2;
import q4.o_2;
import q4.p_2;
import q4.s_2;

public final class HttpGlideUrlLoader implements o_2<q4.g_2, InputStream> {

    /**
     * Falls back to 2500 when the options set no timeout.
     */
    public static final g_2<Integer> timeoutOption = g_2.a("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    @Nullable
    public final n_2<q4.g_2, q4.g_2> modelCache;

    public HttpGlideUrlLoader(@Nullable n_2<q4.g_2, q4.g_2> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean a(@NonNull q4.g_2 model) {
        return true;
    }

    @Override
    public a_2<InputStream> b(@NonNull q4.g_2 model, int width, int height, @NonNull h_2 options) {
        q4.g_2 newGlideUrl = model;
        // With a cache, a model equal to one stored earlier is swapped for the stored instance. On
        // a miss, the model itself is stored so that later equal models reuse it.
        if (modelCache != null) {
            n_2.a_2 cacheKey = n_2.a_2.a(model);
            newGlideUrl = modelCache.a.a(cacheKey);
            // The queue is static and shared by all loaders, so access to it is synchronized.
            ArrayDeque queue = n_2.a_2.d;
            synchronized (queue) {
                queue.offer(cacheKey);
            }
            if (newGlideUrl == null) {
                newGlideUrl = model;
                // cache the model under a fresh key
                modelCache.a.d(n_2.a_2.a(model), model);
            }
        }

        int timeout = options.c(timeoutOption);

        return new o_2.a_2<>(newGlideUrl, new j_2(newGlideUrl, timeout));
    }

    /**
     * All loaders built by one factory share this single model cache.
     */
    public static final class HttpGlideUrlLoaderFactory implements p_2<q4.g_2, InputStream> {
        public final n_2<q4.g_2, q4.g_2> modelCache = new n_2<>();

        @NonNull
        @Override
        public o_2<q4.g_2, InputStream> a(@NonNull s_2 multiFactory) {
            return new HttpGlideUrlLoader(this.modelCache);
        }

    }
}
