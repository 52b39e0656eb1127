package observers;

import androidx.lifecycle.Observer;

import app.worldclock.ui.WorldClockSettingsFragment;

/**
 * Puts the list's title (how to use the list) under the settings screen's header. kind is the
 * branch of the observer the screen asked for.
 */
public final class TitleObserver implements Observer<String> {
    public final WorldClockSettingsFragment fragment;
    public final int kind;

    public TitleObserver(WorldClockSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(String title) {
        // With no binding, the title is dropped; LiveData hands its latest value to an observer
        // when it becomes active again.
        if (fragment.binding != null) {
            fragment.binding.subtitleView.setText(title);
        }
    }
}
