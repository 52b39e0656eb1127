/*
 * Sends click and impression URLs to the AppNext report work manager's dispatcher. Both entry
 * points build a new ArrayList and share dispatchReport. That method catches any Throwable from
 * dispatching and passes it to ErrorReporter, so a reporting failure never reaches the caller.
 */
package report2;

import android.content.Context;

import com.appnext.appnextoneapkservices.reports.AppNextReportWorkManager;

import app.nextwidget.NextWidgetInfo;

import errors.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppNextReporter implements Reporter {

    @Override
    public final void reportClick(Context context, String url, String tag) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A click is sent as a one-element list, so single and batched URLs reach the dispatcher
        // in the same form.
        ArrayList arrayList = new ArrayList();
        arrayList.add(url);
        dispatchReport(context, arrayList, tag);
    }

    @Override
    public final void reportImpressionList(Context context, List<String> urls, String tag) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Copying the list means later changes to the caller's list do not alter the list handed
        // to the dispatcher.
        dispatchReport(context, new ArrayList<>(urls), tag);
    }

    public final void dispatchReport(Context context, ArrayList<String> urls, String tag) {
        try {
            AppNextReportWorkManager.dispatcher.dispatch(context, urls, tag);
        } catch (Throwable th) {
            ErrorReporter.reportException(context, th, "AppNextReport_dispatchReport", NextWidgetInfo.INSTANCE);
        }
    }

}
