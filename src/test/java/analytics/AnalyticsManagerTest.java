/*
 * Tests both outputs of AnalyticsManager.reportEvent. One is the Firebase event, read from a
 * recording FirebaseAnalytics whose static list is cleared before each test. The other is the
 * server report, which enqueued AppNextServerAnalyticsWorkManager work sends and a local server
 * records. Further tests cover the Kotlin default-argument entry point and a null context.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.work.ListenableWorker;
import com.appnext.appnextoneapkservices.analytics.AppNextServerAnalyticsWorkManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import report2.WorkSpecs;
import server.LocalAppServer;
import server.ReportEndpoints;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clear() {
        FirebaseAnalytics.events.clear();
    }

    @Test
    public void eventReachesFirebaseWithTypeAnswerAndTime() {
        // The answer "yes" and the true flag must appear as the event's answer and time
        // parameters.
        AnalyticsManager.reportEvent(context, AnalyticsEventType.click, "click_add_widget", true, "yes");

        FirebaseAnalytics.Event event = FirebaseAnalytics.events.get(0);
        assertEquals("click_add_widget", event.name);
        assertEquals("click", event.params.getString("analyticsEventType"));
        assertEquals("yes", event.params.getString("answer"));
        assertTrue(event.params.containsKey("time"));
    }

    @Test
    public void eventReachesTheServerThroughTheEnqueuedWork() throws Exception {
        // Initialises WorkManager for tests, so reportEvent can enqueue its server report.
        WorkSpecs.startWorkManager();
        AnalyticsManager.reportEvent(context, AnalyticsEventType.click, "click_add_widget", true, "yes");

        // try-with-resources closes the local server even when an assertion fails.
        try (LocalAppServer server = LocalAppServer.start()) {
            // inputOf picks the enqueued input whose event name matches, and run executes the
            // worker on it directly; the worker must report success.
            assertEquals(ListenableWorker.Result.success(), WorkSpecs.run(context, AppNextServerAnalyticsWorkManager.class,
                    WorkSpecs.inputOf(context, AppNextServerAnalyticsWorkManager.class, input -> "click_add_widget".equals(input.getString("INPUT_DATA_EVENT")))));
            // The first request to the analytics endpoint, with its form-encoded body parsed into
            // a map.
            Map<String, String> sent = server.requestsTo(ReportEndpoints.ANALYTICS).get(0).form();
            assertEquals("click_add_widget", sent.get("events"));
            assertEquals("click", sent.get("action"));
            assertEquals("yes", sent.get("answer"));
            // pid carries the application id.
            assertEquals("com.nextwidget.gp", sent.get("pid"));
            assertFalse(sent.get("time").isEmpty());
        }
    }

    @Test
    public void defaultsMaskBlanksTheAnswerAndKeepsTheTimeFlag() {
        // The mask tells the default-argument entry point which arguments take their defaults.
        // Here the answer comes out empty even though "ignored" was passed, while the time
        // parameter is still added.
        AnalyticsManager.reportEvent$default(AnalyticsManager.INSTANCE, context, AnalyticsEventType.view, "age_page_view", true, "ignored", 240);

        FirebaseAnalytics.Event event = FirebaseAnalytics.events.get(0);
        assertEquals("", event.params.getString("answer"));
        assertTrue(event.params.containsKey("time"));
        // This call, with 8 as its last argument, produces the second recorded event, and that
        // event has no time parameter.
        AnalyticsManager.reportEvent(AnalyticsManager.INSTANCE, context, AnalyticsEventType.view, "no_time", true, "a", 8);
        assertFalse(FirebaseAnalytics.events.get(1).params.containsKey("time"));
    }

    @Test
    public void nullContextOnlyLogs() {
        // With a null context, nothing reaches Firebase.
        AnalyticsManager.reportEvent(null, AnalyticsEventType.view, "view_without_context");

        assertTrue(FirebaseAnalytics.events.isEmpty());
    }
}
