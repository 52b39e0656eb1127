/*
 * Resolves display strings by key, preferring rows loaded from StringsDB and falling back to
 * Android string resources. The map is loaded the first time it is needed and then replaced as a
 * whole, so the readers see whichever snapshot is current. The two view setters load on the IO
 * dispatcher, then switch to the main dispatcher to write a TextView that is held weakly. Errors
 * are reported or absorbed rather than thrown.
 */
package widget2

import android.content.Context
import android.widget.TextView
import com.appnext.nextwidget.repositories.db.StringsDB
import com.nextwidget.gp.R
import coroutines.AppDispatchers as MainDispatcher
import errors.ErrorReporter
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locator.ServiceLocator
import app.nextwidget.NextWidgetInfo
import coroutines.AppDispatchers
import scheduler.IoDispatchers

open class StringsManager(val context: Context) {
    @Volatile var stringsMap: HashMap<String, String>? = null

    /**
     * One load at a time: the rows are merged into a copy that then replaces the map, so a reader
     * on another thread never sees the map while it is written.
     */
    @Synchronized
    fun updateStringsMap() {
        try {
            val map = HashMap<String, String>(stringsMap ?: HashMap<String, String>())
            // Rows are merged into the existing entries and never removed. A null DAO or result
            // leaves them unchanged.
            StringsDB.getInstance(context).getStringDao()?.getAll()?.forEach { stringItem ->
                map.put(stringItem.key, stringItem.value)
            }
            stringsMap = map
        } catch (e: Throwable) {
            // A failed load keeps the previous map, which may still be null.
            ErrorReporter.reporter.reportError(context, e, "StringsManager_updateStringsMap", NextWidgetInfo.INSTANCE)
        }
    }

    @Synchronized
    fun getString(key: String, stringRes: Int): String {
        try {
            // An empty map also triggers a load, so each call reloads while the table yields no
            // rows. The nested call re-enters the monitor this thread already holds.
            if (stringsMap.isNullOrEmpty()) {
                updateStringsMap()
            }
            stringsMap?.get(key)?.let {
                return it
            }

            // A key missing from the map falls back to the resource, which yields an empty string
            // if the lookup fails.
            return getStringFromResources(context, stringRes)

        } catch (e: Throwable) {
            // Any other error returns the key itself, without reporting it.
            return key
        }
    }

    fun getStringFromResources(context: Context, defaultID: Int): String {
        try {
            return context.getString(defaultID)
        } catch (e: Throwable) {
            ErrorReporter.reporter.reportError(context, e, "StringsManager_getStringFromResources", NextWidgetInfo.INSTANCE)
        }
        // Reached only after a lookup threw and was reported, for example for an unknown resource
        // id.
        return ""
    }

    @Synchronized
    fun setStringToView(viewRef: WeakReference<TextView>, key: String, stringRes: Int) {
        try {
            // The lock covers only launching. The body runs later on the IO dispatcher, outside
            // it; a load there takes the lock of updateStringsMap.
            AppDispatchers.scope.launch(IoDispatchers.dispatcher) {

                try {
                    // The database load runs here on the IO dispatcher, before the switch to the
                    // main dispatcher.
                    if (stringsMap.isNullOrEmpty()) {
                        updateStringsMap()
                    }

                    withContext(MainDispatcher.dispatcher) {

                        // If the view was collected before the switch, nothing is written.
                        viewRef.get()?.let { textView ->
                            val resultString =
                                stringsMap?.get(key) ?: getStringFromResources(context, stringRes)

                            // The map is read again after the switch, so a map replaced meanwhile
                            // by another load is used.
                            textView.text = resultString
                        }
                    }
                } catch (e: Throwable) {
                    ErrorReporter.reporter.reportError(context, e, "StringsManager_setStringToView", NextWidgetInfo.INSTANCE)
                }
            }
        } catch (e: Throwable) {
            ErrorReporter.reporter.reportError(context, e, "StringsManager_setStringToView", NextWidgetInfo.INSTANCE)
        }
    }
    @Synchronized
    fun setStringToViewWithFormat(reference: WeakReference<TextView>, formatString: String) {
        try {
            AppDispatchers.scope.launch(IoDispatchers.dispatcher) {

                try {
                    if (stringsMap.isNullOrEmpty()) {
                        updateStringsMap()
                    }

                    withContext(MainDispatcher.dispatcher) {

                        // The prefix always comes from this one fixed key, whatever view is
                        // passed. It fills the first %s of formatString, so "%s London" becomes
                        // the prefix followed by " London".
                        val prefixString =
                            stringsMap?.get("world_clock_add_empty_clock_prefix")
                                ?: getStringFromResources(
                                    context,
                                    defaultID = R.string.world_clock_add_empty_clock_prefix
                                )
                        reference.get()?.let { textView ->
                            textView.text = String.format(formatString, prefixString)
                        }
                    }
                } catch (e: Throwable) {
                    ErrorReporter.reporter.reportError(context, e, "StringsManager_setStringToView", NextWidgetInfo.INSTANCE)
                }
            }
        } catch (e: Throwable) {
            // Reached only if launching the coroutine itself throws.
            ErrorReporter.reporter.reportError(context, e, "StringsManager_setStringToView", NextWidgetInfo.INSTANCE)
        }
    }

    companion object: ServiceLocator<StringsManager, Context>(::AppSettings)
}
