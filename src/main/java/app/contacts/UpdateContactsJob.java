/*
 * Coroutine job that replaces the stored contacts with the given list and then asks every quick
 * caller widget instance to refresh its contacts.
 */
package app.contacts;

import java.util.ArrayList;

import app.nextwidget.NextWidgetInfo;
import kotlin.coroutines.Continuation;
import coroutines.SuspendBlock;
import app.db.contact.ContactDao;
import errors.ErrorReporter;
import kotlin.jvm.functions.Function2;
import contacts.Contact;
import kotlin.Unit;

public final class UpdateContactsJob extends SuspendBlock implements Function2<Object, Object, Object> {
    public final QuickCallerViewModel viewModel;
    /**
     * Held by reference, not copied, so the rows written are whatever the list holds when the job
     * body runs.
     */
    public final ArrayList<Contact> contacts;

    public UpdateContactsJob(QuickCallerViewModel quickCallerViewModel, ArrayList<Contact> arrayList, Continuation<? super UpdateContactsJob> continuation) {
        super(continuation);
        this.viewModel = quickCallerViewModel;
        this.contacts = arrayList;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new UpdateContactsJob(this.viewModel, this.contacts, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((UpdateContactsJob) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ContactDao contactDao = this.viewModel.contactsDao;
            if (contactDao != null) {
                // The table is cleared before inserting, so the saved rows match the list with
                // nothing left over from an earlier save; a failing delete skips both the insert
                // and the widget refresh.
                contactDao.deleteAll();
            }
            ContactDao contactDao2 = this.viewModel.contactsDao;
            if (contactDao2 != null) {
                contactDao2.insertAll(this.contacts);
            }
            // Runs even with no DAO, so the widgets refresh although nothing was written.
            QuickCallerViewModel.notifyWidgets(this.viewModel);
        } catch (Throwable th) {
            ErrorReporter.INSTANCE.report(this.viewModel.application, th, "QuickCallerViewModel_changeBtnClicked", NextWidgetInfo.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
