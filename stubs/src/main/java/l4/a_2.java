package l4;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

/**
 * Adapter: Glide's ThumbFetcher under its minified name. d = build with a thumbnail query: a_3 = the image query,
 * b_2 = the video query (package-private in Glide, so the public image/video builders stand for them).
 */
public final class a_2 {
    private a_2() {
    }

    public static ThumbFetcher d(Context context, Uri uri, Object query) {
        return query instanceof b_2 ? ThumbFetcher.buildVideoFetcher(context, uri) : ThumbFetcher.buildImageFetcher(context, uri);
    }

    public static final class a_3 {
        public final ContentResolver contentResolver;

        public a_3(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }
    }

    public static final class b_2 {
        public final ContentResolver contentResolver;

        public b_2(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }
    }
}
