package va;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Adapter: OkHttpClient under its minified name, built from its builder's fields (r, s = connect and read
 * timeouts in ms, c = interceptors). When app.net.ApiClient.serverUrl is set, each request goes to that server
 * instead of the host the code names.
 */
public class v_2 {
    public final OkHttpClient client;

    public v_2() {
        this(new a_2());
    }

    public v_2(a_2 builder) {
        OkHttpClient.Builder okHttp = new OkHttpClient.Builder()
                .connectTimeout(builder.r, TimeUnit.MILLISECONDS)
                .readTimeout(builder.s, TimeUnit.MILLISECONDS)
                .addInterceptor(chain -> {
                    HttpUrl server = app.net.ApiClient.serverUrl == null ? null : HttpUrl.parse(app.net.ApiClient.serverUrl);
                    if (server == null) {
                        return chain.proceed(chain.request());
                    }
                    HttpUrl url = chain.request().url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                });
        for (Interceptor interceptor : builder.c) {
            okHttp.addInterceptor(interceptor);
        }
        client = okHttp.build();
    }

    public static class a_2 {
        public int r = 10_000;
        public int s = 10_000;
        public final List<Interceptor> c = new ArrayList<>();
    }
}
