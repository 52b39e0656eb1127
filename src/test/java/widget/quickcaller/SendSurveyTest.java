package widget.quickcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ClockSurveyEndpoints;
import server.LocalAppServer;

@RunWith(RobolectricTestRunner.class)
public class SendSurveyTest {

    @Test
    public void theAnswersArePostedAsJsonInTheDataField() throws Exception {
        try (LocalAppServer server = LocalAppServer.start()) {
            ActivityRecognitionPermission.sendSurvey("30", "female", Arrays.asList("Music", "Travel"), RuntimeEnvironment.getApplication());

            long end = System.currentTimeMillis() + 10_000;
            List<LocalAppServer.Request> posts = server.requestsTo(ClockSurveyEndpoints.SURVEY);
            while (posts.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                posts = server.requestsTo(ClockSurveyEndpoints.SURVEY);
            }
            assertEquals(1, posts.size());
            assertEquals("POST", posts.get(0).method);
            assertEquals("{\"age\":\"30\",\"gender\":\"female\",\"interests\":[\"Music\",\"Travel\"]}", posts.get(0).form().get("data"));
            assertTrue(posts.get(0).headers.containsKey("user-agent"));
        }
    }
}
