package app.net;

import kb.a0_2;

import n9.h_2;

import va.v_2;

import wa.c_2;

public final class ApiClient {
    public static a0_2.b_2 builder;

    static {
        final a0_2.b_2 apiBuilder = new a0_2.b_2();
        final v_2 client;

        // Building the client holds the shared ClientLocks monitor, so this does not overlap other
        // builds that lock the same object.
        synchronized (ClientLocks.lock) {
            final hb.b_2 logger = new hb.b_2();
            logger.b = 1;

            final v_2.a_2 newClient = new v_2.a_2();

            newClient.r = c_2.b();
            newClient.s = c_2.b();
            newClient.c.add(logger);

            client = new v_2(newClient);
        }

        apiBuilder.b = client;

        final h_2 json = new h_2();
        final lb.a_2 mapper = new lb.a_2(json);

        apiBuilder.d.add(mapper);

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
    public final a0_2 getApi() {
        synchronized (this) {
            builder.a();
            return builder.b();
        }
    }
}
