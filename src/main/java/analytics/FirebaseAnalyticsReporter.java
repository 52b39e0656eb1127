/*
 * Sends each event to Firebase Analytics under eventName, with the type name and the answer as
 * parameters. The current time is added only when shouldLogEventTime is set. The customer id,
 * module and install package are not sent.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import utils.TimeUtils;

public final class FirebaseAnalyticsReporter implements AnalyticsListener {
    @Override
    public final void track(
            Context context,
            AnalyticsEventType analyticsEventType,
            String eventName, boolean shouldLogEventTime,
            String answer,
            String cid,
            String module,
            String appPackageNameInstall) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The 8 is only an initial capacity; the bundle grows if needed.
        Bundle params = new Bundle(8);
        params.putString("analyticsEventType", analyticsEventType.name());
        params.putString("answer", answer);

        if (shouldLogEventTime) {
            params.putString("time", TimeUtils.getCurrentTime());
        }

        firebaseAnalytics.logEvent(eventName, params);
    }
}
