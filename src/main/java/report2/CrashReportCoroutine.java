package report2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutines.SuspendBlock;

import com.appnext.appnextoneapkservices.reports.exceptionReport.AppNextExceptionReportWorkManager;

import com.google.gson.Gson;

import app.common.CommonUtils;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import report.CrashReport;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

// Coroutine that builds a crash report and enqueues it
@DebugMetadata(c = "com.appnext.appnextoneapkservices.reports.ReportManager$reportCrash$1", f = "ReportManager.kt", l = {}, m = "invokeSuspend")
public final class CrashReportCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
    // Values are captured at construction and never change, so every copy reports the same crash.
    public final String $apiCall;
    public final Context $context;
    public final ModuleInfo $moduleInfo;
    public final Throwable $throwable;

    // Invoke the coroutine
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // A fresh copy runs with the same captured values. invokeSuspend is then called directly with unit.
        CrashReportCoroutine crashReportCoroutine = new CrashReportCoroutine(this.$apiCall, this.$context, this.$moduleInfo, this.$throwable, (Continuation<? super CrashReportCoroutine>) continuation);
        Object unit = Unit.INSTANCE;
        crashReportCoroutine.invokeSuspend(unit);
        return unit;
    }

    // Constructor for the coroutine
    public CrashReportCoroutine(String apiCall, Context context, ModuleInfo moduleInfo, Throwable throwable, Continuation<? super CrashReportCoroutine> continuation) {
        super(continuation);
        this.$apiCall = apiCall;
        this.$context = context;
        this.$moduleInfo = moduleInfo;
        this.$throwable = throwable;
    }

    // Create a new instance of the coroutine
    @Override
    public final Continuation create(Continuation continuation) {
        // Returns a copy bound to the new continuation; this instance is left unchanged.
        return new CrashReportCoroutine(this.$apiCall, this.$context, this.$moduleInfo, this.$throwable, (Continuation<? super CrashReportCoroutine>) continuation);
    }

    // Invoke the suspended function to perform crash report
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // Use a placeholder ads ID when the failing call was the ads ID lookup itself
            String adsId = StringsKt.contains(this.$apiCall, "AdsID", false) ? "ERROR_ADVERTISING_ID" : CommonUtils.getAdsId(this.$context);
            // Combine package name, module version and ads ID
            PackageInfo packageInfo = this.$context.getPackageManager().getPackageInfo(this.$context.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(packageInfo, "context.packageManager.g\u2026o(context.packageName, 0)");
            // For package "pkg", module version "2.0" and a failing "AdsID" call, this gives
            // "pkg/2.0|ERROR_ADVERTISING_ID".
            String deviceId = packageInfo.packageName + "/" + this.$moduleInfo.getModuleVersion() + "|" + adsId;
            // Get the error message from the throwable
            String errorMessage = CommonUtils.getErrorMessage(this.$throwable);
            // Create the crash report object
            CrashReport crashReport = new CrashReport(this.$apiCall, errorMessage, this.$moduleInfo.getModuleName(), deviceId);
            // Convert the crash report to JSON
            String dataJson = new Gson().toJson(crashReport);
            // Enqueue the crash report with the dispatcher
            AppNextExceptionReportWorkManager.ExceptionReportDispatcher dispatcher = AppNextExceptionReportWorkManager.dispatcher;
            Context context = this.$context;
            Intrinsics.checkNotNullExpressionValue(dataJson, "dataJson");
            dispatcher.enqueueExceptionReport(context, dataJson);
        } catch (Throwable th) {
            // Log any failure
            Log.e("reportCrash", "report crash crashed " + th);
        }
        return Unit.INSTANCE;
    }
}
