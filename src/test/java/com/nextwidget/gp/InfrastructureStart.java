package com.nextwidget.gp;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import app.images.ImagesManager;
import app.nextwidget.NextWidgetInfo;

import com.appnext.appnextoneapkservices.reports.AppNextReportWorkManager;
import com.appnext.appnextoneapkservices.reports.exceptionReport.AppNextExceptionReportWorkManager;

import errors.ErrorReporter;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.RuntimeEnvironment;

import reports.CrashReporter;
import server.LocalAppServer;
import server.ReportEndpoints;

/**
 * The start's infrastructure part: an error becomes a crash report and a click a click report, each queued for
 * WorkManager (whose network constraint Robolectric does not meet, so each worker is run here with its queued
 * input), and the header icon is loaded from the server stand-in into a RemoteViews.
 */
final class InfrastructureStart {
    private InfrastructureStart() {
    }

    static void show(LocalAppServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ExecutorService io = Executors.newSingleThreadExecutor();
        ErrorReporter.report(app, new IllegalStateException("a sample error"), "StartExample_show", NextWidgetInfo.INSTANCE);
        CrashReporter.sendClickReport(app, server.url() + "/click?app=notes");
        Thread.sleep(1000);
        WorkManagerImpl workManager = (WorkManagerImpl) WorkManager.getInstance(app);
        for (Class<? extends androidx.work.Worker> workerClass : java.util.Arrays.asList(AppNextExceptionReportWorkManager.class, AppNextReportWorkManager.class)) {
            for (WorkInfo info : workManager.getWorkInfosByTag(workerClass.getName()).get()) {
                Data input = io.submit(() -> workManager.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString()).input).get();
                WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                        new WorkerParameters.RuntimeExtras(), 0, io, null, null, null, null);
                androidx.work.Worker worker = workerClass.getConstructor(android.content.Context.class, WorkerParameters.class).newInstance(app, parameters);
                System.out.println(workerClass.getSimpleName() + " " + info.getState() + ", run here: " + io.submit(worker::doWork).get());
            }
        }
        for (LocalAppServer.Request post : server.requestsTo(ReportEndpoints.EXCEPTION_REPORT)) {
            System.out.println("  crash report posted: " + post.form().get("data"));
        }
        System.out.println("  click reports fetched: " + server.requestsTo(ReportEndpoints.CLICK).size());

        RemoteViews views = new RemoteViews(app.getPackageName(), android.R.layout.activity_list_item);
        io.submit(() -> ImagesManager.factory.getInstance(app).setImageFromUrl(android.R.id.icon, views, server.url() + "/icons/header.png")).get();
        ImageView icon = views.apply(app, new FrameLayout(app)).findViewById(android.R.id.icon);
        System.out.println("Header icon loaded through Glide into a RemoteViews: " + icon.getDrawable());
        io.shutdown();
    }

    /** The impression pixels the recommended-apps module queued for the apps the widget showed, sent by their worker. */
    static void impressions(LocalAppServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ExecutorService io = Executors.newSingleThreadExecutor();
        WorkManagerImpl workManager = (WorkManagerImpl) WorkManager.getInstance(app);
        for (WorkInfo info : workManager.getWorkInfosByTag(AppNextReportWorkManager.class.getName()).get()) {
            Data input = io.submit(() -> workManager.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString()).input).get();
            if (input.getStringArray(AppNextReportWorkManager.INPUT_DATA_URLS)[0].contains(ReportEndpoints.IMPRESSION)) {
                WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                        new WorkerParameters.RuntimeExtras(), 0, io, null, null, null, null);
                io.submit(new AppNextReportWorkManager(app, parameters)::doWork).get();
            }
        }
        System.out.println("The apps the widget showed sent their impressions: " + server.requestsTo(ReportEndpoints.IMPRESSION).stream().map(request -> request.query).collect(java.util.stream.Collectors.toList()));
        io.shutdown();
    }
}
