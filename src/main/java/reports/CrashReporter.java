package reports;

import android.content.Context;

import report2.ReportManager;

/** The click report (report2.ReportManager.reportClick) under the name the recommended-apps receiver calls. */
public final class CrashReporter {
    private CrashReporter() {
    }

    public static void sendClickReport(Context context, String url) {
        ReportManager.reportClick(context, url);
    }
}
