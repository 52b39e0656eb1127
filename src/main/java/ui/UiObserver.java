package ui;

import androidx.lifecycle.Observer;

import app.about.AboutFragment;
import bindings.AboutDefaultBinding;
import bindings.AboutLogoBinding;

/**
 * Shows the version line on the About screen, in whichever of its two layouts is showing (target: the
 * AboutFragment; kind 5 is the only one its callers use).
 */
public final class UiObserver implements Observer<String> {
    public final Object target;
    public final int kind;

    public UiObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(String versionLine) {
        // Both bindings are checked rather than one, so the line shows in whichever layout is
        // inflated, or in both.
        AboutFragment fragment = (AboutFragment) target;
        AboutLogoBinding logoBinding = fragment.logoBinding;
        if (logoBinding != null) {
            logoBinding.versionView.setText(versionLine);
        }
        AboutDefaultBinding defaultBinding = fragment.defaultBinding;
        if (defaultBinding != null) {
            defaultBinding.versionView.setText(versionLine);
        }
    }
}
