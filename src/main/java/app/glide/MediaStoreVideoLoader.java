package app.glide;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import k4.h_2;

import q4.o_2;
import q4.p_2;
import q4.s_2;

import t4.c0_2;

import app.common.CommonUtils;

public final class MediaStoreVideoLoader implements o_2<Uri, InputStream>   {

    public final Context context;

    @Override
    public boolean a(@NonNull Uri uri) {
        // The exact complement of MediaStoreImageLoader: only media URIs with a "video" path
        // segment.
        return CommonUtils.isMediaUri(uri) && uri.getPathSegments().contains("video");
    }

    @Nullable
    @Override
    public a_2<InputStream> b(@NonNull Uri uri, int width, int height, @NonNull h_2 options) {
        // Uses the same 512 by 384 bound as images. In addition, option c0_2.d must equal -1; any
        // other value, or none, returns null.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384 && Long.valueOf(-1L).equals(options.c(c0_2.d))
                ? new o_2.a_2<>(new f5.d_2(uri), l4.a_2.d(this.context, uri, new l4.a_2.b_2(this.context.getContentResolver())))
                : null;
    }

    public MediaStoreVideoLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static final class MediaStoreVideoLoaderFactory implements p_2<Uri, InputStream> {

        public final Context context;

        public MediaStoreVideoLoaderFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public o_2<Uri, InputStream> a(@NonNull s_2 multiFactory) {
            return new MediaStoreVideoLoader(this.context);
        }

    }
}
