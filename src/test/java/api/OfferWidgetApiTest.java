package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appnext.nextwidget.repositories.server.WidgetModulesSettingsResult;

import java.util.Collections;

import app.net.ApiClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;
import server.LocalAppServer;

@RunWith(RobolectricTestRunner.class)
public class OfferWidgetApiTest {

    @Test
    public void settingsCallGoesToTheConfiguredServerAndParses() throws Exception {
        try (LocalAppServer server = LocalAppServer.start()) {
            OfferWidgetApi api = ApiClient.INSTANCE.getApi().b(OfferWidgetApi.class);
            Response<WidgetModulesSettingsResult> response = api.fetchWidgetModules("https://offers.example/OfferWidgetApi.aspx",
                    Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded"), "YOUR_APP_ID", "en", "", true).execute();

            WidgetModulesSettingsResult settings = response.body();
            assertEquals("30", settings.getSettingsWidget().getRefreshTimeout());
            assertEquals(5, settings.getModules().size());
            assertEquals("Quick caller", settings.getModules().get(2).getLanguage().getItems().get("quick_caller_title"));
            assertTrue(settings.getModules().get(3).getGames().getGamesUrl().startsWith(server.url()));
            assertEquals("en", server.requestsTo(LocalAppServer.SETTINGS).get(0).form().get("lang"));
        }
    }
}
