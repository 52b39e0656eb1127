/*
 * Queues and runs the sending of report URLs with WorkManager. The dispatcher packs the URLs into
 * the work's input data under INPUT_DATA_URLS with a connected-network constraint. doWork later
 * reads them back and issues one GET per URL through ReportApi, passing any throwable to
 * ErrorReporter.
 */
package com.appnext.appnextoneapkservices.reports;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.common.CommonUtils;
import app.nextwidget.NextWidgetInfo;
import app.net.ApiClient;

import errors.ErrorReporter;

import java.util.ArrayList;
import java.util.Map;

import report2.ReportApi;

/**
 * Sends click and impression reports: a GET of each report URL, once the device has a network connection. A URL
 * that fails is reported and the others are still sent; the work then fails.
 */
public final class AppNextReportWorkManager extends Worker {
    /**
     * dispatch and doWork share this key, so both must use it for the URLs to arrive.
     */
    public static final String INPUT_DATA_URLS = "INPUT_DATA_URLS";

    public static final ReportDispatcher dispatcher = new ReportDispatcher();

    public static final class ReportDispatcher {
        /** tag, when given, tags the work so that it can be found or cancelled by it. */
        public final void dispatch(Context context, ArrayList<String> urls, String tag) {
            // The list is turned into a String array because Data stores arrays, not lists. An
            // empty list queues work that sends nothing and succeeds.
            Data inputData = new Data.Builder().putStringArray(INPUT_DATA_URLS, urls.toArray(new String[0])).build();
            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(AppNextReportWorkManager.class)
                    .setInputData(inputData)
                    .setConstraints(constraints);
            if (tag != null) {
                builder.addTag(tag);
            }
            WorkManager.getInstance(context.getApplicationContext()).enqueue(builder.build());
        }
    }

    public AppNextReportWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String[] urls = getInputData().getStringArray(INPUT_DATA_URLS);
        // With no URLs in the input, the work fails without sending anything.
        if (urls == null) {
            return Result.failure();
        }
        Context context = getApplicationContext();
        boolean allSent = true;
        ReportApi reportApi = null;
        Map<String, String> headers = null;
        for (String url : urls) {
            try {
                // The API client and headers are built lazily on the first URL and reused for the
                // rest. If building them throws, reportApi stays null and the next URL tries
                // again.
                if (reportApi == null) {
                    reportApi = ApiClient.INSTANCE.getApi().create(ReportApi.class);
                    headers = CommonUtils.getRequestHeaders(context);
                }
                // execute is synchronous, which is fine here because a Worker's doWork runs off
                // the main thread. The response status is not read, so only a thrown error counts
                // as a failed URL.
                reportApi.getReport(url, headers).execute();
            } catch (Throwable th) {
                allSent = false;
                ErrorReporter.report(context, th, "AppNextReportWorkManager_doWork", NextWidgetInfo.INSTANCE);
            }
        }
        // Example: with three URLs where the second throws, the first and third are still sent and
        // the run returns failure, which WorkManager does not retry.
        return allSent ? Result.success() : Result.failure();
    }
}
