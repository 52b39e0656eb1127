/*
 * Retrofit interface for one form-encoded POST to a URL and header map given per call. Each other
 * argument becomes the form field named in its annotation.
 */
package analytics;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AnalyticsService {
    @FormUrlEncoded
    @POST
    Call<Void> sendAnalytics(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @Field("pid") String packageName,
            @Field("events") String events,
            @Field("did") String deviceId,
            @Field("time") String time,
            @Field("answer") String answer,
            @Field("action") String action,
            @Field("customerId") String customerId,
            @Field("module") String module,
            @Field("appPackageNameInstall") String appPackageNameInstall);
}
