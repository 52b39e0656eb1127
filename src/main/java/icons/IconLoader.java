package icons;

import android.content.Context;
import android.net.Uri;
import android.widget.RemoteViews;

import app.images.ImagesManager;

/** The quick caller's name for ImagesManager: a contact photo or a placeholder into a widget view. */
public final class IconLoader {
    private final ImagesManager images;

    private IconLoader(ImagesManager images) {
        this.images = images;
    }

    public static IconLoader getInstance(Context context) {
        return new IconLoader(ImagesManager.factory.getInstance(context));
    }

    public void loadIcon(int viewId, RemoteViews remoteViews, Uri uri) {
        images.setImageFromUri(viewId, remoteViews, uri);
    }

    public void loadPlaceholder(int viewId, RemoteViews remoteViews, int drawableRes) {
        images.setImageFromResource(viewId, remoteViews, drawableRes);
    }
}
