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

import app.request.f_2;
import app.request.g_2;
import app.request.h_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

import m4.m_2;

import t4.y_2;

/**
 * Builds bitmaps for the views of a RemoteViews. The factory below creates instances from a
 * Context.
 */
public final class ImagesManager {

    public static final ImagesManagerFactory factory = new ImagesManagerFactory();
    public final Context context;

    public ImagesManager(final Context context) {
        this.context = context;
    }

    /**
     * Every failure, including one from the image load, is reported and swallowed. The view then
     * keeps whatever image it had before.
     */
    public void setImageFromUri(int appWidgetId, final RemoteViews remoteViews, Uri uri) {
        try {
            WeakReference<RemoteViews> viewsRef = new WeakReference<>(remoteViews);
            Bitmap widgetImage = (Bitmap) ((f_2) ((com.bumptech.glide.b_2.e(context)
                    .d()
                    .F(uri).k(180, 180))
                    .d())
                    .I())
                    .get();

            // The bitmap is set only while the views reference can still be reached.
            if (viewsRef.get() != null) {
                remoteViews.setImageViewBitmap(appWidgetId, widgetImage);
            }
        } catch (Throwable e) {
            ErrorReporter.report(context, e, "ImagesManager_setBitmapImageUri", NextWidgetInfo.INSTANCE);
        }
    }

    public void setImageFromResource(int appWidgetId, final RemoteViews remoteViews, @DrawableRes int imageResource) {
        try {
            WeakReference<RemoteViews> viewsRef = new WeakReference<>(remoteViews);
            Bitmap widgetImage = (Bitmap) ((f_2) ((com.bumptech.glide.b_2.e(context)
                    .d()
                    .E(imageResource)
                    .k(180, 180))
                    .d())
                    .I())
                    .get();

            if (viewsRef.get() != null) {
                remoteViews.setImageViewBitmap(appWidgetId, widgetImage);
            }
        } catch (Throwable e) {
            // This uses the same report tag as setImageFromUri, so reports from both methods land
            // under one name.
            ErrorReporter.report(context, e, "ImagesManager_setBitmapImageUri", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * Loads the image synchronously and sets it on the given view.
     */
    public void setImageFromUrl(final int widgetAppId, @NonNull final RemoteViews remoteViews, final String imageUrl) {
        try {
            // The callback holds the context and views only weakly, so it does not keep them
            // alive. On failure it sets a default icon on the view.
            final g_2<Bitmap> appIconLoader = new BitmapLoadCallback(
                    new WeakReference<>(context),
                    new WeakReference<>(remoteViews),
                    widgetAppId,
                    imageUrl
            );
            Bitmap widgetImage = getBitmapByGlide(context, imageUrl, appIconLoader);
            // This line runs only when the load returned a bitmap. Otherwise the catch reports
            // under "ImagesManager_setBitmap", the same tag the callback uses.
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
            return getBitmapByGlide(context, imageUrl, null);
        } catch (Throwable e) {
            ErrorReporter.report(context, e, "ImagesManager_setBitmap", NextWidgetInfo.INSTANCE);
            return null;
        }
    }

    /**
     * InterruptedException and ExecutionException are passed on to the caller; setImageFromUrl
     * catches them.
     */
    @NonNull
    private Bitmap getBitmapByGlide(@NonNull Context context, String imageUrl, g_2<Bitmap> bitmapResourceCallback) throws InterruptedException, ExecutionException {

        final com.bumptech.glide.h_2 requestBuilder = com.bumptech.glide.b_2.e(context).d().a(
                (new h_2().s(new y_2(), true)).h(m_2.a)
        );

        final f_2 futureTarget = (f_2) requestBuilder.F(imageUrl).D(bitmapResourceCallback).I();
        return (Bitmap) futureTarget.get();
    }

    /**
     * Hands ImagesManagerConstructor.instance to ServiceLocator, so managers are built from a
     * Context.
     */
    public static final class ImagesManagerFactory extends ServiceLocator<ImagesManager, Context> {
        public ImagesManagerFactory() {
            super(ImagesManagerConstructor.instance);
        }
    }
}
