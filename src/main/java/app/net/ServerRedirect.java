package app.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends each request to the app's server setting, {@link ApiClient#serverUrl}, in place of the host the call
 * names: scheme, host and port are taken from the setting, the path and query stay. With no setting the request
 * goes out as it is.
 */
final class ServerRedirect implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // serverUrl is read on every request, so a change takes effect on the next call; a value
        // HttpUrl cannot parse leaves requests unchanged.
        HttpUrl server = ApiClient.serverUrl == null ? null : HttpUrl.parse(ApiClient.serverUrl);
        if (server == null) {
            return chain.proceed(chain.request());
        }
        // Only scheme, host and port are replaced; a path in serverUrl is not added to the
        // request's path.
        HttpUrl url = chain.request().url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
