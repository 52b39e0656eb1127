package app.contacts;

import java.util.ArrayList;
import java.util.List;

import app.nextwidget.NextWidgetInfo;
import kotlin.coroutines.Continuation;
import coroutines.SuspendBlock;
import app.db.contact.ContactDao;
import errors.ErrorReporter;
import functions.TwoArgFunction;
import kotlin.Unit;

/**
 * Reads all stored contacts and posts them to contactsLiveData, where the fragment's observer
 * picks them up.
 */
public final class LoadContactsFromDbJob extends SuspendBlock implements TwoArgFunction {
    public final QuickCallerViewModel this$0;

    public LoadContactsFromDbJob(QuickCallerViewModel quickCallerViewModel, Continuation<? super LoadContactsFromDbJob> continuation) {
        super(continuation);
        this.this$0 = quickCallerViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new LoadContactsFromDbJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadContactsFromDbJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ContactDao contactDao = this.this$0.contactsDao;
            List all = contactDao != null ? contactDao.getAll() : null;
            // k posts the value, so observers receive it on the main thread. With no DAO, null is
            // posted and the fragment keeps a null list.
            this.this$0.contactsLiveData.k((ArrayList) all);
        } catch (Throwable th) {
            // Read failures are reported and end the job normally, so the caller never sees the
            // exception.
            ErrorReporter.INSTANCE.report(this.this$0.application, th, "QuickCallerViewModel_changeBtnClicked", NextWidgetInfo.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
