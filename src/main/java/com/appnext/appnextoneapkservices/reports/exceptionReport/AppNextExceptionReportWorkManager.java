package com.appnext.appnextoneapkservices.reports.exceptionReport;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.common.CommonUtils;
import app.net.ApiClient;

import report2.ReportApi;

import retrofit2.Response;

/**
 * Sends one crash report (the JSON that CrashReportCoroutine built) to the app's server, as the form field "data",
 * once the device has a network connection. Its failures are only logged: reporting them would start another
 * crash report.
 */
public final class AppNextExceptionReportWorkManager extends Worker {
    public static final String INPUT_DATA_URL = "INPUT_DATA_URL";
    public static final String INPUT_DATA_JSON = "INPUT_DATA_JSON";
    /** The crash endpoint on the app's server. The maker's own path is not in the sources; this is a placeholder. */
    public static final String EXCEPTION_REPORT_URL = ApiClient.BASE_URL + "adminservice.asmx/exceptionReport";

    public static final ExceptionReportDispatcher dispatcher = new ExceptionReportDispatcher();

    public static final class ExceptionReportDispatcher {
        public final void enqueueExceptionReport(Context context, String dataJson) {
            // The URL travels with the work, so a queued report keeps the endpoint it was enqueued
            // with.
            Data inputData = new Data.Builder()
                    .putString(INPUT_DATA_URL, EXCEPTION_REPORT_URL)
                    .putString(INPUT_DATA_JSON, dataJson)
                    .build();
            // The work stays queued until a connection exists, and it survives process death in
            // WorkManager's store.
            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AppNextExceptionReportWorkManager.class)
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .build();
            WorkManager.getInstance(context.getApplicationContext()).enqueue(request);
        }
    }

    public AppNextExceptionReportWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /** A sent report is a success whatever the server answered; only a failure to send it is. */
    @NonNull
    @Override
    public Result doWork() {
        String url = getInputData().getString(INPUT_DATA_URL);
        String dataJson = getInputData().getString(INPUT_DATA_JSON);
        // Either key missing means the request is malformed, and retrying would not fix that.
        if (url == null || dataJson == null) {
            return Result.failure();
        }
        try {
            Context context = getApplicationContext();
            ReportApi reportApi = ApiClient.INSTANCE.getApi().create(ReportApi.class);
            Response<Void> response = reportApi.postReport(url, CommonUtils.getRequestHeaders(context), dataJson).execute();
            if (!response.isSuccessful()) {
                Log.w("reportCrash", "crash report answered " + response.code());
            }
            return Result.success();
        } catch (Throwable th) {
            Log.e("reportCrash", "report crash crashed " + th);
            // failure, not retry: a report that could not be sent is dropped.
            return Result.failure();
        }
    }
}
