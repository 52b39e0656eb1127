/*
 * A periodic background job that refreshes the widget's module list and settings from a remote
 * offers API and then refreshes the widgets. doWork runs at most once per ten minutes, using a
 * timestamp kept in the widget_module_prefs store. It fetches the modules, saves them through
 * WidgetStructureManager, and compares the module-type list before and after saving. That result
 * goes to setDataReady, which marks data ready and then either rebuilds the widgets or updates
 * their modules. The nested scheduler classes enqueue, query and cancel this job through
 * WorkManager under one tag and unique name.
 */
package com.appnext.nextwidget.repositories.server;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import api.OfferWidgetApi;

import androidx.work.WorkInfo;

import java.util.concurrent.Future;

import app.common.CommonUtils;

import errors.ErrorReporter;

import app.nextwidget.NextWidgetInfo;

import java.time.Duration;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import app.net.ApiClient;

import widget.PrefsManager;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;

import androidx.work.WorkManager;

import state.AppState;

import widget2.AppSettings;
import widget2.WidgetModulesManager;
import widget2.WidgetStructureManager;

public final class UpdateWidgetModulesSettingsWorkManager extends Worker {


    /**
     * Every path returns a Result: Success when skipped by the throttle or after saving data, and
     * Failure on an unsuccessful response or any thrown error, which is reported first.
     */
    @Override
    public final Result doWork() {
        try {
            AppState.active = true;

            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            PrefsManager prefsManager = PrefsManager.Companion.getInstance(applicationContext);

            // Stays null when the preferences manager or store is unavailable, and that counts the
            // same as never having updated.
            final Long lastUpdate;

            if (prefsManager != null) {
                // All throttle state lives in the widget_module_prefs store, which setDataReady
                // also writes to.
                SharedPreferences preferences = prefsManager.getPreferences("widget_module_prefs");
                if (preferences != null) {
                    lastUpdate = preferences.getLong("modules_last_update_time", 0L);
                } else {
                    lastUpdate = null;
                }
            } else {
                lastUpdate = null;
            }

            // Worked example: a last update at 1,000,000 ms gives 1,000,000 + 600,000 = 1,600,000.
            // With now at 1,500,000 that is past now, so the run is skipped. A null or 0 timestamp
            // always allows the update.
            boolean timeToUpdate = lastUpdate != null && lastUpdate != 0L ?
                    (lastUpdate + 10 * 60 * 1000 <= System.currentTimeMillis()) : true;

            if (timeToUpdate) {
                try {
                    ErrorReporter.instance.flush();
                } catch (Throwable flushError) {
                    Log.e("WidgetLog", flushError.toString());
                }

                Context applicationContext2 = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
                PrefsManager prefsManager1 = PrefsManager.Companion.getInstance(applicationContext2);
                if (prefsManager1 != null) {
                    // The timestamp is written before the request is made, so a failed or throwing
                    // request still holds off the next fetch for ten minutes.
                    SharedPreferences.Editor editor = prefsManager1.getEditor("widget_module_prefs");
                    if (editor != null) {
                        SharedPreferences.Editor updatedEditor = editor.putLong("modules_last_update_time", System.currentTimeMillis());
                        if (updatedEditor != null) {
                            // commit writes synchronously, so the new time is stored before the
                            // network call starts.
                            updatedEditor.commit();
                        }
                    }
                }

                try {
                    // The client, headers, language and advertising id are all gathered inside
                    // this try, so a failure in any of them is reported and handled like a request
                    // error.
                    OfferWidgetApi retrofit = ApiClient.INSTANCE.getApi().create(OfferWidgetApi.class);

                    Context applicationContext3 = getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext3, "applicationContext");
                    Map headers = CommonUtils.getRequestHeaders(applicationContext3);
                    String lang = Locale.getDefault().getLanguage();
                    Intrinsics.checkNotNullExpressionValue(lang, "getDefault().language");
                    Context applicationContext5 = getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext5, "applicationContext");
                    String adsId = CommonUtils.getAdsId(applicationContext5);
                    Intrinsics.checkNotNullExpressionValue(Boolean.TRUE, "GAME_SUPPORT");
                    final boolean showGames = true;
                    // execute() blocks this worker's background thread until a response or an
                    // exception arrives; exceptions go to the catch below.
                    Response response = retrofit.fetchWidgetModules("https://offers.example/OfferWidgetApi.aspx", headers, "YOUR_APP_ID", lang, adsId, showGames).execute();
                    Intrinsics.checkNotNullExpressionValue(response, "call.execute()");
                    // An unsuccessful response skips all saving and leaves the stored modules and
                    // settings as they were.
                    if (!response.isSuccessful()) {
                        try {
                            ErrorReporter.instance.flush();
                        } catch (Throwable flushError) {
                            Log.e("WidgetLog", flushError.toString());
                        }
                        return new Result.Failure();
                    } else {
                        // The body may be null; settings are still saved with a null argument,
                        // while modules are saved only when a body exists.
                        WidgetModulesSettingsResult data = (WidgetModulesSettingsResult) response.body();
                        Context applicationContext6 = getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext6, "applicationContext");
                        WidgetStructureManager.saveModuleValues(applicationContext6, data != null ? data.getSettingsWidget() : null);
                        Context applicationContext7 = getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext7, "applicationContext");
                        // The type list is captured as a string before saving and again after, so
                        // the two snapshots show whether saving changed it.
                        String typesBefore = WidgetStructureManager.getModulesTypesList(applicationContext7);
                        if (data != null) {
                            WidgetStructureManager.saveModules(getApplicationContext(), data.getModules());
                        }

                        Context applicationContext8 = getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext8, "applicationContext");
                        String typesAfter = WidgetStructureManager.getModulesTypesList(applicationContext8);

                        try {
                            ErrorReporter.instance.flush();
                        } catch (Throwable flushError) {
                            Log.e("WidgetLog", flushError.toString());
                        }

                        // TextUtils.equals treats two nulls as equal, so a rebuild is requested
                        // only when the type-list string actually changed; settings are persisted
                        // before the widgets are refreshed.
                        boolean isRebuildNeeded = !TextUtils.equals(typesBefore, typesAfter);
                        ((AppSettings) AppSettings.serviceLocator.get(getApplicationContext()))
                                .persist();
                        setDataReady(isRebuildNeeded);
                        return new Result.Success();
                    }
                } catch (Throwable requestError) {
                    // Any error from building the client through saving is reported under its own
                    // tag and turns the run into Failure; the timestamp written above is kept.
                    ErrorReporter.instance.reportError(getApplicationContext(), requestError, "UpdateWidgetModulesSettingsJobService_onStartJob", NextWidgetInfo.INSTANCE);
                    return new Result.Failure();
                }
            } else {
                try {
                    Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
                } catch (Throwable logError) {
                    Log.e("WidgetLog", logError.toString());
                }

                // A throttled run counts as Success, so WorkManager records no failure for it.
                return new Result.Success();
            }
        } catch (Throwable t) {
            // Outer guard for anything thrown outside the request block, such as while reading
            // preferences.
            ErrorReporter.instance.reportError(getApplicationContext(), t, "UpdateWidgetModulesSettingsWorkManager_onStartJob", NextWidgetInfo.INSTANCE);
            return new Result.Failure();
        }
    }

    /**
     * Marks data as ready in preferences, then refreshes the widgets. It calls handleUpdate when
     * the caller saw the module types change or when is_error_showing is set; otherwise it calls
     * updateAllModules.
     */
    public final void setDataReady(boolean isRebuildNeeded) {
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        Log.d("ZZZ0", "setDataReady");
        PrefsManager prefsManager = PrefsManager.Companion.getInstance(applicationContext);
        if (prefsManager != null) {
            SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
            if (editor != null) {
                // Set to true on every call, whatever the rebuild decision.
                SharedPreferences.Editor updatedEditor = editor.putBoolean("is_data_ready", true);
                if (updatedEditor != null) {
                    updatedEditor.commit();
                }
            }
        }

        // Read back from the same store written above; a missing manager or store counts as no
        // error showing.
        PrefsManager prefsManager2 = PrefsManager.Companion.getInstance(this.getApplicationContext());
        boolean isErrorShowing;
        if (prefsManager2 != null) {
            SharedPreferences preferences = prefsManager2.getPreferences("widget_module_prefs");
            if (preferences != null) {
                isErrorShowing = preferences.getBoolean("is_error_showing", false);
            } else {
                isErrorShowing = false;
            }
        } else {
            isErrorShowing = false;
        }

        // A widget currently showing an error gets a full rebuild even when the module types are
        // unchanged.
        if (isErrorShowing) {
            isRebuildNeeded = true;
        }

        try {
            Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
        } catch (Throwable t) {
            Log.e("WidgetLog", t.toString());
        }

        // Refresh failures are reported but not rethrown, so doWork still returns Success after
        // the data was saved.
        try {
            if (isRebuildNeeded) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.getApplicationContext());
                WidgetModulesManager.handleUpdate(this.getApplicationContext(), appWidgetManager);
            } else {
                WidgetModulesManager modulesManager = WidgetModulesManager.Companion;
                Context applicationContext2 = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
                modulesManager.updateAllModules(applicationContext2);
            }
        } catch (Throwable t) {
            ErrorReporter.instance.reportError(this.getApplicationContext(), t, "UpdateWidgetModulesSettingsWorkManager_sendUpdate", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * Stateless helpers over WorkManager keyed by TAG_WORKER, which serves as both the tag and the
     * unique-work name.
     */
    public static class RepeatingServiceScheduler {

        /**
         * Returns true when any work with the tag is running, enqueued or blocked. A failed or
         * interrupted lookup leaves the list empty and so gives false, and any other error is
         * reported and also gives false.
         */
        public final boolean isUpdateRepeatingServicePending(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            try {
                try {
                    Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
                } catch (Throwable logError) {
                    Log.e("WidgetLog", logError.toString());
                }

                WorkManager instance = WorkManager.getInstance(context);
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
                Future<List<WorkInfo>> statuses = instance.getWorkInfosByTag(TAG_WORKER);
                Intrinsics.checkNotNullExpressionValue(statuses, "instance.getWorkInfosByTag(TAG_WORKER)");
                List workInfoList = Collections.emptyList();
                Intrinsics.checkNotNullExpressionValue(workInfoList, "emptyList()");
                try {
                    // get() blocks the calling thread until WorkManager has looked up the tagged
                    // work.
                    Object result = statuses.get();
                    Intrinsics.checkNotNullExpressionValue(result, "statuses.get()");
                    workInfoList = (List) result;
                } catch (ExecutionException | InterruptedException e) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
                    } catch (Throwable logError) {
                        Log.e("WidgetLog", logError.toString());
                    }
                }

                boolean running = false;
                Iterator iterator = workInfoList.iterator();

                while (true) {
                    // pending as soon as any tagged work is running, queued or blocked
                    while (iterator.hasNext()) {
                        WorkInfo workInfo = (WorkInfo) iterator.next();
                        WorkInfo.State state = workInfo.getState();
                        Intrinsics.checkNotNullExpressionValue(state, "workInfo.state");
                        if (state == WorkInfo.State.RUNNING || state == WorkInfo.State.ENQUEUED || state == WorkInfo.State.BLOCKED) {
                            running = true;
                        }
                    }

                    try {
                        Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
                        return running;
                    } catch (Throwable logError) {
                        Log.e("WidgetLog", logError.toString());
                        return running;
                    }
                }
            } catch (Throwable t) {
                ErrorReporter.instance.reportError(context, t, "isUpdateRepeatingServicePending", NextWidgetInfo.INSTANCE);
                return false;
            }
        }

        /**
         * Schedules this worker as periodic work that needs a connected network. It repeats every
         * delayInMinutesFirstRun minutes, with a floor of 15, and errors are logged rather than
         * thrown.
         */
        public final void scheduleUpdateRepeatingService(Context context, int delayInMinutesFirstRun) {
            Intrinsics.checkNotNullParameter(context, "context");

            int realDelayMillis;
            try {
                try {
                    Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
                } catch (Throwable logError) {
                    Log.e("WidgetLog", logError.toString());
                }

                // Clamped to WorkManager's 15-minute minimum periodic interval: 5 gives 15 × 60 ×
                // 1000 = 900,000 ms, while 30 gives 1,800,000 ms.
                realDelayMillis = (delayInMinutesFirstRun < 15 ? 15 : delayInMinutesFirstRun) * 60 * 1000;
                Constraints.Builder constraintsBuilder = new Constraints.Builder();
                // The job runs only while a network connection is available, since each run makes
                // a network request.
                constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
                Constraints constraints = constraintsBuilder.build();
                WorkRequest workRequest = new PeriodicWorkRequest.Builder(UpdateWidgetModulesSettingsWorkManager.class, Duration.ofMillis(realDelayMillis)).addTag(TAG_WORKER).setConstraints(constraints).build();
                Intrinsics.checkNotNullExpressionValue(workRequest, "Builder(\n               \u2026ints(constraints).build()");
                PeriodicWorkRequest updateWidgetModulesWork = (PeriodicWorkRequest) workRequest;
                // Existing tagged work is cancelled and then the unique work is enqueued with
                // KEEP, so at most one periodic request with this tag remains.
                WorkManager.getInstance(context.getApplicationContext()).cancelUniqueWork(TAG_WORKER);
                WorkManager.getInstance(context.getApplicationContext()).cancelAllWorkByTag(TAG_WORKER);
                WorkManager.getInstance(context.getApplicationContext()).enqueueUniquePeriodicWork(TAG_WORKER, ExistingPeriodicWorkPolicy.KEEP, updateWidgetModulesWork);
            } catch (Throwable t) {
                ErrorReporter.logError(context, t, "scheduleUpdateRepeatingService", NextWidgetInfo.INSTANCE);
            }
        }

        /**
         * Removes both the unique work and any other work carrying the tag; errors are reported,
         * not thrown.
         */
        public final void cancelUpdateRepeatingService(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            try {
                try {
                    Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
                } catch (Throwable logError) {
                    Log.e("WidgetLog", logError.toString());
                }

                WorkManager.getInstance(context.getApplicationContext()).cancelUniqueWork(TAG_WORKER);
                WorkManager.getInstance(context.getApplicationContext()).cancelAllWorkByTag(TAG_WORKER);
            } catch (Throwable t) {
                ErrorReporter.instance.reportError(context, t, "cancelUpdateRepeatingService", NextWidgetInfo.INSTANCE);
            }
        }
    }

    /**
     * Shared scheduler instance; Companion adds nothing, so it offers the same methods as
     * Scheduler.
     */
    public final static UpdateWidgetModulesSettingsWorkManager.Companion scheduler = new UpdateWidgetModulesSettingsWorkManager.Companion();

    /** The scheduler under the names the configuration activity uses. */
    public static class Scheduler extends RepeatingServiceScheduler {
        public final boolean isScheduled(Context context) {
            return isUpdateRepeatingServicePending(context);
        }

        public final void scheduleUpdate(Context context, int refreshRateMinutes) {
            scheduleUpdateRepeatingService(context, refreshRateMinutes);
        }
    }

    /** The scheduler under the name the modules manager uses. */
    public static final class Companion extends Scheduler {
    }

    /**
     * Used as both the work tag and the unique work name, so scheduling, querying and cancelling
     * must all use this same string.
     */
    private final static String TAG_WORKER = "UpdateWidgetModulesSettingsWorkManager_tag";


    /**
     * WorkManager builds the worker through this constructor, passing the app context and the run
     * parameters.
     */
    public UpdateWidgetModulesSettingsWorkManager(Context context, WorkerParameters workerPrams) {
        super(context, workerPrams);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerPrams, "workerPrams");
    }


}
