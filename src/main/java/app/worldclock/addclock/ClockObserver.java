/*
 * Observes LiveData for AddClockFragment, with observerType choosing between two streams. For type
 * 0 the value is a String written into the header title. For any other type the value is a Boolean
 * error flag. When the flag is true, the observer hides the content, shows the error image and
 * error view, and posts a localized error message to the view model's errorText. When it is false,
 * only the error image is hidden. Every view is reached through the fragment's binding, which may
 * be null, in which case that update is skipped.
 */
package app.worldclock.addclock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import bindings.AddClockBinding;
import errors.ErrorReporter;
import app.nextwidget.NextWidgetInfo;
import widget2.AppSettings;

import com.nextwidget.gp.R;

public final class ClockObserver implements Observer {
    // 0 observes the header title, any other value observes the error state
    public final int observerType;
    public final AddClockFragment fragment;

    public ClockObserver(AddClockFragment addClockFragment, int observerType) {
        this.observerType = observerType;
        this.fragment = addClockFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.observerType) {
            case 0: {
                // The cast assumes the type-0 stream carries Strings; any other value throws
                // ClassCastException here.
                String str = (String) obj;
                int i = AddClockFragment.DEFAULT_POSITION;
                AddClockBinding binding = this.fragment.binding;
                TextView textView = binding == null ? null : binding.titleText;
                if (textView != null) {
                    textView.setText(str);
                }
                return;
            }
            default: {
                Boolean show = (Boolean) obj;
                int i = AddClockFragment.DEFAULT_POSITION;
                if (show) {
                    // The binding is read again before each view, so each view is checked against
                    // null on its own.
                    AddClockBinding binding = this.fragment.binding;
                    View contentView = binding == null ? null : binding.contentView;
                    if (contentView != null) {
                        contentView.setVisibility(View.GONE);
                    }
                    AddClockBinding imageBinding = this.fragment.binding;
                    ImageView errorImage = imageBinding == null ? null : imageBinding.errorImage;
                    if (errorImage != null) {
                        errorImage.setVisibility(View.VISIBLE);
                    }
                    AddClockBinding errorBinding = this.fragment.binding;
                    View errorView = errorBinding == null ? null : errorBinding.errorView;
                    if (errorView != null) {
                        errorView.setVisibility(View.VISIBLE);
                    }
                    AddClockViewModel viewModel = this.fragment.viewModel;
                    try {
                        // The message is fetched through AppSettings by key, with the matching
                        // string resource passed alongside. postValue lets the text reach
                        // observers even when this runs off the main thread.
                        viewModel.errorText.postValue(AppSettings.Companion.getInstance(viewModel.application)
                                .getString("world_clock_loading_error_text", R.string.world_clock_loading_error_text));
                    } catch (Throwable th) {
                        // A lookup failure is reported and errorText keeps its previous value.
                        ErrorReporter.Companion.report(viewModel.application, th, "AddClockViewModel_showErrorText", NextWidgetInfo.INSTANCE);
                    }
                } else {
                    // Clearing the flag hides only the error image. The content view and error
                    // view keep whatever visibility they had.
                    AddClockBinding binding = this.fragment.binding;
                    ImageView errorImage = binding == null ? null : binding.errorImage;
                    if (errorImage != null) {
                        errorImage.setVisibility(View.GONE);
                    }
                }
                return;
            }
        }
    }
}
