package kb;

import java.util.ArrayList;
import java.util.List;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Adapter: Retrofit under its minified name (b = create). Its builder: a = the base URL, b = build. */
public final class a0_2 {
    public final Retrofit retrofit;

    a0_2(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static final class b_2 {
        /** The call factory. */
        public va.v_2 b;
        /** The converter factories. */
        public final List<Converter.Factory> d = new ArrayList<>();
        private String baseUrl;

        public void a() {
            baseUrl = app.net.ApiClient.serverUrl != null ? app.net.ApiClient.serverUrl : app.net.ApiClient.BASE_URL;
        }

        public a0_2 b() {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(b.client);
            for (Converter.Factory factory : d) {
                builder.addConverterFactory(factory);
            }
            return new a0_2(builder.build());
        }
    }
}
