package app.glide;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Adapts java.net.URL models by wrapping each one in a GlideUrl and passing it on.
 */
public final class UrlLoader implements ModelLoader<URL, InputStream> {

    public final ModelLoader<GlideUrl, InputStream> urlLoader;

    @Override
    public boolean handles(@NonNull URL url) {
        // every URL is handled
        return true;
    }
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull URL url, int width, int height, @NonNull Options options) {
        // delegate to another model loader
        return this.urlLoader.buildLoadData(new GlideUrl(url), width, height, options);
    }

    public UrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    public static final class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {

        @NonNull
        @Override
        public ModelLoader<URL, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The delegate is obtained from multiFactory once, when this loader is built, for GlideUrl
            // models that yield InputStream.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }

    }
}
