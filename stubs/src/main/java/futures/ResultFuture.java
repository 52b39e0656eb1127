package futures;

import com.google.common.util.concurrent.ListenableFuture;

/** Adapter: Guava's ListenableFuture under the name the copied WorkManager classes import. */
public interface ResultFuture<V> extends ListenableFuture<V> {
}
