package app.survey;

import java.util.Map;

import net.Call;
import http.Field;
import http.Form;
import http.HeaderMap;
import http.Post;
import http.Url;

public interface SurveyApi {

    /**
     * Sends a form-encoded POST to the full URL given, with the whole payload in one field named
     * "data".
     */
    @Form
    @Post
    public abstract Call<Void> postSurvey(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @Field("data") String data
    );
}
