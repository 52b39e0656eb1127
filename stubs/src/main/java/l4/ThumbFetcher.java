package l4;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * As Glide's ThumbFetcher.build with a thumbnail query, for the MediaStore loader copies: Glide keeps build and
 * its ImageThumbnailQuery and VideoThumbnailQuery package-private, so its public image and video builders stand
 * for them.
 */
public final class ThumbFetcher {
    private ThumbFetcher() {
    }

    /**
     * Ignores the query's resolver; anything but a video query gets images.
     */
    public static com.bumptech.glide.load.data.mediastore.ThumbFetcher build(Context context, Uri uri, Object query) {
        return query instanceof VideoThumbnailQuery
                ? com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildVideoFetcher(context, uri)
                : com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildImageFetcher(context, uri);
    }

    public static final class ImageThumbnailQuery {
        public final ContentResolver contentResolver;

        public ImageThumbnailQuery(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }
    }

    public static final class VideoThumbnailQuery {
        public final ContentResolver contentResolver;

        public VideoThumbnailQuery(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }
    }
}
