/*
 * Coroutine job that loads the quick caller and contacts titles from the app settings and posts
 * them into the view model's two title LiveData fields, which the settings fragment observes into
 * its header views.
 */
package app.contacts;

import com.nextwidget.gp.R;

import kotlin.coroutines.Continuation;
import coroutines.SuspendBlock;
import kotlin.jvm.functions.Function2;
import widget2.AppSettings;
import kotlin.Unit;

public final class InitStringsJob extends SuspendBlock implements Function2<Object, Object, Object> {
    public final QuickCallerViewModel viewModel;

    public InitStringsJob(QuickCallerViewModel quickCallerViewModel, Continuation<? super InitStringsJob> continuation) {
        super(continuation);
        this.viewModel = quickCallerViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new InitStringsJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((InitStringsJob) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // postValue lets this body run off the main thread, while observers still receive each
        // title on the main thread.
        this.viewModel.quickCallerTitle.postValue(AppSettings.provider.get(this.viewModel.application).getString("quick_caller_title", R.string.widget_quick_caller));
        this.viewModel.contactsTitle.postValue(AppSettings.provider.get(this.viewModel.application).getString("contacts_title", R.string.widget_contacts));
        return Unit.INSTANCE;
    }
}
