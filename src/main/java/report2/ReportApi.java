package report2;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ReportApi {

    /**
     * The payload goes in the parameter tagged "data"; responses carry no body.
     */
    @POST
    @FormUrlEncoded
    Call<Void> postReport(@Url String url, @HeaderMap Map<String, String> headers, @Field("data") String data);

    @GET
    Call<Void> getReport(@Url String url, @HeaderMap Map<String, String> headers);
}
