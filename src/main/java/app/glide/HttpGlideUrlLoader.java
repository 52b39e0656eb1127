/*
 * Loads GlideUrl models as InputStreams over HTTP through HttpUrlFetcher. The factory creates one
 * ModelCache, and every loader it builds shares that cache, so equal URLs can resolve to the
 * GlideUrl instance first stored for them. buildLoadData looks the model up with a ModelKey and
 * then offers that key to ModelKey.KEY_QUEUE while holding the queue's lock. On a miss it stores
 * the model under a freshly obtained key. It then reads the timeout option and wraps the chosen
 * URL in a fetcher.
 */
package app.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.ArrayDeque;

import q4.ModelCache;

public final class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * A memory option, so in Glide it does not enter disk cache keys. A request that does not set
     * it gets 2500.
     */
    public static final Option<Integer> timeoutOption = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    @Nullable
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpGlideUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Every GlideUrl is accepted; this loader never declines a model.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        GlideUrl newGlideUrl = model;
        // With a null cache the incoming model is used unchanged and no key is taken or offered.
        if (modelCache != null) {
            ModelCache.ModelKey cacheKey = ModelCache.ModelKey.get(model);
            newGlideUrl = modelCache.cache.get(cacheKey);
            ArrayDeque queue = ModelCache.ModelKey.KEY_QUEUE;
            synchronized (queue) {
                queue.offer(cacheKey);
            }
            // On a miss the model itself is used, so a later equal URL gets back this same
            // instance. The key used for the put comes from a new ModelKey.get call, because the
            // lookup key was already offered to the queue.
            if (newGlideUrl == null) {
                newGlideUrl = model;
                // cache the model under a fresh key
                modelCache.cache.put(ModelCache.ModelKey.get(model), model);
            }
        }

        // Falls back to the option's 2500 default when the caller's Options leave it unset.
        int timeout = options.get(timeoutOption);

        return new LoadData<>(newGlideUrl, new HttpUrlFetcher(newGlideUrl, timeout));
    }

    public static final class HttpGlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>();

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(this.modelCache);
        }

        @Override
        public void teardown() {
        }

    }
}
