package report2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import app.nextwidget.NextWidgetInfo;

import com.appnext.appnextoneapkservices.reports.AppNextReportWorkManager;
import com.appnext.appnextoneapkservices.reports.exceptionReport.AppNextExceptionReportWorkManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import errors.ErrorReporter;

import reports.CrashReporter;

import testing.RecordingServer;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Data crashReportOf(String apiCall) throws Exception {
        return WorkSpecs.inputOf(context, AppNextExceptionReportWorkManager.class,
                input -> input.getString(AppNextExceptionReportWorkManager.INPUT_DATA_JSON).contains("\"api_Call\":\"" + apiCall + "\""));
    }

    @Test
    public void errorReachesTheServerAsACrashReport() throws Exception {
        WorkSpecs.startWorkManager();
        ErrorReporter.report(context, new IllegalStateException("boom"), "ImagesManager_setBitmap", NextWidgetInfo.INSTANCE);

        // The error report, and the one for the advertising id that Robolectric cannot give.
        Data crash = crashReportOf("ImagesManager_setBitmap");
        String json = crash.getString(AppNextExceptionReportWorkManager.INPUT_DATA_JSON);
        JsonObject report = JsonParser.parseString(json).getAsJsonObject();
        assertEquals("boom", report.get("ex").getAsString());
        assertEquals("com.appnext.nextwidget", report.get("ver").getAsString());
        assertTrue(report.get("did").getAsString().startsWith("com.nextwidget.gp/2.0.0.5|"));

        try (RecordingServer server = new RecordingServer()) {
            assertEquals(ListenableWorker.Result.success(), WorkSpecs.run(context, AppNextExceptionReportWorkManager.class, crash));
            String post = server.requests.poll(5, TimeUnit.SECONDS);
            assertTrue(post, post.startsWith("POST /adminservice.asmx/exceptionReport data="));
            assertEquals(json, URLDecoder.decode(post.substring(post.indexOf("data=") + 5), "UTF-8"));
        }
    }

    @Test
    public void aFailedAdvertisingIdLookupIsReportedWithoutAskingForItAgain() throws Exception {
        WorkSpecs.startWorkManager();
        ReportManager.INSTANCE.reportCrash(context, new RuntimeException("no ads id"), "AppsDataServer_getAdsID", NextWidgetInfo.INSTANCE);

        String json = crashReportOf("AppsDataServer_getAdsID").getString(AppNextExceptionReportWorkManager.INPUT_DATA_JSON);
        assertTrue(json, JsonParser.parseString(json).getAsJsonObject().get("did").getAsString().endsWith("|ERROR_ADVERTISING_ID"));
    }

    @Test
    public void clickAndImpressionUrlsAreFetched() throws Exception {
        WorkSpecs.startWorkManager();
        CrashReporter.sendClickReport(context, "https://service.example/click?app=1");
        ReportManager.reportImpressionList(context, Arrays.asList("https://service.example/imp?app=2", "https://service.example/imp?app=3"));

        Data click = WorkSpecs.inputOf(context, AppNextReportWorkManager.class,
                input -> input.getStringArray(AppNextReportWorkManager.INPUT_DATA_URLS).length == 1);
        Data impressions = WorkSpecs.inputOf(context, AppNextReportWorkManager.class,
                input -> input.getStringArray(AppNextReportWorkManager.INPUT_DATA_URLS).length == 2);
        try (RecordingServer server = new RecordingServer()) {
            assertEquals(ListenableWorker.Result.success(), WorkSpecs.run(context, AppNextReportWorkManager.class, click));
            assertEquals("GET /click ", server.requests.poll(5, TimeUnit.SECONDS));
            assertEquals(ListenableWorker.Result.success(), WorkSpecs.run(context, AppNextReportWorkManager.class, impressions));
            assertEquals("GET /imp ", server.requests.poll(5, TimeUnit.SECONDS));
            assertEquals("GET /imp ", server.requests.poll(5, TimeUnit.SECONDS));
        }
    }
}
