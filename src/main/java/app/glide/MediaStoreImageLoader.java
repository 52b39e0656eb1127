/*
 * Serves small thumbnails for MediaStore image URIs, using the thumbnail fetcher with an image
 * query. handles accepts media URIs whose path has no "video" segment, which keeps it apart from
 * the video loader. buildLoadData supplies data only for requests that fit within 512 by 384; for
 * any other request it returns null, and Glide then tries other loaders.
 */
package app.glide;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import app.common.CommonUtils;

public final class MediaStoreImageLoader implements ModelLoader<Uri, InputStream> {

    public final Context context;

    @Override
    public boolean handles(@NonNull Uri uri) {
        // A URI whose path has a "video" segment is left to MediaStoreVideoLoader, so no media URI
        // is claimed by both loaders.
        return CommonUtils.isMediaUri(uri) && !uri.getPathSegments().contains("video");
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Integer.MIN_VALUE is Glide's original-size marker, so a request for the original size
        // never gets a thumbnail. For example, 300 by 200 yields a thumbnail fetch, while 600 by
        // 200 returns null. The cache key depends only on the uri, not on the size.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384
                ? new LoadData<>(new ObjectKey(uri), l4.ThumbFetcher.build(this.context, uri, new l4.ThumbFetcher.ImageThumbnailQuery(this.context.getContentResolver())))
                : null;
    }

    public MediaStoreImageLoader(Context context) {
        // Keeps the application context, so the loader does not hold on to whatever context the
        // factory received.
        this.context = context.getApplicationContext();
    }

    public static final class MediaStoreImageLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public MediaStoreImageLoaderFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new MediaStoreImageLoader(this.context);
        }

        @Override
        public void teardown() {
        }

    }
}
