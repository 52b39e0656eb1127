/*
 * A Retrofit interface that posts survey data as a form-encoded request to a URL and headers
 * supplied by the caller.
 */
package app.survey;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SurveyApi {

    /**
     * The whole payload travels in one form field named "data", and the response body is
     * discarded.
     */
    @FormUrlEncoded
    @POST
    public abstract Call<Void> postSurvey(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @Field("data") String data
    );
}
