package app.contacts;

import com.nextwidget.gp.R;

import kotlin.coroutines.Continuation;
import coroutines.SuspendBlock;
import functions.TwoArgFunction;
import widget2.AppSettings;
import kotlin.Unit;

/**
 * Loads the two screen titles from app settings, falling back to the bundled string resources.
 */
public final class InitStringsJob extends SuspendBlock implements TwoArgFunction {
    public final QuickCallerViewModel this$0;

    public InitStringsJob(QuickCallerViewModel quickCallerViewModel, Continuation<? super InitStringsJob> continuation) {
        super(continuation);
        this.this$0 = quickCallerViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new InitStringsJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitStringsJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Posted rather than set, because this job may run off the main thread; the fragment's
        // observers copy the values into the headers.
        this.this$0.quickCallerTitle.k(((AppSettings) AppSettings.provider.get(this.this$0.application)).getString("quick_caller_title", R.string.widget_quick_caller));
        QuickCallerViewModel quickCallerViewModel = this.this$0;
        quickCallerViewModel.contactsTitle.k(((AppSettings) AppSettings.provider.get(quickCallerViewModel.application)).getString("contacts_title", R.string.widget_contacts));
        return Unit.INSTANCE;
    }
}
