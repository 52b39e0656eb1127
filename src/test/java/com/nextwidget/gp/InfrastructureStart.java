/*
 * Prints, without asserting, how reports travel from the app to the server and how an icon is
 * loaded. ErrorReporter.report and ReportManager.reportClick queue work for two report workers.
 * show finds that work by tag, reads each item's stored input from WorkManager's database, runs
 * the worker itself through WorkSpecs.run, and then prints what reached the server. It ends by
 * loading the header icon into a RemoteViews and printing the drawable. impressions does the same
 * for the one queued AppNextReportWorkManager input whose first URL is an impression URL.
 */
package com.nextwidget.gp;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import app.images.ImagesManager;
import app.nextwidget.NextWidgetInfo;

import com.appnext.appnextoneapkservices.reports.AppNextReportWorkManager;
import com.appnext.appnextoneapkservices.reports.exceptionReport.AppNextExceptionReportWorkManager;

import errors.ErrorReporter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.RuntimeEnvironment;

import report2.ReportManager;
import report2.WorkSpecs;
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
        // Database reads and the image load run on this thread, and each call waits with get().
        ExecutorService io = Executors.newSingleThreadExecutor();
        ErrorReporter.report(app, new IllegalStateException("a sample error"), "StartExample_show", NextWidgetInfo.INSTANCE);
        ReportManager.reportClick(app, server.url() + "/click?app=notes");
        // WorkManager enqueues asynchronously, so the pause comes before the tag queries, giving
        // the queued work time to become visible.
        Thread.sleep(1000);
        WorkManagerImpl workManager = (WorkManagerImpl) WorkManager.getInstance(app);
        for (Class<? extends androidx.work.Worker> workerClass : java.util.Arrays.asList(AppNextExceptionReportWorkManager.class, AppNextReportWorkManager.class)) {
            // WorkManager tags every request with its worker's class name, so this lists the work
            // queued for each of the two workers.
            for (WorkInfo info : workManager.getWorkInfosByTag(workerClass.getName()).get()) {
                // Reads the stored input of the work item from WorkManager's database on the io
                // thread, since Room queries are not allowed on the main thread by default.
                Data input = io.submit(() -> workManager.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString()).input).get();
                System.out.println(workerClass.getSimpleName() + " " + info.getState() + ", run here: " + WorkSpecs.run(app, workerClass, input));
            }
        }
        for (LocalAppServer.Request post : server.requestsTo(ReportEndpoints.EXCEPTION_REPORT)) {
            // Prints the "data" form field of each crash report posted to the exception endpoint.
            System.out.println("  crash report posted: " + post.form().get("data"));
        }
        System.out.println("  click reports fetched: " + server.requestsTo(ReportEndpoints.CLICK).size());

        // A platform layout that contains android.R.id.icon, used as the target for the loaded
        // image.
        RemoteViews views = new RemoteViews(app.getPackageName(), android.R.layout.activity_list_item);
        io.submit(() -> ImagesManager.factory.getInstance(app).setImageFromUrl(android.R.id.icon, views, server.url() + "/icons/header.png")).get();
        // Applying the RemoteViews inflates it into a real view tree, so the drawable that was set
        // can be read back.
        ImageView icon = views.apply(app, new FrameLayout(app)).findViewById(android.R.id.icon);
        System.out.println("Header icon loaded through Glide into a RemoteViews: " + icon.getDrawable());
        // Shut down only after the last submitted task has finished.
        io.shutdown();
    }

    /** The impression pixels the recommended-apps module queued for the apps the widget showed, sent by their worker. */
    static void impressions(LocalAppServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Data impressions = WorkSpecs.inputOf(app, AppNextReportWorkManager.class,
                input -> input.getStringArray(AppNextReportWorkManager.INPUT_DATA_URLS)[0].contains(ReportEndpoints.IMPRESSION));
        WorkSpecs.run(app, AppNextReportWorkManager.class, impressions);
        // Prints the query strings of the impression requests the server received.
        System.out.println("The apps the widget showed sent their impressions: " + server.requestsTo(ReportEndpoints.IMPRESSION).stream().map(request -> request.query).collect(java.util.stream.Collectors.toList()));
    }
}
