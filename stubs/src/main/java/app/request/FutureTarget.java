package app.request;

import android.graphics.drawable.Drawable;

import java.util.concurrent.Future;

import target.SizeReadyCallback;

/**
 * Adapter: Glide's FutureTarget (a Future and a Target) with Target's minified members, as the copy RequestFuture
 * implements it: a = onResourceReady, c = onLoadCleared, f = onLoadFailed, i = onLoadStarted, g = onDestroy,
 * l = onStart, n = onStop.
 */
public interface FutureTarget<R> extends Future<R> {
    void a(Object resource);

    void c(Drawable placeholder);

    void f(Drawable errorDrawable);

    void g();

    void i(Drawable placeholder);

    void l();

    void n();

    void getSize(SizeReadyCallback cb);

    void removeCallback(SizeReadyCallback cb);

    Request getRequest();

    void setRequest(Request request);
}
