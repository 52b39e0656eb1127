package app.net;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static Retrofit.Builder builder;

    static {
        final Retrofit.Builder apiBuilder = new Retrofit.Builder();
        final OkHttpClient client;

        // Building the client holds the shared ClientLocks monitor, so this does not overlap other
        // builds that lock the same object.
        synchronized (ClientLocks.lock) {
            final HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
            logger.setLevel(HttpLoggingInterceptor.Level.BASIC);

            final OkHttpClient.Builder newClient = new OkHttpClient.Builder();

            newClient.connectTimeout(60, TimeUnit.SECONDS);
            newClient.readTimeout(60, TimeUnit.SECONDS);
            newClient.addInterceptor(new ServerRedirect());
            newClient.addInterceptor(logger);

            client = newClient.build();
        }

        apiBuilder.client(client);

        final Gson json = new Gson();
        final GsonConverterFactory mapper = GsonConverterFactory.create(json);

        apiBuilder.addConverterFactory(mapper);

        builder = apiBuilder;
    }

    public static final ApiClient INSTANCE = new ApiClient();
    public static final ApiClient Companion = INSTANCE;

    /** The base URL that R8 folded away; every call names its full URL. */
    public static final String BASE_URL = "https://service.example/";

    /**
     * The app's server: null sends each call to the URL the code names; the start and the tests set it (or the
     * system property nextwidget.serverUrl) to a server on this machine.
     */
    public static volatile String serverUrl = System.getProperty("nextwidget.serverUrl");

    /**
     * The builder is shared static state. Calls are serialized on this object so that two callers
     * never use it at once.
     */
    public final Retrofit getApi() {
        synchronized (this) {
            builder.baseUrl(serverUrl != null ? serverUrl : BASE_URL);
            return builder.build();
        }
    }
}
