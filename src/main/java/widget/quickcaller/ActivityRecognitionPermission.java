package widget.quickcaller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import app.common.CommonUtils;
import app.net.ApiClient;
import app.nextwidget.NextWidgetInfo;
import app.survey.SurveyApi;
import app.survey.SurveyBody;
import errors.ErrorReporter;
import kotlin.Pair;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import widget.PrefsManager;

/**
 * Small helpers the widget's modules and screens share: the activity-recognition permission, the survey's
 * time window, server flags and logo position.
 */
public final class ActivityRecognitionPermission {

    private static final String PREFS = "widget_module_prefs";

    private ActivityRecognitionPermission() {
    }

    /** A server flag: "true" in any case is true; null or anything else is false. */
    public static boolean parseBoolean(String value) {
        // For example, "TRUE" and "True" give true, while "yes", "1" and null give false.
        return Boolean.parseBoolean(value);
    }

    /** Activity recognition is a runtime permission from Android 10 on; before that it is always granted. */
    public static boolean isGranted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Activity activity) {
        return isGranted(activity);
    }

    /** The logo position the server sends ("before the logo" or "after the logo") as an unboxed enum: 1 or 2. */
    public static int fromString(String position) {
        // Case and surrounding spaces are ignored: " After The Logo " gives 2, while null or any
        // other text gives 1.
        return "after the logo".equalsIgnoreCase(position != null ? position.trim() : null) ? 2 : 1;
    }

    public static Bundle toBundle(Pair<String, ?>[] pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /** Remembers when the server switched the survey on: its time windows count from then. */
    public static void onSurveyEnabled(Context context) {
        // commit writes synchronously, so the time is stored before the next
        // showSurveyInsteadOfApps call reads it.
        SharedPreferences.Editor editor = PrefsManager.getInstance(context).getEditor(PREFS);
        if (editor != null) {
            editor.putLong("survey_enabled_time", System.currentTimeMillis()).commit();
        }
    }

    /**
     * The survey takes the recommended apps' place while the server shows it and the time is inside its window
     * (from survey_start_time for survey_duration minutes after it was switched on) or inside the retry window
     * (from survey_retry_start_time for survey_retry_duration minutes after the first window ends).
     */
    public static boolean showSurveyInsteadOfApps(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences prefs = PrefsManager.getInstance(context).getPreferences(PREFS);
        if (prefs == null || !prefs.getBoolean("survey_should_show", false)) {
            return false;
        }
        long minute = 60_000L;
        // With no stored time, elapsed is about 0, so the survey shows only when survey_start_time
        // is 0.
        long enabled = prefs.getLong("survey_enabled_time", System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - enabled;
        // The multiplier is long, so the products are computed in long and do not overflow. For
        // example, start 10, duration 30, retry start 60 and retry duration 15 give a window of
        // minutes 10 to 40 and a retry window of minutes 100 to 115. With no stored duration, the
        // first window is effectively open-ended; with no stored retry duration, the retry window
        // is empty.
        long start = prefs.getInt("survey_start_time", 0) * minute;
        long end = start + prefs.getInt("survey_duration", Integer.MAX_VALUE / 2) * minute;
        long retryStart = end + prefs.getInt("survey_retry_start_time", 0) * minute;
        long retryEnd = retryStart + prefs.getInt("survey_retry_duration", 0) * minute;
        // Both windows include their start and exclude their end.
        return (elapsed >= start && elapsed < end) || (elapsed >= retryStart && elapsed < retryEnd);
    }

    /** Where the survey's answers go: the app's server (its address is ApiClient's server setting). */
    public static final String SURVEY_URL = ApiClient.BASE_URL + "adminservice.asmx/Survey";

    /**
     * Posts the survey's answers in the background: the JSON of a SurveyBody in the form field "data". A failed
     * post is reported; nothing is retried.
     */
    public static void sendSurvey(String age, String gender, List<String> interests, Context context) {
        // The callback holds only the application context, never an Activity that may be gone when
        // it runs.
        final Context appContext = context.getApplicationContext();
        // Null answers are sent as an empty string or an empty list, never as JSON null.
        SurveyBody body = new SurveyBody(age != null ? age : "", gender != null ? gender : "",
                interests != null ? interests : Collections.<String>emptyList());
        Call<Void> call = ApiClient.INSTANCE.getApi().create(SurveyApi.class)
                .postSurvey(SURVEY_URL, CommonUtils.getRequestHeaders(appContext), new Gson().toJson(body));
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A non-2xx answer goes through onFailure, so it is reported under the same label
                // as a network error.
                if (!response.isSuccessful()) {
                    onFailure(call, new IllegalStateException("survey post answered " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ErrorReporter.report(appContext, t, "SurveyViewModel_sendSurveyToServer", NextWidgetInfo.INSTANCE);
            }
        });
    }
}
