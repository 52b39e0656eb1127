package app.glide;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

import k4.h_2;

import q4.o_2;
import q4.p_2;
import q4.s_2;

import app.common.CommonUtils;

public final class MediaStoreImageLoader implements o_2<Uri, InputStream> {

    public final Context context;

    @Override
    public boolean a(@NonNull Uri uri) {
        // Takes media URIs with no "video" path segment. MediaStoreVideoLoader takes the rest.
        return CommonUtils.isMediaUri(uri) && !uri.getPathSegments().contains("video");
    }

    @Override
    public a_2<InputStream> b(@NonNull Uri uri, int width, int height, @NonNull h_2 options) {
        // Handles only explicit sizes up to 512 by 384. For example, 512x384 passes, while 513x100
        // or Integer.MIN_VALUE on either side gives null.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384
                ? new o_2.a_2<>(new f5.d_2(uri), l4.a_2.d(this.context, uri, new l4.a_2.a_3(this.context.getContentResolver())))
                : null;
    }

    public MediaStoreImageLoader(Context context) {
        // Keeps the application context, so a loader never holds on to a shorter-lived context.
        this.context = context.getApplicationContext();
    }

    public static final class MediaStoreImageLoaderFactory implements p_2<Uri, InputStream> {

        public final Context context;

        public MediaStoreImageLoaderFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public o_2<Uri, InputStream> a(@NonNull s_2 multiFactory) {
            return new MediaStoreImageLoader(this.context);
        }

    }
}
