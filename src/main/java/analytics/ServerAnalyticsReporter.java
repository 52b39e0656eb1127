/*
 * Passes every field of an event unchanged to the server analytics work enqueuer. An enqueue
 * failure is logged with the "logEvent" tag inside track, so it never reaches the dispatch loop in
 * AnalyticsManager. The Firebase reporter registered after this one still gets the event.
 */
package analytics;

import android.content.Context;

import com.appnext.appnextoneapkservices.analytics.AppNextServerAnalyticsWorkManager;

import coroutines.CoroutineBuildersKt;
import errors.ErrorReporter;

public final class ServerAnalyticsReporter implements AnalyticsListener {
    @Override
    public final void track(final Context context,
                      final AnalyticsEventType analyticsEventType,
                      final String eventName,
                      final boolean shouldLogEventTime,
                      final String answer,
                      final String customerId,
                      final String moduleName,
                      final String appPackageNameInstall) {
        try {
            AppNextServerAnalyticsWorkManager.ENQUEUER.enqueue(context,
                    analyticsEventType,
                    eventName,
                    shouldLogEventTime,
                    answer,
                    customerId,
                    moduleName,
                    appPackageNameInstall);
        } catch (Throwable e) {
            ErrorReporter.logException(context, e, "logEvent", CoroutineBuildersKt.MODULE_INFO);
        }
    }
}
