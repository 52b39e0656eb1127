package app.contacts;

import java.util.ArrayList;

import app.nextwidget.NextWidgetInfo;
import continuations.ContinuationHandle;
import coroutine.SuspendTask;
import app.db.contact.ContactDao;
import errors.ErrorReporter;
import functions.TwoArgFunction;
import contacts.Contact;
import units.UnitValue;

/**
 * Replaces every stored contact with the given list, then refreshes the home screen widgets.
 */
public final class UpdateContactsJob extends SuspendTask implements TwoArgFunction {
    public final QuickCallerViewModel viewModel;
    public final ArrayList<Contact> contacts;

    public UpdateContactsJob(QuickCallerViewModel quickCallerViewModel, ArrayList<Contact> arrayList, ContinuationHandle<? super UpdateContactsJob> continuation) {
        super(continuation);
        this.viewModel = quickCallerViewModel;
        this.contacts = arrayList;
    }

    @Override
    public final ContinuationHandle create(ContinuationHandle continuation) {
        return new UpdateContactsJob(this.viewModel, this.contacts, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((UpdateContactsJob) create(value, (ContinuationHandle) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ContactDao contactDao = this.viewModel.contactsDao;
            if (contactDao != null) {
                // Delete then insert is not atomic here: if insertAll fails, the table stays empty
                // and the widgets are not refreshed.
                contactDao.deleteAll();
            }
            ContactDao contactDao2 = this.viewModel.contactsDao;
            if (contactDao2 != null) {
                contactDao2.insertAll(this.contacts);
            }
            // Runs only after a successful write, so widgets show the saved list.
            QuickCallerViewModel.notifyWidgets(this.viewModel);
        } catch (Throwable th) {
            ErrorReporter.INSTANCE.report(this.viewModel.application, th, "QuickCallerViewModel_changeBtnClicked", NextWidgetInfo.INSTANCE);
        }
        return UnitValue.INSTANCE;
    }
}
