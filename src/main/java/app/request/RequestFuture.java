/*
 * A blocking Future that a Glide load reports into. The load side calls onResourceReady or
 * onLoadFailed, each of which sets a flag under this object's monitor and wakes all waiters. A
 * caller on a background thread blocks in get until one of the three terminal flags is set. cancel
 * marks the future done and, when interruption is allowed, detaches and clears the stored request.
 */
package app.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A {@link java.util.concurrent.Future} that can be used as a
 * {@link FutureTarget} to retrieve a resource synchronously.
 *
 * <p> If an exception occurs during the load, {@link #get()} and {@link #get(long, java.util.concurrent.TimeUnit)}
 * will throw an {@link java.util.concurrent.ExecutionException}. Exceptions that occurred during the load are
 * accessible using {@link ExecutionException#getCause()}.</p>
 *
 * @param <R> The type of the resource that will be loaded.
 */
public final class RequestFuture<R> implements FutureTarget<R>, ResourceCallback<R> {
    public static final DefaultLock DEFAULT_LOCK = new DefaultLock();

    /**
     * The only constructor fixes both dimensions at Integer.MIN_VALUE, and getSize passes them to
     * callbacks unchanged.
     */
    public final int height;
    public final int width;

    public GlideException exception;
    public R resource;
    public com.bumptech.glide.request.Request request;

    /**
     * These flags are read and written here only under this object's monitor. isDone is true once
     * any of them is set, and nothing in this class resets them.
     */
    public boolean cancelled;
    public boolean loadFailed;
    public boolean resultReady;

    public RequestFuture() {
        width = Integer.MIN_VALUE;
        height = Integer.MIN_VALUE;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        com.bumptech.glide.request.Request toCancel = null;

        synchronized (this) {
            // A future that has already finished, failed or been cancelled is not cancelled again,
            // and the call returns false.
            if (isDone()) {
                return false;
            }

            cancelled = true;
            this.notifyAll();

            if (mayInterruptIfRunning) {
                toCancel = request;
                request = null;
            }
        }

        // The request is cleared after leaving the monitor, so its clear does not run while this
        // future's lock is held.
        if (toCancel != null) {
            toCancel.clear();
        }

        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return cancelled || resultReady || loadFailed;
    }

    /**
     * Blocks until the request is cancelled, a failure occurs, or the resource is ready.
     */
    @Override
    public R get()
            throws InterruptedException, ExecutionException {
        try {
            return waitForResult(null);
        } catch (TimeoutException e) {
            // A null timeout means an untimed wait, and any TimeoutException from that wait is
            // rethrown as an AssertionError.
            throw new AssertionError(e);
        }
    }

    @Override
    public R get(long time, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return waitForResult(unit.toMillis(time));
    }

    public synchronized R waitForResult(Long timeoutMillis)
            throws InterruptedException, ExecutionException, TimeoutException {
        // Blocking is refused on a non-background thread. A future that is already done may be
        // read from any thread, because it returns or throws without waiting.
        if (!isDone() && !Util.isOnBackgroundThread()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }

        // Before any wait, cancellation takes precedence over failure, and failure over success.
        if (cancelled) {
            throw new CancellationException();
        } else if (loadFailed) {
            throw new ExecutionException(exception);
        } else if (resultReady) {
            return resource;
        }

        if (timeoutMillis == null) {
            wait(0);
        } else if (timeoutMillis > 0) {
            long now = System.currentTimeMillis();
            long deadline = now + timeoutMillis;
            // Example: a 500 ms timeout starting at 1000 gives a deadline of 1500, and a wake-up
            // at 1200 with no result waits another 300 ms. A timeout of zero or less skips waiting
            // entirely and, unless the future is already done, ends in TimeoutException.
            while (!isDone() && now < deadline) {
                wait(deadline - now);
                now = System.currentTimeMillis();
            }
        }

        // Thread.interrupted also clears the interrupt flag. After waiting, an interrupt is
        // reported first, and failure is checked before cancellation.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        } else if (loadFailed) {
            throw new ExecutionException(exception);
        } else if (cancelled) {
            throw new CancellationException();
        } else if (!resultReady) {
            throw new TimeoutException();
        }

        return resource;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) { }

    @Override
    public synchronized void onLoadFailed(GlideException exception) {
        loadFailed = true;
        this.exception = exception;

        notifyAll();
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized void onResourceReady(Object resource) {
        resultReady = true;
        // The resource arrives untyped and is cast to R without a check, so a wrong type shows up
        // only when the caller uses the returned value.
        this.resource = (R) resource;

        notifyAll();
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public synchronized void onResourceReady(R resource, Transition<? super R> transition) {
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        cb.onSizeReady(width, height);
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
        // Do nothing, this class does not retain SizeReadyCallbacks.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public synchronized void onLoadFailed(Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public synchronized com.bumptech.glide.request.Request getRequest() {
        return request;
    }

    @Override
    public synchronized void setRequest(com.bumptech.glide.request.Request request) {
        this.request = request;
    }

    public static final class DefaultLock {
    }
}
