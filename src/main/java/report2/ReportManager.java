/*
 * Static entry point that passes click and impression reports to every registered Reporter and
 * launches crash reporting in the background. The reporters list gets a single AppNextReporter in
 * the static initializer. reportClick and reportImpressionList loop over the list and send any
 * exception to ErrorReporter. reportCrash starts a CrashReportCoroutine on GlobalScope and only
 * logs a failure to launch it.
 */
package report2;

import android.content.Context;
import android.util.Log;

import coroutines.CoroutineBuildersKt;

import errors.ErrorReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;
import app.nextwidget.NextWidgetInfo;

public final class ReportManager {
    public static final ReportManager INSTANCE = new ReportManager();
    /**
     * Shared by all the static report methods; in this code it is only added to during class
     * initialization.
     */
    public static final ArrayList reporters = new ArrayList<>();

    static {
        reporters.add(new AppNextReporter());
    }

    public static void reportClick(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Iterator it = reporters.iterator();
            while (it.hasNext()) {
                ((Reporter) it.next()).reportClick(context, url, null);
            }
        } catch (Throwable th) {
            ErrorReporter.INSTANCE.report(context, th, "ReportManager_reportClick", NextWidgetInfo.INSTANCE);
        }
    }

    public static void reportImpressionList(Context context, List list) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Iterator it = reporters.iterator();
            while (it.hasNext()) {
                Reporter reporter = (Reporter) it.next();
                // An empty list skips every reporter. A null list throws NullPointerException
                // here, and the catch below passes it to ErrorReporter.
                if (!list.isEmpty()) {
                    reporter.reportImpressionList(context, list, null);
                }
            }
        } catch (Throwable th) {
            ErrorReporter.INSTANCE.report(context, th, "reportImpressionList", NextWidgetInfo.INSTANCE);
        }
    }

    public final void reportCrash(Context context, Throwable th, String apiCall, ModuleInfo moduleInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(th, "throwable");
        Intrinsics.checkNotNullParameter(moduleInfo, "moduleInfo");
        try {
            // The report is built inside the coroutine, so this method can return before the
            // report exists. Errors while building the report are logged by the coroutine itself,
            // not caught here.
            CoroutineBuildersKt.launch(GlobalScope.INSTANCE, null, new CrashReportCoroutine(apiCall, context, moduleInfo, th, null), 3);
        } catch (Throwable th2) {
            Log.e("reportCrash", "report crash crashed " + th2);
        }
    }
}
