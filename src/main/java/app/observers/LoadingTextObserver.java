package app.observers;

import androidx.lifecycle.Observer;

import bindings.AddClockBinding;
import app.worldclock.addclock.AddClockFragment;

/**
 * Puts a status text (the loading text, or the error text once loading failed) under the add
 * screen's spinner. kind is the branch of the observer the screen asked for.
 */
public final class LoadingTextObserver implements Observer<String> {
    public final AddClockFragment fragment;
    public final int kind;

    public LoadingTextObserver(AddClockFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(String text) {
        AddClockBinding binding = fragment.binding;
        // A text arriving without a view is dropped; null shows as empty text.
        if (binding != null) {
            binding.loadingTv.setText(text);
        }
    }
}
