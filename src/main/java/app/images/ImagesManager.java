/*
 * Loads bitmaps synchronously with Glide and places them on RemoteViews, or returns them to the
 * caller. The URI and resource methods fit the image inside 180 by 180. The URL methods go through
 * getBitmapByGlide, which applies rounded corners and full disk caching. Every public method
 * catches any Throwable and hands it to ErrorReporter, so callers never see an exception.
 * Instances come from the static ServiceLocator factory, which builds them through
 * ImagesManagerConstructor.
 */
package app.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.nextwidget.NextWidgetInfo;
import locator.ServiceLocator;
import errors.ErrorReporter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

public final class ImagesManager {

    /**
     * Shared locator whose constructor function builds an ImagesManager from a Context.
     */
    public static final ImagesManagerFactory factory = new ImagesManagerFactory();
    public final Context context;

    public ImagesManager(final Context context) {
        this.context = context;
    }

    public void setImageFromUri(int appWidgetId, final RemoteViews remoteViews, Uri uri) {
        try {
            WeakReference<RemoteViews> viewsRef = new WeakReference<>(remoteViews);
            // submit().get() blocks the calling thread until Glide decodes the image. centerInside
            // fits the image within 180 by 180 without cropping: for example, 360 by 240 becomes
            // 180 by 120, while an image that already fits is left as is.
            Bitmap widgetImage = Glide.with(context)
                    .asBitmap()
                    .load(uri).override(180, 180)
                    .centerInside()
                    .submit()
                    .get();

            if (viewsRef.get() != null) {
                // appWidgetId is used as the view id whose bitmap is replaced.
                remoteViews.setImageViewBitmap(appWidgetId, widgetImage);
            }
        } catch (Throwable e) {
            ErrorReporter.report(context, e, "ImagesManager_setBitmapImageUri", NextWidgetInfo.INSTANCE);
        }
    }

    public void setImageFromResource(int appWidgetId, final RemoteViews remoteViews, @DrawableRes int imageResource) {
        try {
            WeakReference<RemoteViews> viewsRef = new WeakReference<>(remoteViews);
            Bitmap widgetImage = Glide.with(context)
                    .asBitmap()
                    .load(imageResource)
                    .override(180, 180)
                    .centerInside()
                    .submit()
                    .get();

            if (viewsRef.get() != null) {
                remoteViews.setImageViewBitmap(appWidgetId, widgetImage);
            }
        } catch (Throwable e) {
            // Failures here are reported under the same tag as the URI variant.
            ErrorReporter.report(context, e, "ImagesManager_setBitmapImageUri", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * Loads the image synchronously and sets it on the given view.
     */
    public void setImageFromUrl(final int widgetAppId, @NonNull final RemoteViews remoteViews, final String imageUrl) {
        try {
            // On failure this listener already sets the default icon. get then throws, so the line
            // that sets the bitmap is skipped and the catch reports the error a second time.
            final RequestListener<Bitmap> appIconLoader = new BitmapLoadCallback(
                    new WeakReference<>(context),
                    new WeakReference<>(remoteViews),
                    widgetAppId,
                    imageUrl
            );
            Bitmap widgetImage = getBitmapByGlide(context, imageUrl, appIconLoader);
            remoteViews.setImageViewBitmap(widgetAppId, widgetImage);
        } catch (Throwable e) {
            ErrorReporter.report(context, e, "ImagesManager_setBitmap", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * Loads the image synchronously as setImageFromUrl does, for a view that is not a RemoteViews
     * (a notification's large icon); a failure is reported and gives null.
     */
    public Bitmap getBitmapFromUrl(final String imageUrl) {
        try {
            // No listener is attached, so a failure only reaches the catch below and yields null.
            return getBitmapByGlide(context, imageUrl, null);
        } catch (Throwable e) {
            ErrorReporter.report(context, e, "ImagesManager_setBitmap", NextWidgetInfo.INSTANCE);
            return null;
        }
    }

    @NonNull
    private Bitmap getBitmapByGlide(@NonNull Context context, String imageUrl, RequestListener<Bitmap> bitmapResourceCallback) throws InterruptedException, ExecutionException {

        // RoundedCorners(20) rounds the corners with a 20-pixel radius. DiskCacheStrategy.ALL
        // stores both the source data and the transformed result on disk.
        final RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().apply(
                new RequestOptions().transform(new RoundedCorners(20)).diskCacheStrategy(DiskCacheStrategy.ALL)
        );

        // A null listener is accepted here; getBitmapFromUrl relies on that.
        final FutureTarget<Bitmap> futureTarget = requestBuilder.load(imageUrl).listener(bitmapResourceCallback).submit();
        // Blocks until the bitmap is ready. A failed load surfaces as ExecutionException, and an
        // interrupted wait as InterruptedException.
        return futureTarget.get();
    }

    public static final class ImagesManagerFactory extends ServiceLocator<ImagesManager, Context> {
        public ImagesManagerFactory() {
            // Supplies the constructor reference that the locator calls with a Context to build
            // the instance.
            super(ImagesManagerConstructor.instance);
        }
    }
}
