package app.request;

import com.bumptech.glide.request.FutureTarget;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Adapter: Glide's FutureTarget under its minified name, as a Future of the loaded resource. */
public final class f_2<R> implements Future<R> {
    public final FutureTarget<R> target;

    public f_2(FutureTarget<R> target) {
        this.target = target;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return target.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return target.isCancelled();
    }

    @Override
    public boolean isDone() {
        return target.isDone();
    }

    @Override
    public R get() throws InterruptedException, ExecutionException {
        return target.get();
    }

    @Override
    public R get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return target.get(timeout, unit);
    }
}
