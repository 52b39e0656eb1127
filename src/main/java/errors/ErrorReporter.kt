package errors

import android.content.Context
import android.util.Log
import report2.ModuleInfo

/**
 * The one error reporter behind every name the recovered code calls it by (INSTANCE, instance, Companion,
 * reporter, REPORTER, and the static forms). Each call logs the error and hands it on to the crash report;
 * it never throws.
 */
object ErrorReporter {
    /**
     * These fields are the object itself, so Java callers reach the same reporter through any of
     * them.
     */
    @JvmField val instance: ErrorReporter = this
    @JvmField val Companion: ErrorReporter = this
    @JvmField val reporter: ErrorReporter = this
    @JvmField val REPORTER: ErrorReporter = this

    @JvmStatic
    fun report(context: Context?, throwable: Throwable?, tag: String?, moduleInfo: ModuleInfo?) {
        try {
            // The error is always logged. The crash report is skipped only when the context or the
            // throwable is null.
            Log.e("AppnextLog", "$tag: $throwable")
            if (context != null && throwable != null) {
                // A null tag is sent as an empty string, and a null module as NextWidgetInfo.
                report2.ReportManager.INSTANCE.reportCrash(context, throwable, tag ?: "", moduleInfo ?: app.nextwidget.NextWidgetInfo.INSTANCE)
            }
        } catch (e: Throwable) {
            // A failure of the report itself is only logged, so report never throws into the
            // caller's catch block.
            Log.e("AppnextLog", e.toString())
        }
    }

    /**
     * Each of these names forwards to report with the same arguments.
     */
    @JvmStatic
    fun reportError(context: Context?, throwable: Throwable?, tag: String?, moduleInfo: ModuleInfo?) = report(context, throwable, tag, moduleInfo)

    @JvmStatic
    fun logError(context: Context?, throwable: Throwable?, tag: String?, moduleInfo: ModuleInfo?) = report(context, throwable, tag, moduleInfo)

    @JvmStatic
    fun log(context: Context?, throwable: Throwable?, tag: String?, moduleInfo: ModuleInfo?) = report(context, throwable, tag, moduleInfo)

    @JvmStatic
    fun logException(context: Context?, throwable: Throwable?, tag: String?, moduleInfo: ModuleInfo?) = report(context, throwable, tag, moduleInfo)

    @JvmStatic
    fun reportException(context: Context?, throwable: Throwable?, tag: String?, moduleInfo: ModuleInfo?) = report(context, throwable, tag, moduleInfo)

    @JvmStatic
    fun send(context: Context?, throwable: Throwable?, tag: String?, moduleInfo: ModuleInfo?) = report(context, throwable, tag, moduleInfo)

    @JvmStatic
    fun getReporter(): ErrorReporter = this

    /** Debug logging was switched off in the release build: nothing to write. */
    @JvmStatic
    fun flush() {
    }

    /** The same switched-off debug trace, under the name the daily-activity module calls it by. */
    @JvmStatic
    fun trace() {
    }

    @JvmStatic
    fun logMessage(message: kotlin.jvm.functions.Function0<*>?) {
    }
}
