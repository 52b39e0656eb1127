/*
 * Listens to a Glide bitmap request made for a widget image. A success passes through untouched. A
 * failure reports the error and an analytics event naming the URL, then sets a default icon on the
 * RemoteViews. The context and views are held through weak references, so the listener does not
 * keep them alive while a request is pending.
 */
package app.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import app.nextwidget.NextWidgetInfo;
import errors.ErrorReporter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nextwidget.gp.R;

import java.lang.ref.WeakReference;

public final class BitmapLoadCallback implements RequestListener<Bitmap> {

    public final WeakReference<Context> appContext;
    public final WeakReference<RemoteViews> viewsRef;
    public final int widgetId;
    public final String imageUrl;

    public BitmapLoadCallback(final WeakReference<Context> appContext,
                              final WeakReference<RemoteViews> viewsRef,
                              final int widgetId,
                              final String imageUrl) {
        this.appContext = appContext;
        this.viewsRef = viewsRef;
        this.widgetId = widgetId;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean onResourceReady(final Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide deliver the bitmap to the target as usual; this listener
        // takes no action on success.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException error, Object model, Target<Bitmap> target, boolean isFirstResource) {
        try {
            final Context context = appContext.get();
            // The context may already have been collected. In that case reporting is skipped, but
            // the fallback icon is still set.
            if (context != null) {
                ErrorReporter.report(context, error, "ImagesManager_setBitmap", NextWidgetInfo.INSTANCE);
                AnalyticsManager.reportEvent(AnalyticsManager.instance, context, AnalyticsEventType.event, "GLIDE_URL_LOAD_ERROR", false, "URL=" + imageUrl, 224);
            }

            // get remote views object
            final RemoteViews views = viewsRef.get();
            if (views != null) {
                // widgetId is passed as the view id of the image to replace. It gets the bundled
                // default icon in place of the failed image.
                views.setImageViewResource(widgetId, R.drawable.recommended_default_app_icon);
            }
        } catch (final Exception ignore) {
        }
        // Returning false lets Glide continue its normal failure path, so a future waiting on this
        // request fails with an ExecutionException. Any exception thrown while reporting is
        // swallowed above, so it cannot replace that outcome.
        return false;
    }
}
