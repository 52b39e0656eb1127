package concurrent;

/** Adapter: Guava's ListenableFuture under the name the copied WorkManager classes import. */
public interface ListenableFuture<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
}
