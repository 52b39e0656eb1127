/*
 * Defines a worker that WorkManager runs once a day, plus a nested scheduler, exposed as the
 * static scheduler field, that enqueues it. scheduleDummyWork builds a one-day periodic request
 * tagged DUMMY_WORK. It then cancels existing unique work and tagged work under that name, and
 * enqueues the new request as unique periodic work. doWork does no real task and returns success,
 * so the periodic chain keeps repeating.
 */
package com.appnext.nextwidget.DailyWatchDog;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.time.Duration;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;

public final class DailyWatchDogWorkManager extends Worker {
    public static final DailyWatchDogScheduler scheduler = new DailyWatchDogScheduler();

    public static final class DailyWatchDogScheduler {

        public final void scheduleDummyWork(Context context) {
            // Synchronizing on the scheduler instance keeps concurrent calls from interleaving
            // their cancel and enqueue steps.
            synchronized (this) {
                WorkRequest workRequest = new PeriodicWorkRequest.Builder(
                  DailyWatchDogWorkManager.class, Duration.ofDays(1L))
                  .addTag("DUMMY_WORK")
                  .build();
                Intrinsics.checkNotNullExpressionValue(workRequest, "Builder(DailyWatchDogWor\u2026                 .build()");
                PeriodicWorkRequest periodicWorkRequest = (PeriodicWorkRequest) workRequest;
                // Cancelling first means the KEEP policy below finds no live work to keep, so each
                // call replaces the schedule and restarts its one-day period.
                WorkManager.getInstance(context.getApplicationContext()).cancelUniqueWork("DUMMY_WORK");
                WorkManager.getInstance(context.getApplicationContext()).cancelAllWorkByTag("DUMMY_WORK");
                // The unique name keeps at most one periodic
                // request with this name enqueued.
                WorkManager.getInstance(context.getApplicationContext()).enqueueUniquePeriodicWork("DUMMY_WORK", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);
            }
        }
    }

    public DailyWatchDogWorkManager(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        // The null checks follow super because the constructor call must come first in Java.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerPrams");
    }

    @Override
    public final ListenableWorker.Result doWork() {
        try {
            Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
        } catch (Throwable e) {
            Log.e("AppnextLog", e.toString());
        }
        // A success result lets WorkManager schedule the next run one period later; no output data
        // is attached.
        return new ListenableWorker.Result.Success();
    }
}
