/*
 * Runs a background job that reloads the daily fitness widget data, and schedules and inspects
 * that job through WorkManager. WorkScheduler.schedule replaces any earlier copy with one periodic
 * request tagged TAG_WORKER. Each run calls FitnessWidgetManager.loadDaily, and isWorkPending
 * looks up work under the same tag.
 */
package com.appnext.nextwidget.modules.daily_activity.services;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import errors.ErrorReporter;

import app.fitness.FitnessWidgetManager;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import app.nextwidget.NextWidgetInfo;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.WorkManager;

public final class UpdateFitnessWorkManager extends Worker {
    public static final WorkScheduler SCHEDULER = new WorkScheduler();
    /** The same scheduler, under the name the widget module uses. */
    public static final WorkScheduler scheduler = SCHEDULER;

    public UpdateFitnessWorkManager(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // doWork runs on WorkManager's background executor, so loadDaily is called synchronously
        // and the result is returned only after it finishes.
        FitnessWidgetManager.INSTANCE.loadDaily(getApplicationContext());

        // Success is returned unconditionally, and the periodic request then simply waits for its
        // next interval.
        return new ListenableWorker.Result.Success();
    }

    public static final class WorkScheduler {
        // work tags are used to cancel/re-schedule work
        private static final String TAG_WORKER = "UpdateFitnessWorkManager_tag";

        public final void schedule(Context context) {
            synchronized (this) {
                // Fifteen minutes is WorkManager's minimum periodic interval; a shorter value
                // would be raised to it.
                PeriodicWorkRequest jobRequest = new PeriodicWorkRequest.Builder(
                        UpdateFitnessWorkManager.class,
                        Duration.ofMillis(
                                15 * (DateUtils.MINUTE_IN_MILLIS)
                        )
                )
                        .addTag(TAG_WORKER)
                        .build();

                // Cancelling by unique name and then by tag also removes tagged work that was
                // enqueued under another name, before the REPLACE enqueue. The scheduler's lock
                // stops two schedule calls from interleaving these steps.
                WorkManager.getInstance(context.getApplicationContext()).cancelUniqueWork(TAG_WORKER);
                WorkManager.getInstance(context.getApplicationContext()).cancelAllWorkByTag(TAG_WORKER);
                // The tag doubles as the unique work name.
                WorkManager.getInstance(context.getApplicationContext()).enqueueUniquePeriodicWork(
                        TAG_WORKER,
                        ExistingPeriodicWorkPolicy.REPLACE,
                        jobRequest
                );
            }
        }

        public final boolean isWorkPending(Context context) {
            try {
                WorkManager workManager = WorkManager.getInstance(context);
                boolean isPending = false;

                List<WorkInfo> statuses = Collections.emptyList();
                try {
                    // get() blocks the calling thread until WorkManager's lookup completes, so
                    // this method blocks its caller.
                    statuses = workManager.getWorkInfosByTag(TAG_WORKER).get();
                } catch (ExecutionException | InterruptedException e) {
                    // a failed lookup counts as no pending work
                }

                // only RUNNING, ENQUEUED or BLOCKED states mean that work is pending
                for (WorkInfo workInfo : statuses) {
                    WorkInfo.State state = workInfo.getState();
                    isPending = state == WorkInfo.State.RUNNING
                            || state == WorkInfo.State.ENQUEUED
                            || state == WorkInfo.State.BLOCKED;
                    // break if we found pending work
                    if (isPending) {
                        break;
                    }
                }

                // The loop stops at the first pending state, so one pending entry is enough:
                // [SUCCEEDED, ENQUEUED] gives true, while an empty list or [CANCELLED] gives
                // false.
                return isPending;
            } catch (Throwable t) {
                // Any other error is reported under this label and treated as no pending work.
                ErrorReporter.Companion.report(context, t, "cancelUpdateRepeatingService_isUpdateRepeatingServicePending", NextWidgetInfo.INSTANCE);
                return false;
            }
        }
    }
}
