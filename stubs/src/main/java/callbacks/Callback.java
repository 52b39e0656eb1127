package callbacks;

/** Adapter: the success/failure callback of the copied WorkManager runnable. */
public interface Callback {
    void onSuccess(Object result);

    void onFailure(Throwable throwable);
}
