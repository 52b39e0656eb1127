package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's server endpoints that the reports and images reach: the crash-report post (200 to a form
 * with a "data" field), the analytics post (200 to a form with a non-empty "events" field, 400 without), the click and
 * impression pixels (200 to a GET), and the module and app icons that the settings name (each /icons/NAME.png a small
 * square of one colour worked out from NAME, so that icons tell apart). Every request is recorded by LocalAppServer.
 */
public final class ReportEndpoints {
    public static final String EXCEPTION_REPORT = "/adminservice.asmx/exceptionReport";
    public static final String ANALYTICS = "/adminservice.asmx/analytics";
    public static final String CLICK = "/click";
    public static final String IMPRESSION = "/impression";
    public static final String ICONS = "/icons/";

    private ReportEndpoints() {
    }

    public static void register(LocalAppServer server) {
        server.handlers.put(EXCEPTION_REPORT, request -> "POST".equals(request.method) && request.form().containsKey("data")
                ? LocalAppServer.Response.status(200) : LocalAppServer.Response.status(400));
        server.handlers.put(ANALYTICS, request -> "POST".equals(request.method) && !request.form().getOrDefault("events", "").isEmpty()
                ? LocalAppServer.Response.status(200) : LocalAppServer.Response.status(400));
        server.handlers.put(CLICK, request -> LocalAppServer.Response.status(200));
        server.handlers.put(IMPRESSION, request -> LocalAppServer.Response.status(200));
        server.handlers.put(ICONS, request -> request.path.endsWith(".png")
                ? new LocalAppServer.Response(200, "image/png", icon(request.path.substring(ICONS.length()))) : LocalAppServer.Response.status(404));
    }

    /** A 48x48 PNG of one colour: its hue, saturation and brightness come from the bits of the name's mixed hash. */
    private static byte[] icon(String name) throws IOException {
        int hash = name.hashCode() * 0x9E3779B9;
        int[] pixels = new int[48 * 48];
        Arrays.fill(pixels, Color.HSBtoRGB((hash >>> 16) / 65536f, 0.45f + (hash >>> 8 & 0xFF) / 512f, 0.6f + (hash & 0xFF) / 768f));
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 48, 48, pixels, 0, 48);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
