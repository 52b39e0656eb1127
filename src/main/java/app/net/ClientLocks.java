package app.net;

import okhttp3.OkHttpClient;

public final class ClientLocks extends OkHttpClient {
    // shared monitor used while building the HTTP client
    public static final Lock lock = new Lock();

    /**
     * An empty class whose instance exists only to serve as a monitor. Only its identity matters.
     */
    public static final class Lock {}
}
