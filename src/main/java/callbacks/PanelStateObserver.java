package callbacks;

import androidx.lifecycle.Observer;

import com.appnext.nextwidget.modules.quick_caller.ui.dialog.panel_header.QuickActionPanelHeaderFragment;

import bindings.EmptyContactBinding;

/**
 * Writes the contact's initials (shown when it has no photo) into the contact dialog's header. kind is the selector the header passes; this
 * observer has the one role.
 */
public final class PanelStateObserver implements Observer<String> {
    public final QuickActionPanelHeaderFragment fragment;
    public final int kind;

    public PanelStateObserver(QuickActionPanelHeaderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(String text) {
        EmptyContactBinding binding = fragment.binding;
        if (binding != null) {
            binding.contactImageText.setText(text);
        }
    }
}
