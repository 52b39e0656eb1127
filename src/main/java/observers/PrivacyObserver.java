package observers;

import androidx.lifecycle.Observer;

import bindings.AgeSurveyBinding;
import functions.WidgetSettingsFragment;

/**
 * Shows the privacy-policy link text on the settings screen (target: the WidgetSettingsFragment; kind 6 is the
 * only one its callers use).
 */
public final class PrivacyObserver implements Observer<String> {
    public final Object target;
    public final int kind;

    public PrivacyObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(String text) {
        // The cast throws if target is not a WidgetSettingsFragment. When the binding or its view
        // is null, the text is dropped.
        AgeSurveyBinding binding = ((WidgetSettingsFragment) target).binding;
        if (binding != null && binding.optionView != null) {
            binding.optionView.setText(text);
        }
    }
}
