/*
 * Coroutine job that reads every stored contact through the view model's DAO and posts the list to
 * contactsLiveData, whose observer in the settings fragment swaps it into the adapter and the drag
 * callback.
 */
package app.contacts;

import java.util.ArrayList;
import java.util.List;

import app.nextwidget.NextWidgetInfo;
import kotlin.coroutines.Continuation;
import coroutines.SuspendBlock;
import app.db.contact.ContactDao;
import errors.ErrorReporter;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LoadContactsFromDbJob extends SuspendBlock implements Function2<Object, Object, Object> {
    public final QuickCallerViewModel viewModel;

    public LoadContactsFromDbJob(QuickCallerViewModel quickCallerViewModel, Continuation<? super LoadContactsFromDbJob> continuation) {
        super(continuation);
        this.viewModel = quickCallerViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new LoadContactsFromDbJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Creates a copy bound to the supplied continuation and runs its body right away, passing
        // Unit as the result.
        return ((LoadContactsFromDbJob) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ContactDao contactDao = this.viewModel.contactsDao;
            List all = contactDao != null ? contactDao.getAll() : null;
            // postValue posts the value, so observers receive it on the main thread. With no DAO, null is
            // posted and the fragment keeps a null list.
            this.viewModel.contactsLiveData.postValue((ArrayList) all);
        } catch (Throwable th) {
            // Any failure, including one thrown by the DAO query, is reported and swallowed, so
            // contactsLiveData keeps its previous value.
            ErrorReporter.INSTANCE.report(this.viewModel.application, th, "QuickCallerViewModel_changeBtnClicked", NextWidgetInfo.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
