/*
 * View model behind the quick caller settings screen: it opens the contact DAO, starts loading the
 * two screen titles, holds the contacts LiveData and the row chosen for editing, and refreshes the
 * home screen widgets after a save. The fragment and the coroutine jobs read and write its public
 * fields directly.
 */
package app.contacts;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.ContactsContract;

import androidx.lifecycle.MutableLiveData;

import com.appnext.nextwidget.modules.quick_caller.database.QuickCallerDB;
import com.appnext.nextwidget.provider.AppnextWidgetProvider;

import java.util.ArrayList;

import app.nextwidget.NextWidgetInfo;
import coroutines.CoroutineBuildersKt;
import app.db.contact.ContactDao;
import coroutines.AppDispatchers;
import errors.ErrorReporter;
import contacts.Contact;
import widget.quickcaller.QuickCallerWidgets;

public final class QuickCallerViewModel extends androidx.lifecycle.AndroidViewModel {
    public final Application application;
    /** The application under the name the settings' shared click listener reads it by. */
    public final Application app;
    public ContactDao contactsDao;
    /**
     * Row whose contact the edit flow replaces; -1 means no edit is pending, and onActivityResult
     * resets it to -1 after a pick.
     */
    public int selectedPosition;
    public MutableLiveData<String> quickCallerTitle;
    public MutableLiveData<String> contactsTitle;
    public MutableLiveData<ArrayList<Contact>> contactsLiveData;

    public QuickCallerViewModel(Application application) {
        super(application);
        this.application = application;
        this.app = application;
        this.quickCallerTitle = new MutableLiveData<>();
        this.contactsTitle = new MutableLiveData<>();
        this.selectedPosition = -1;
        this.contactsLiveData = new MutableLiveData<>();
        try {
            // setValue rather than postValue, so the fragment's setup reads an empty list right
            // away instead of null.
            contactsLiveData.setValue(new ArrayList<>());
            // If opening the database throws, contactsDao stays null and the load and save jobs
            // skip their database calls.
            contactsDao = QuickCallerDB.provider.get(application).getContactDao();
            CoroutineBuildersKt.launch(AppDispatchers.INSTANCE, null, new InitStringsJob(this, null), 3);
        } catch (Throwable t) {
            ErrorReporter.INSTANCE.report(this.application, t, "QuickCallerViewModel_", NextWidgetInfo.INSTANCE);
        }
    }

    public static final void notifyWidgets(QuickCallerViewModel quickCallerViewModel) {
        try {
            AppWidgetManager appwidgetmanager = AppWidgetManager.getInstance(quickCallerViewModel.application);
            // Collects the id of every placed widget of the provider class, so each one gets its
            // contact slots redrawn.
            int[] appWidgetIds = appwidgetmanager.getAppWidgetIds(new ComponentName(quickCallerViewModel.application, AppnextWidgetProvider.class));
            QuickCallerWidgets.Companion.updateContacts(quickCallerViewModel.application, appWidgetIds);
        } catch (Throwable t) {
            ErrorReporter.INSTANCE.report(quickCallerViewModel.application, t, "QuickCallerViewModel_changeBtnClicked", NextWidgetInfo.INSTANCE);
        }
    }

    public final void pickContact(int position, QuickCallerSettingsFragment quickCallerSettingsFragment) {
        try {
            // Set before the picker opens so onActivityResult can move this row into
            // pendingPosition.
            selectedPosition = position;
            Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            pickContactIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            quickCallerSettingsFragment.startActivityForResult(pickContactIntent, 1);
        } catch (Throwable t) {
            ErrorReporter.INSTANCE.report(application, t, "QuickCallerViewModel_changeBtnClicked", NextWidgetInfo.INSTANCE);
        }
    }
}
