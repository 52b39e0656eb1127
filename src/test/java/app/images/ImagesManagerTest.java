/*
 * Exercises the image loader's path from a URL into a RemoteViews slot against a local HTTP
 * server. Each test opens its own server in try-with-resources, so the server closes even when an
 * assertion fails. The helper runs the load on a one-shot executor and blocks on it. It then
 * inflates the RemoteViews into a throwaway FrameLayout and reads back the drawable that landed in
 * the icon slot. A successful fetch must reach the server exactly once and yield a bitmap not
 * built from a resource, while a failed load must fall back to the default icon resource and log
 * an analytics event.
 */
package app.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nextwidget.gp.R;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalAppServer;

@RunWith(RobolectricTestRunner.class)
public class ImagesManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Loads the URL into a framework list-item layout's icon, off the main thread as Glide's get() needs. */
    private Drawable load(String url) throws Exception {
        RemoteViews views = new RemoteViews(context.getPackageName(), android.R.layout.activity_list_item);
        ImagesManager manager = ImagesManager.factory.getInstance(context);
        // Blocking on get() keeps the assertions after the load, and any exception the load threw
        // comes back wrapped in an ExecutionException.
        Executors.newSingleThreadExecutor().submit(() -> manager.setImageFromUrl(android.R.id.icon, views, url)).get();
        // apply() inflates the views the way a host does, so the icon's drawable reflects what
        // setImageFromUrl stored in the RemoteViews.
        ImageView icon = views.apply(context, new FrameLayout(context)).findViewById(android.R.id.icon);
        return icon.getDrawable();
    }

    @Test
    public void imageFromTheServerIsSetOnTheRemoteViews() throws Exception {
        try (LocalAppServer server = LocalAppServer.start()) {
            Drawable drawable = load(server.url() + "/icons/header.png");

            assertEquals(1, server.requestsTo("/icons/header.png").size());
            assertTrue(String.valueOf(drawable), drawable instanceof BitmapDrawable);
            // Robolectric reports -1 for a drawable not created from a resource id, which tells
            // the downloaded bitmap apart from the fallback icon.
            assertEquals(-1, shadowOf(drawable).getCreatedFromResId());
        }
    }

    @Test
    public void aFailedLoadShowsTheDefaultIconAndIsReported() throws Exception {
        // The event list is static and shared across tests, so clearing it first makes index 0 the
        // event from this load.
        FirebaseAnalytics.events.clear();
        try (LocalAppServer server = LocalAppServer.start()) {
            Drawable drawable = load(server.url() + "/missing.png");

            assertEquals(R.drawable.recommended_default_app_icon, shadowOf(drawable).getCreatedFromResId());
            FirebaseAnalytics.Event event = FirebaseAnalytics.events.get(0);
            assertEquals("GLIDE_URL_LOAD_ERROR", event.name);
            assertEquals("URL=" + server.url() + "/missing.png", event.params.getString("answer"));
        }
    }
}
