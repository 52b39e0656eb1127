/*
 * Receiver of analytics events; AnalyticsManager calls track on each registered listener with the
 * fields after its default mask has been applied.
 */
package analytics;

import android.content.Context;

public interface AnalyticsListener {

    void track(Context context,
               AnalyticsEventType analyticsEventType,
               String eventName,
               boolean shouldLogEventTime,
               String answer,
               String cid,
               String module,
               String appPackageNameInstall);
}
