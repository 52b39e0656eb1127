package app.glide;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

import k4.h_2;

import q4.g_2;
import q4.o_2;
import q4.p_2;
import q4.s_2;

/**
 * Adapts java.net.URL models by wrapping each one in a g_2 and passing it on.
 */
public final class UrlLoader implements o_2<URL, InputStream> {

    public final o_2<g_2, InputStream> urlLoader;

    @Override
    public boolean a(@NonNull URL url) {
        // every URL is handled
        return true;
    }
    @Override
    public a_2<InputStream> b(@NonNull URL url, int width, int height, @NonNull h_2 options) {
        // delegate to another model loader
        return this.urlLoader.b(new g_2(url), width, height, options);
    }

    public UrlLoader(o_2<g_2, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    public static final class UrlLoaderFactory implements p_2<URL, InputStream> {

        @NonNull
        @Override
        public o_2<URL, InputStream> a(@NonNull s_2 multiFactory) {
            // The delegate is obtained from multiFactory once, when this loader is built, for g_2
            // models that yield InputStream.
            return new UrlLoader(multiFactory.b(g_2.class, InputStream.class));
        }

    }
}
