/*
 * Serves small thumbnails for MediaStore video URIs, using the thumbnail fetcher with a video
 * query. It mirrors the image loader: handles accepts only media URIs with a "video" path segment,
 * and buildLoadData returns data only when the size and frame conditions hold. The factory builds
 * a new loader on each build call, passing along the context it was given.
 */
package app.glide;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import app.common.CommonUtils;

public final class MediaStoreVideoLoader implements ModelLoader<Uri, InputStream>   {

    public final Context context;

    @Override
    public boolean handles(@NonNull Uri uri) {
        // This is the exact complement of the image loader's check among media URIs, so each media
        // URI goes to one of the two.
        return CommonUtils.isMediaUri(uri) && uri.getPathSegments().contains("video");
    }

    /**
     * A null result tells Glide this loader cannot serve the request, so other registered loaders
     * get the chance. The cache key is the uri alone, so every qualifying size shares one entry.
     */
    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Uses the same 512 by 384 bound as images. In addition, option VideoDecoder.TARGET_FRAME must equal -1; any
        // other value, or none, returns null.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384 && Long.valueOf(-1L).equals(options.get(VideoDecoder.TARGET_FRAME))
                ? new LoadData<>(new ObjectKey(uri), l4.ThumbFetcher.build(this.context, uri, new l4.ThumbFetcher.VideoThumbnailQuery(this.context.getContentResolver())))
                : null;
    }

    public MediaStoreVideoLoader(Context context) {
        // Keeps the application context, so the loader does not hold on to whatever context the
        // factory received.
        this.context = context.getApplicationContext();
    }

    public static final class MediaStoreVideoLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public MediaStoreVideoLoaderFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each build call makes a new loader, and the loader reduces the given context to its
            // application context.
            return new MediaStoreVideoLoader(this.context);
        }

        @Override
        public void teardown() {
        }

    }
}
