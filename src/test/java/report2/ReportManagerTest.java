/*
 * Follows crash, click and impression reports from the reporting calls to the server. Each call
 * enqueues WorkManager work, and WorkSpecs.inputOf finds that work's input in WorkManager's
 * database. WorkSpecs.run then runs the worker with that input while a LocalAppServer records the
 * requests. Each test starts WorkManager first, since enqueueing needs it. The crash tests also
 * inspect the report JSON: the message in ex, the package name in ver and the package/version
 * prefix in did.
 */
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

import server.LocalAppServer;
import server.ReportEndpoints;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Several crash reports can be queued at once, so the one wanted is picked by a substring of
     * its JSON. The match needs the field written exactly as "api_Call":"<name>", with no spaces.
     */
    private Data crashReportOf(String apiCall) throws Exception {
        return WorkSpecs.inputOf(context, AppNextExceptionReportWorkManager.class,
                input -> input.getString(AppNextExceptionReportWorkManager.INPUT_DATA_JSON).contains("\"api_Call\":\"" + apiCall + "\""));
    }

    @Test
    public void errorReachesTheServerAsACrashReport() throws Exception {
        WorkSpecs.startWorkManager();
        ErrorReporter.report(context, new IllegalStateException("boom"), "ReportManagerTest_error", NextWidgetInfo.INSTANCE);

        // The error report, and the one for the advertising id that Robolectric cannot give.
        Data crash = crashReportOf("ReportManagerTest_error");
        String json = crash.getString(AppNextExceptionReportWorkManager.INPUT_DATA_JSON);
        JsonObject report = JsonParser.parseString(json).getAsJsonObject();
        assertEquals("boom", report.get("ex").getAsString());
        assertEquals("com.appnext.nextwidget", report.get("ver").getAsString());
        // Only the package/version part before the bar is fixed here; what follows the bar depends
        // on the advertising id lookup.
        assertTrue(report.get("did").getAsString().startsWith("com.nextwidget.gp/2.0.0.5|"));

        // The server is opened only around the worker run that sends the request. run blocks until
        // doWork returns, so the request is already recorded when it is checked.
        try (LocalAppServer server = LocalAppServer.start()) {
            assertEquals(ListenableWorker.Result.success(), WorkSpecs.run(context, AppNextExceptionReportWorkManager.class, crash));
            List<LocalAppServer.Request> posts = server.requestsTo(ReportEndpoints.EXCEPTION_REPORT);
            assertEquals("POST", posts.get(0).method);
            // The form field data carries the enqueued JSON unchanged.
            assertEquals(json, posts.get(0).form().get("data"));
        }
    }

    @Test
    public void aFailedAdvertisingIdLookupIsReportedWithoutAskingForItAgain() throws Exception {
        WorkSpecs.startWorkManager();
        // This api call name marks the advertising id failure itself. Its report carries the error
        // marker in did instead of an id, so no new lookup is needed.
        ReportManager.INSTANCE.reportCrash(context, new RuntimeException("no ads id"), "AppsDataServer_getAdsID", NextWidgetInfo.INSTANCE);

        String json = crashReportOf("AppsDataServer_getAdsID").getString(AppNextExceptionReportWorkManager.INPUT_DATA_JSON);
        // json is the assertion's message, shown if the check fails.
        assertTrue(json, JsonParser.parseString(json).getAsJsonObject().get("did").getAsString().endsWith("|ERROR_ADVERTISING_ID"));
    }

    @Test
    public void clickAndImpressionUrlsAreFetched() throws Exception {
        WorkSpecs.startWorkManager();
        ReportManager.reportClick(context, "https://service.example/click?app=1");
        // A list gives one piece of work holding all its URLs, which is found below by its length
        // of 2.
        ReportManager.reportImpressionList(context, Arrays.asList("https://service.example/impression?app=2", "https://service.example/impression?app=3"));

        Data click = WorkSpecs.inputOf(context, AppNextReportWorkManager.class,
                input -> input.getStringArray(AppNextReportWorkManager.INPUT_DATA_URLS)[0].endsWith("click?app=1"));
        Data impressions = WorkSpecs.inputOf(context, AppNextReportWorkManager.class,
                input -> input.getStringArray(AppNextReportWorkManager.INPUT_DATA_URLS).length == 2);
        try (LocalAppServer server = LocalAppServer.start()) {
            assertEquals(ListenableWorker.Result.success(), WorkSpecs.run(context, AppNextReportWorkManager.class, click));
            // The URL names another host, yet the request reaches the local server's CLICK
            // endpoint with its query intact.
            assertEquals("app=1", server.requestsTo(ReportEndpoints.CLICK).get(0).query);
            assertEquals(ListenableWorker.Result.success(), WorkSpecs.run(context, AppNextReportWorkManager.class, impressions));
            // One request for each URL in the impression work.
            assertEquals(2, server.requestsTo(ReportEndpoints.IMPRESSION).size());
        }
    }
}
