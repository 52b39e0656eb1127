package analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import m9.c_2;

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
        // The reporter builds a bundle from the type and answer only. The cid, module and
        // appPackageNameInstall values are not sent to Firebase.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        c_2 bundleBuilder = new c_2(8);
        bundleBuilder.g("analyticsEventType", analyticsEventType.name());
        bundleBuilder.g("answer", answer);

        // The time parameter is added only when requested, so events can differ in their parameter
        // set.
        if (shouldLogEventTime) {
            bundleBuilder.g("time", TimeUtils.getCurrentTime());
        }

        firebaseAnalytics.logEvent(eventName, bundleBuilder.p);
    }
}
