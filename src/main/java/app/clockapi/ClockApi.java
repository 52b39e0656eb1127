package app.clockapi;

import com.appnext.nextwidget.modules.world_clock.api.GetTimeZoneResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

/**
 * The app server's list of countries with their time zones and major cities, relative to the
 * API client's base URL.
 */
public interface ClockApi {

    /**
     * No leading slash, so the path is appended to the base URL's own path rather than replacing
     * it.
     */
    @GET("adminservice.asmx/GetTimeZones")
    Call<GetTimeZoneResponse> getTimeZones(@HeaderMap Map<String, String> headers);
}
