package widget.quickcaller

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import app.nextwidget.NextWidgetInfo
import com.appnext.nextwidget.modules.quick_caller.database.QuickCallerDB
import com.appnext.nextwidget.provider.AppnextWidgetProvider
import contacts.Contact
import errors.ErrorReporter

/**
 * Stores the five quick-caller slots as the whole of contact_table, then redraws the widgets' quick-caller slots.
 *
 * The table is replaced (delete all, insert all, in one transaction) rather than upserted: a slot that
 * was just filled from the contact picker is a new Contact whose roomId is null, so an INSERT OR REPLACE
 * keyed on roomId would add a second row for that position. Runs off the main thread (Room refuses the
 * main thread).
 */
fun saveContacts(context: Context, contacts: List<Contact>) {
    try {
        val database = QuickCallerDB.provider.getInstance(context)
        val contactDao = database.getContactDao()
        // Delete and insert share one transaction, so a failure between them rolls back and leaves
        // the old slots stored.
        database.runInTransaction {
            contactDao.deleteAll()
            contactDao.insertAll(ArrayList(contacts))
        }
        // Every placed widget of this provider is redrawn. When none is placed the array is empty.
        val appWidgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, AppnextWidgetProvider::class.java))
        QuickCallerWidgets.updateContacts(context, appWidgetIds)
    } catch (e: Throwable) {
        // Nothing is rethrown, so a failed save gives the caller no sign beyond this report.
        ErrorReporter.report(context, e, "QuickCallerHelperActivity_saveContacts", NextWidgetInfo.INSTANCE)
    }
}
