package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.net.ApiClient;

/**
 * Stands in for the app's own server, which is not to be had: a local HTTP server (JDK httpserver) on 127.0.0.1
 * that the start and the tests run. Each endpoint is a handler in {@link #handlers} under its path (or, for every
 * file in a folder, under the folder's path ending in "/"); the settings endpoint answers from widget_settings.json
 * next to this class (with ${server} replaced by this server's address). Every request is recorded in {@link #requests}. start() points app.net.ApiClient at it;
 * close() points it back at the code's own URLs.
 * <p>Other endpoints join with {@code server.handlers.put("/Path.aspx", request -> Response.json("..."))}.
 */
public final class LocalAppServer implements AutoCloseable {
    /** The path of OfferWidgetApi.aspx, the widget settings the sync fetches. */
    public static final String SETTINGS = "/OfferWidgetApi.aspx";

    public final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    /** What the settings endpoint serves; a test may replace it. */
    public volatile String settingsJson;

    private final HttpServer http;
    /** The server the app's calls went to before this one started; close() sends them back there. */
    private String previousUrl;

    public interface Handler {
        Response handle(Request request) throws IOException;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, String query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** The form fields of a form-encoded body, or the query's parameters. */
        public Map<String, String> form() {
            Map<String, String> fields = new LinkedHashMap<>();
            String encoded = body != null && !body.isEmpty() ? body : query;
            if (encoded == null) {
                return fields;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return fields;
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Response status(int status) {
            return new Response(status, "text/plain", new byte[0]);
        }
    }

    private LocalAppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        settingsJson = read("widget_settings.json").replace("${server}", url());
        handlers.put(SETTINGS, request -> Response.json(settingsJson));
        ClockSurveyEndpoints.register(this);
        ReportEndpoints.register(this);
    }

    /** Starts the server and sends the app's calls to it. */
    public static LocalAppServer start() {
        try {
            LocalAppServer server = new LocalAppServer();
            server.http.start();
            server.previousUrl = ApiClient.serverUrl;
            ApiClient.serverUrl = server.url();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The recorded requests to one path. */
    public List<Request> requestsTo(String path) {
        List<Request> found = new CopyOnWriteArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    @Override
    public void close() {
        ApiClient.serverUrl = previousUrl;
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), String.join(",", values)));
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(), headers, body);
        requests.add(request);
        Handler handler = handlers.getOrDefault(request.path, handlers.get(request.path.substring(0, request.path.lastIndexOf('/') + 1)));
        Response response;
        try {
            response = handler != null ? handler.handle(request) : Response.status(404);
        } catch (Throwable e) {
            response = Response.status(500);
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    /** A file this stand-in ships, from its source folder (the build does not copy it to the classpath). */
    static String read(String name) throws IOException {
        Path path = Paths.get(System.getProperty("basedir", "."), "stubs/src/test/java/server", name);
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
