package testing;

import app.net.ApiClient;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Test helper: a local HTTP server, set as the app's server, that records each request as "METHOD /path body" and
 * answers with the body given for its path, or 404 under /missing, or 200 with no body.
 */
public final class RecordingServer implements AutoCloseable {
    public final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<>();
    public final String url;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private final HttpServer server;

    public RecordingServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            try (InputStream body = exchange.getRequestBody()) {
                requests.add(exchange.getRequestMethod() + " " + path + " " + new String(body.readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] answer = bodies.get(path);
            if (answer == null) {
                exchange.sendResponseHeaders(path.startsWith("/missing") ? 404 : 200, -1);
            } else {
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ApiClient.serverUrl = url;
    }

    public RecordingServer answer(String path, byte[] body) {
        bodies.put(path, body);
        return this;
    }

    @Override
    public void close() {
        ApiClient.serverUrl = null;
        server.stop(0);
    }
}
