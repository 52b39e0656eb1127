package room;

import androidx.lifecycle.Observer;

import com.appnext.nextwidget.modules.quick_caller.ui.dialog.action_panel.ActionPanelFragment;

import bindings.ActionPanelBinding;

/**
 * Writes the "Call" label (from the app's strings) under its button of the contact dialog's panel.
 * kind is the selector the panel passes; this observer has the one role.
 */
public final class CallContactTextObserver implements Observer<String> {
    public final ActionPanelFragment fragment;
    public final int kind;

    public CallContactTextObserver(ActionPanelFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(String text) {
        // With no binding, the label is dropped; LiveData delivers its latest value to an observer
        // when it becomes active again.
        ActionPanelBinding binding = fragment.binding;
        if (binding != null) {
            binding.callContactTv.setText(text);
        }
    }
}
