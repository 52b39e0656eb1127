package app.contacts;

import java.util.ArrayList;

import app.nextwidget.NextWidgetInfo;
import kotlin.coroutines.Continuation;
import coroutines.SuspendBlock;
import app.db.contact.ContactDao;
import errors.ErrorReporter;
import functions.TwoArgFunction;
import contacts.Contact;
import kotlin.Unit;

/**
 * Replaces every stored contact with the given list, then refreshes the home screen widgets.
 */
public final class UpdateContactsJob extends SuspendBlock implements TwoArgFunction {
    public final QuickCallerViewModel this$0;
    public final ArrayList<Contact> $contactArrayList;

    public UpdateContactsJob(QuickCallerViewModel quickCallerViewModel, ArrayList<Contact> arrayList, Continuation<? super UpdateContactsJob> continuation) {
        super(continuation);
        this.this$0 = quickCallerViewModel;
        this.$contactArrayList = arrayList;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new UpdateContactsJob(this.this$0, this.$contactArrayList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateContactsJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ContactDao contactDao = this.this$0.contactsDao;
            if (contactDao != null) {
                // Delete then insert is not atomic here: if insertAll fails, the table stays empty
                // and the widgets are not refreshed.
                contactDao.deleteAll();
            }
            ContactDao contactDao2 = this.this$0.contactsDao;
            if (contactDao2 != null) {
                contactDao2.insertAll(this.$contactArrayList);
            }
            // Runs only after a successful write, so widgets show the saved list.
            QuickCallerViewModel.notifyWidgets(this.this$0);
        } catch (Throwable th) {
            ErrorReporter.INSTANCE.report(this.this$0.application, th, "QuickCallerViewModel_changeBtnClicked", NextWidgetInfo.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
