/*
 * Routes analytics events to a fixed set of listeners. The static initializer registers the server
 * reporter and then the Firebase reporter, and reportEvent calls each in that order. The main
 * reportEvent resolves a bit mask of defaults into the final field values before dispatching. The
 * overloads and aliases all end in that method. Failures are reported through ErrorReporter, never
 * thrown to the caller.
 */
package analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import coroutines.CoroutineBuildersKt;
import errors.ErrorReporter;

public final class AnalyticsManager {
    public static final AnalyticsManager instance = new AnalyticsManager();
    public static final AnalyticsManager INSTANCE = instance;
    /**
     * Static and shared by all callers; the list order is the dispatch order.
     */
    public static final ArrayList<AnalyticsListener> listeners = new ArrayList<>();

    static {
        listeners.add(new ServerAnalyticsReporter());
        listeners.add(new FirebaseAnalyticsReporter());
    }

    /**
     * Dispatch named analytics event to every listener. Each set bit of {@code defaults}
     * (0x08 and up) replaces the matching argument by its default value.
     */
    public static void reportEvent(AnalyticsManager manager,
                                   Context context,
                                   AnalyticsEventType analyticsEventType,
                                   String eventName,
                                   boolean shouldLogEventTime,
                                   String answer,
                                   int defaults) {
        // Bits 8 and 0x10 cover the two passed values. Bits 0x20, 0x40 and 0x80 pick "" over null
        // for the three fields that have no parameter. Mask 240 (0xF0) keeps the time flag,
        // empties the answer and gives "" to all three. Mask 0xE0 keeps both passed values and
        // gives "" to all three. Mask 0 keeps both values and leaves the three fields null.
        boolean logEventTime = (defaults & 8) != 0 ? false : shouldLogEventTime;
        String answerValue = (defaults & 0x10) != 0 ? "" : answer;
        String customerId = (defaults & 0x20) != 0 ? "" : null;
        String module = (defaults & 0x40) != 0 ? "" : null;
        String appPackageNameInstall = (defaults & 0x80) != 0 ? "" : null;
        try {
            // A null context stops the event before any listener sees it; only a log line records
            // it.
            if (context == null) {
                Log.e("EVENT_REPORT", "report event " + eventName + " failed due to context is null ");
                return;
            }
            try {
                // One try covers the whole loop, so a listener that throws keeps the later
                // listeners from getting that event.
                for (AnalyticsListener listener : listeners)
                    listener.track(context, analyticsEventType, eventName, logEventTime, answerValue, customerId,
                            module, appPackageNameInstall);
            } catch (Throwable listenerError) {
                ErrorReporter.instance.reportException(context, listenerError, "AnalyticsManager_dispatchAnalyticsEvent",
                        CoroutineBuildersKt.MODULE_INFO);
            }
        } catch (Throwable e) {
            ErrorReporter.instance.reportException(context, e, "AnalyticsManager_reportEvent",
                    CoroutineBuildersKt.MODULE_INFO);
        }
    }

    /** The name under which Java callers reach Kotlin's default-arguments form: the mask is in {@code defaults}. */
    public static void reportEvent$default(AnalyticsManager manager, Context context, AnalyticsEventType analyticsEventType,
                                           String eventName, boolean shouldLogEventTime, String answer, int defaults) {
        reportEvent(manager, context, analyticsEventType, eventName, shouldLogEventTime, answer, defaults);
    }

    /**
     * Same effect as the seven-argument reportEvent; the arguments pass through unchanged.
     */
    public static void logEvent(AnalyticsManager manager, Context context, AnalyticsEventType analyticsEventType,
                                String eventName, boolean shouldLogEventTime, String answer, int defaults) {
        reportEvent(manager, context, analyticsEventType, eventName, shouldLogEventTime, answer, defaults);
    }

    /** The Kotlin forms: the event time is not logged and the answer is empty unless given. */
    public static void reportEvent(Context context, AnalyticsEventType analyticsEventType, String eventName) {
        reportEvent(context, analyticsEventType, eventName, false, "");
    }

    public static void reportEvent(Context context, AnalyticsEventType analyticsEventType, String eventName, boolean shouldLogEventTime) {
        reportEvent(context, analyticsEventType, eventName, shouldLogEventTime, "");
    }

    public static void reportEvent(Context context, AnalyticsEventType analyticsEventType, String eventName, boolean shouldLogEventTime, String answer) {
        // Mask 0xE0 keeps the given time flag and answer and sets the customer id, module and
        // install package to "".
        reportEvent(instance, context, analyticsEventType, eventName, shouldLogEventTime, answer, 0xE0);
    }
}
