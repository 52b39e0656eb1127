package com.appnext.appnextoneapkservices.analytics;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import r1.Worker;
import androidx.work.WorkerParameters;

import analytics.AnalyticsEventType;
import analytics.AnalyticsService;

import app.common.CommonUtils;
import app.net.ApiClient;

import errors.ErrorReporter;

import java.util.HashMap;

import retrofit2.Response;

import r1.l_2;
import r1.m_2;
import r1.s_2;

import app.nextwidget.NextWidgetInfo;

import app.worker.k_2;

import utils.TimeUtils;

public final class AppNextServerAnalyticsWorkManager extends Worker {
    public static final Enqueuer ENQUEUER = new Enqueuer();

    public static final class Enqueuer {

        public final void enqueue(Context context, AnalyticsEventType analyticsEventType, String event, boolean includeTime, String answer, String customerId, String module, String installPackageName) {
            HashMap hashMap = new HashMap();
            // Without includeTime the time field is sent as an empty string rather than left out.
            String time = includeTime ? TimeUtils.getCurrentTime() : "";
            hashMap.put("INPUT_DATA_URL", "https://service.example/adminservice.asmx/analytics");
            hashMap.put("INPUT_DATA_EVENT", event);
            hashMap.put("INPUT_DATA_TIME", time);
            hashMap.put("INPUT_DATA_ACTION", analyticsEventType.name());
            hashMap.put("INPUT_DATA_ANSWER", answer);
            hashMap.put("INPUT_DATA_PID", context.getPackageName());
            hashMap.put("INPUT_COSTUMER_ID", customerId);
            hashMap.put("INPUT_MODULE", module);
            hashMap.put("APP_PACKAGE_NAME_INSTALL", installPackageName);
            r1.b_2.a_2 constraintsBuilder = new r1.b_2.a_2();
            // The work waits until the device has a network connection.
            constraintsBuilder.a = l_2.CONNECTED;
            r1.b_2 constraints = new r1.b_2(constraintsBuilder);
            s_2.a_2<m_2.a_2, m_2> builder = new m_2.a_2(AppNextServerAnalyticsWorkManager.class);
            Data inputData = new Data(hashMap);
            Data.toByteArrayInternal(inputData);
            m_2 workRequest = builder.f(inputData).e(constraints).b();
            // The unique name is the action name plus the current millisecond, so two events of
            // the same type enqueued in the same millisecond share a name.
            k_2.g(context.getApplicationContext()).b(analyticsEventType.name() + System.currentTimeMillis(), workRequest);
        }
    }

    @Override
    public final ListenableWorker.Result doWork() {
        ListenableWorker.Result success;
        // Reading input and sending run under the worker's lock, so concurrent doWork calls on the
        // same instance do not overlap.
        synchronized (this) {
            try {
                String url = q.b.b("INPUT_DATA_URL");
                String pid = q.b.b("INPUT_DATA_PID");
                // Missing input keys become empty strings so the request always carries every
                // parameter; only url may stay null.
                if (pid == null) {
                    pid = "";
                }
                String event = q.b.b("INPUT_DATA_EVENT");
                if (event == null) {
                    event = "";
                }
                // adsId stays null when the worker has no context and is then sent as null.
                String adsId = null;
                Context context = this.p;
                if (context != null) {
                    adsId = CommonUtils.getAdsId(context);
                }
                String time = q.b.b("INPUT_DATA_TIME");
                if (time == null) {
                    time = "";
                }
                String answer = q.b.b("INPUT_DATA_ANSWER");
                if (answer == null) {
                    answer = "";
                }
                String action = q.b.b("INPUT_DATA_ACTION");
                if (action == null) {
                    action = "";
                }
                String customerId = q.b.b("INPUT_COSTUMER_ID");
                if (customerId == null) {
                    customerId = "";
                }
                String module = q.b.b("INPUT_MODULE");
                if (module == null) {
                    module = "";
                }
                String installPackageName = q.b.b("APP_PACKAGE_NAME_INSTALL");
                if (installPackageName == null) {
                    installPackageName = "";
                }
                // Without a url nothing is sent, yet the work still reports success.
                if (url != null) {
                    AnalyticsService analyticsService = ApiClient.Companion.getApi().b(AnalyticsService.class);
                    // The call blocks until the server answers; a failed status code still ends in
                    // success, and only a thrown error reaches the catch.
                    Response<Void> response = analyticsService.sendAnalytics(url, CommonUtils.getRequestHeaders(this.p), pid, event, adsId, time, answer, action, customerId, module, installPackageName).execute();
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
                ErrorReporter.Companion.report(this.p, error, "AppNextServerAnalyticsWorkManager_onStartJob", NextWidgetInfo.INSTANCE);
                success = new ListenableWorker.Result.Failure();
            }
        }
        return success;
    }

    public AppNextServerAnalyticsWorkManager(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }
}
