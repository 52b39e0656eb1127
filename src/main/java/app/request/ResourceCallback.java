package app.request;

import com.bumptech.glide.load.engine.GlideException;

/**
 * A callback interface for request completion listeners.
 */
public interface ResourceCallback<R> {
    /**
     * Called when the load fails. The exception holds the cause.
     */
    void onLoadFailed (GlideException exception);

    /**
     * Called when a request completes successfully with the loaded resource.
     *
     * @param resource The resource that was loaded.
     */
    void onResourceReady (Object resource);
}
