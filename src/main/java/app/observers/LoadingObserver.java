package app.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import bindings.AddClockBinding;
import app.worldclock.addclock.AddClockFragment;

/**
 * Shows the add screen's spinner and its text while the city list loads, and hides both once it
 * has loaded. kind is the branch of the observer the screen asked for.
 */
public final class LoadingObserver implements Observer<Boolean> {
    public final AddClockFragment fragment;
    public final int kind;

    public LoadingObserver(AddClockFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean loading) {
        AddClockBinding binding = fragment.binding;
        // Outside the view's lifetime the update is dropped, and the next value sets visibility
        // again.
        if (binding == null) {
            return;
        }
        // A null value counts as not loading and hides both views.
        int visibility = Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE;
        binding.progress.setVisibility(visibility);
        binding.loadingTv.setVisibility(visibility);
    }
}
