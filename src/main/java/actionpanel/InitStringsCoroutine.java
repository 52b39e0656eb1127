/*
 * Coroutine body that fills the action panel's four labels. Each label is read from AppSettings
 * under a key, with a string resource id given beside it, and is posted into the matching LiveData
 * of the view model. invoke and both create methods build a fresh instance bound to the same view
 * model. invoke runs the body at once and returns Unit.
 */
package actionpanel;

import com.nextwidget.gp.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import widget2.AppSettings;

@DebugMetadata(c = "com.appnext.nextwidget.modules.quick_caller.ui.dialog.action_panel.ActionPanelViewModel$initStrings$1", f = "ActionPanelViewModel.kt", l={}, m="invokeSuspend")
public final class InitStringsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The view model whose LiveData the body fills; it is shared with every copy that create or
    // invoke makes.
    public final ActionPanelViewModel viewModel;

    @Override
    public final Object invoke(Object item, Object param) {
        Continuation continuation = (Continuation) param;
        InitStringsCoroutine coroutine = new InitStringsCoroutine(viewModel, continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so calling it directly finishes all four posts before invoke
        // returns.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object item) {
        // postValue can be called from any thread and delivers the value on the main thread, which
        // fits a body run on a background dispatcher.
        viewModel.callContactText.postValue(AppSettings.Companion.getInstance(viewModel.application).getString("call_contact", R.string.widget_call_contact));
        viewModel.chooseActionText.postValue(AppSettings.Companion.getInstance(viewModel.application).getString("choose_an_action", R.string.widget_choose_an_action));
        viewModel.editContactText.postValue(AppSettings.Companion.getInstance(viewModel.application).getString("edit_contact", R.string.widget_edit_contact));
        viewModel.viewContactText.postValue(AppSettings.Companion.getInstance(viewModel.application).getString("view_contact", R.string.widget_view_contact));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new InitStringsCoroutine(viewModel, continuation);
    }

    /** kotlinx's launch starts the body through this form of create; the receiver is unused. */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return create(continuation);
    }

    public InitStringsCoroutine(ActionPanelViewModel viewModel, Continuation continuation) {
        // The arity 2 matches the two parameters of Function2.
        super(2, continuation);
        this.viewModel = viewModel;
    }
}
