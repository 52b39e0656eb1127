/*
 * Queues one analytics report per call as a WorkManager job and sends it to a server when the job
 * runs. Enqueuer.enqueue packs the event fields into the job's input Data under string keys,
 * requires a network connection and enqueues the job under a unique name. doWork reads the same
 * keys back, turns missing values into empty strings, adds the advertising id and request headers,
 * and sends everything synchronously through a Retrofit service. The keys written in enqueue and
 * read in doWork must match exactly, or a field silently arrives empty.
 */
package com.appnext.appnextoneapkservices.analytics;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import analytics.AnalyticsEventType;
import analytics.AnalyticsService;

import app.common.CommonUtils;
import app.net.ApiClient;

import errors.ErrorReporter;

import java.util.HashMap;

import retrofit2.Response;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import app.nextwidget.NextWidgetInfo;

import androidx.work.WorkManager;

import utils.TimeUtils;

public final class AppNextServerAnalyticsWorkManager extends Worker {
    /**
     * Shared entry point for queuing reports; it holds no state of its own.
     */
    public static final Enqueuer ENQUEUER = new Enqueuer();

    public static final class Enqueuer {

        /**
         * When includeTime is false the time field is stored as an empty string, and the event
         * type's name serves both as the action field and as the prefix of the unique work name.
         */
        public final void enqueue(Context context, AnalyticsEventType analyticsEventType, String event, boolean includeTime, String answer, String customerId, String module, String installPackageName) {
            HashMap hashMap = new HashMap();
            String time = includeTime ? TimeUtils.getCurrentTime() : "";
            // The target URL travels inside the input data; doWork skips the request entirely if
            // this key is absent.
            hashMap.put("INPUT_DATA_URL", "https://service.example/adminservice.asmx/analytics");
            hashMap.put("INPUT_DATA_EVENT", event);
            hashMap.put("INPUT_DATA_TIME", time);
            hashMap.put("INPUT_DATA_ACTION", analyticsEventType.name());
            hashMap.put("INPUT_DATA_ANSWER", answer);
            hashMap.put("INPUT_DATA_PID", context.getPackageName());
            hashMap.put("INPUT_COSTUMER_ID", customerId);
            hashMap.put("INPUT_MODULE", module);
            hashMap.put("APP_PACKAGE_NAME_INSTALL", installPackageName);
            Constraints.Builder constraintsBuilder = new Constraints.Builder();
            // The job stays pending until the device has a connected network.
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
            Constraints constraints = constraintsBuilder.build();
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(AppNextServerAnalyticsWorkManager.class);
            Data inputData = new Data(hashMap);
            Data.toByteArrayInternal(inputData);
            OneTimeWorkRequest workRequest = builder.setInputData(inputData).setConstraints(constraints).build();
            // The unique name is the type name plus the current milliseconds, for example type
            // CLICK at 1000 ms gives CLICK1000, so KEEP only drops a second request with the same
            // type queued in that same millisecond.
            WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(analyticsEventType.name() + System.currentTimeMillis(), ExistingWorkPolicy.KEEP, workRequest);
        }
    }

    /**
     * Returns Success whenever nothing throws, even for a non-successful HTTP response or a
     * missing URL; any thrown error is reported and turned into Failure, so neither outcome leads
     * WorkManager to retry.
     */
    @Override
    public final ListenableWorker.Result doWork() {
        ListenableWorker.Result success;
        synchronized (this) {
            try {
                String url = getInputData().getString("INPUT_DATA_URL");
                String pid = getInputData().getString("INPUT_DATA_PID");
                if (pid == null) {
                    pid = "";
                }
                String event = getInputData().getString("INPUT_DATA_EVENT");
                if (event == null) {
                    event = "";
                }
                // Stays null when there is no application context and is then passed to the
                // request unchanged.
                String adsId = null;
                Context context = getApplicationContext();
                if (context != null) {
                    adsId = CommonUtils.getAdsId(context);
                }
                String time = getInputData().getString("INPUT_DATA_TIME");
                if (time == null) {
                    time = "";
                }
                String answer = getInputData().getString("INPUT_DATA_ANSWER");
                if (answer == null) {
                    answer = "";
                }
                String action = getInputData().getString("INPUT_DATA_ACTION");
                if (action == null) {
                    action = "";
                }
                String customerId = getInputData().getString("INPUT_COSTUMER_ID");
                if (customerId == null) {
                    customerId = "";
                }
                String module = getInputData().getString("INPUT_MODULE");
                if (module == null) {
                    module = "";
                }
                String installPackageName = getInputData().getString("APP_PACKAGE_NAME_INSTALL");
                if (installPackageName == null) {
                    installPackageName = "";
                }
                // Without a URL no request is sent, yet the result below is still Success.
                if (url != null) {
                    AnalyticsService analyticsService = ApiClient.Companion.getApi().create(AnalyticsService.class);
                    // execute() blocks on the worker's background thread; network and parsing
                    // errors thrown here fall into the outer catch.
                    Response<Void> response = analyticsService.sendAnalytics(url, CommonUtils.getRequestHeaders(getApplicationContext()), pid, event, adsId, time, answer, action, customerId, module, installPackageName).execute();
                    if (response.isSuccessful()) {
                        try {
                            // response logging is off (SHOW_LOGS is false)
                        } catch (Throwable logError) {
                            Log.e("AnalyticsLog", logError.toString());
                        }
                    } else {
                        try {
                            // response logging is off (SHOW_LOGS is false)
                        } catch (Throwable logError) {
                            Log.e("AnalyticsLog", logError.toString());
                        }
                    }
                }
                success = new ListenableWorker.Result.Success();
            } catch (Throwable error) {
                // Any error from reading input, building the client or sending the request is
                // reported under this fixed tag before the job is marked failed.
                ErrorReporter.Companion.report(getApplicationContext(), error, "AppNextServerAnalyticsWorkManager_onStartJob", NextWidgetInfo.INSTANCE);
                success = new ListenableWorker.Result.Failure();
            }
        }
        return success;
    }

    /**
     * WorkManager constructs the worker itself, and the parameters carry the input data that
     * enqueue set.
     */
    public AppNextServerAnalyticsWorkManager(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }
}
