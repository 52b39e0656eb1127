package server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stands in for the app's server endpoints that the reports and images reach: the crash-report post (200 to a form
 * with a "data" field), the analytics post (200 to a form with a non-empty "events" field, 400 without), the click and
 * impression pixels (200 to a GET), and the module and app icons that the settings name (one small PNG, the app's own
 * icon). Every request is recorded by LocalAppServer.
 */
public final class ReportEndpoints {
    public static final String EXCEPTION_REPORT = "/adminservice.asmx/exceptionReport";
    public static final String ANALYTICS = "/adminservice.asmx/analytics";
    public static final String CLICK = "/click";
    public static final String IMPRESSION = "/impression";
    public static final String[] ICONS = {"header", "world_clock", "quick_caller", "apps", "daily", "notes", "puzzle", "games"};

    private ReportEndpoints() {
    }

    public static void register(LocalAppServer server) {
        server.handlers.put(EXCEPTION_REPORT, request -> "POST".equals(request.method) && request.form().containsKey("data")
                ? LocalAppServer.Response.status(200) : LocalAppServer.Response.status(400));
        server.handlers.put(ANALYTICS, request -> "POST".equals(request.method) && !request.form().getOrDefault("events", "").isEmpty()
                ? LocalAppServer.Response.status(200) : LocalAppServer.Response.status(400));
        server.handlers.put(CLICK, request -> LocalAppServer.Response.status(200));
        server.handlers.put(IMPRESSION, request -> LocalAppServer.Response.status(200));
        for (String icon : ICONS) {
            server.handlers.put("/icons/" + icon + ".png", request -> new LocalAppServer.Response(200, "image/png", icon()));
        }
    }

    private static byte[] icon() throws IOException {
        return Files.readAllBytes(Paths.get(System.getProperty("basedir", "."), "src/main/res/drawable/app_icon.png"));
    }
}
