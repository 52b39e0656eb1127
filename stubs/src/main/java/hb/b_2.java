package hb;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/** Adapter: OkHttp's HttpLoggingInterceptor under its minified name; field b is the level's ordinal. */
public final class b_2 implements Interceptor {
    public int b;
    private final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    @Override
    public Response intercept(Chain chain) throws IOException {
        interceptor.setLevel(HttpLoggingInterceptor.Level.values()[b]);
        return interceptor.intercept(chain);
    }
}
