package api;

import com.appnext.nextwidget.repositories.server.WidgetModulesSettingsResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The app's server: the widget's modules, their order, colours and strings, for this app, language and device. */
public interface OfferWidgetApi {
    /**
     * url may be absolute, replacing the base URL, or relative to it; showGames is sent as the
     * text true or false.
     */
    @FormUrlEncoded
    @POST
    Call<WidgetModulesSettingsResult> fetchWidgetModules(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @Field("appId") String appId,
            @Field("lang") String lang,
            @Field("adsId") String adsId,
            @Field("showGames") boolean showGames);
}
