/*
 * Builds the about screen by choosing one of two layouts from a stored preference, then ties the
 * view model's live text and two click listeners to whichever layout was inflated. onCreateView
 * must set viewModel and inflate a binding before it calls observeViewModel, because
 * observeViewModel reads both. Only one binding is inflated per view, so only that layout's button
 * gets a listener. Failures are reported through ErrorReporter rather than thrown to the fragment
 * host, and onDestroyView drops both bindings.
 */
package app.about;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import bindings.AboutDefaultBinding;
import bindings.AboutLogoBinding;

import kotlin.jvm.internal.Intrinsics;

import app.clicklisteners.SurveyClickListener;
import app.clicklisteners.WidgetClickListener;

import app.dailyactivity.ActionObserver;
import app.dailyactivity.TitleTextObserver;

import enums.IntEnumUtils;

import init.InitializationException;

import widget.PrefsManager;

import widget.quickcaller.ActivityRecognitionPermission;

import errors.ErrorReporter;

import app.nextwidget.NextWidgetInfo;

import ui.UiObserver;

public final class AboutFragment extends Fragment {
    /**
     * Has the same value as the layout index that makes onCreateView inflate the default binding.
     */
    public static final int DEFAULT_LAYOUT = 0;
    /**
     * Set at the start of onCreateView; observeViewModel and onBackClicked throw an
     * uninitialized-property exception if it is still null.
     */
    public AboutViewModel viewModel;
    /**
     * Non-null only while the logo layout is the inflated one; observeViewModel uses it to find
     * the logo button.
     */
    public AboutLogoBinding logoBinding;
    /**
     * Non-null only while the default layout is inflated; it also supplies the fallback root when
     * onCreateView fails.
     */
    public AboutDefaultBinding defaultBinding;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        try {
            // Fetched first because observeViewModel, called after inflation, subscribes to this
            // object's LiveData.
            this.viewModel = new ViewModelProvider(this).get(AboutViewModel.class);
            {
                PrefsManager prefsManager = PrefsManager.Companion.getInstance(requireContext());
                SharedPreferences preferences;
                String logoPosition;
                if (prefsManager != null && (preferences = prefsManager.getPreferences("widget_module_prefs")) != null) {
                    logoPosition = preferences.getString("logo_position", "before the logo");
                } else {
                    logoPosition = null;
                }
                // Index 0 inflates the default binding, 1 the logo binding, and any other value
                // throws below.
                int index = IntEnumUtils.toIndex(logoPosition != null ? ActivityRecognitionPermission.fromString(logoPosition) : ActivityRecognitionPermission.fromString("before the logo"));
                if (index != 0) {
                    if (index != 1) {
                        // Caught by the handler at the end, which reports it and returns the
                        // default root if one exists, otherwise null.
                        throw new InitializationException();
                    }
                    this.logoBinding = AboutLogoBinding.inflate(layoutInflater, viewGroup);
                    // Called after inflation so logoBinding is set when listeners are attached.
                    observeViewModel();
                    AboutLogoBinding logoBinding = this.logoBinding;
                    if (logoBinding != null) {
                        return logoBinding.root;
                    }
                    return null;
                }
                this.defaultBinding = AboutDefaultBinding.inflate(layoutInflater, viewGroup);
                observeViewModel();
                AboutDefaultBinding defaultBinding = this.defaultBinding;
                if (defaultBinding != null) {
                    return defaultBinding.getRoot();
                }
                return null;
            }
        } catch (Throwable th) {
            // Any failure above, including an unknown layout index, ends here; the fragment then
            // gets the default binding's root or null.
            ErrorReporter.reporter.report(getContext(), th, "AboutFragment_onCreateView", NextWidgetInfo.INSTANCE);
            AboutDefaultBinding defaultBinding2 = this.defaultBinding;
            if (defaultBinding2 != null) {
                return defaultBinding2.getRoot();
            }
            return null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // Calls super, then clears the bindings so the destroyed
        // views are not kept.
        super.onDestroyView();
        this.logoBinding = null;
        this.defaultBinding = null;
    }

    /**
     * Pops the fragment back stack, doing nothing when the fragment has no activity. A null
     * viewModel throws outside the try, while failures from popBackStack are reported using the
     * view model's application.
     */
    public final void onBackClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                AboutViewModel aboutViewModel = this.viewModel;
                if (aboutViewModel != null) {
                    try {
                        fragmentManager.popBackStack();
                    } catch (Throwable th) {
                        ErrorReporter.reporter.report(aboutViewModel.application, th, "AboutViewModel_onClickBackBtn", NextWidgetInfo.INSTANCE);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAboutViewModel");
                    throw null;
                }
            }
        }
    }

    /**
     * Subscribes three observers bound to the view lifecycle so they stop with the view, and sets
     * a click listener on the button of whichever binding exists. Every throwable here, the
     * uninitialized-property ones included, is caught and reported.
     */
    public final void observeViewModel() {
        try {
            AboutViewModel aboutViewModel = this.viewModel;
            if (aboutViewModel != null) {
                aboutViewModel.developerName.observe(getViewLifecycleOwner(), new ActionObserver(this, 6));
                AboutViewModel aboutViewModel2 = this.viewModel;
                if (aboutViewModel2 != null) {
                    aboutViewModel2.versionLabel.observe(getViewLifecycleOwner(), new UiObserver(this, 5));
                    AboutLogoBinding logoBinding = this.logoBinding;
                    View view = logoBinding != null ? logoBinding.logoButton : null;
                    if (view != null) {
                        view.setOnClickListener(new WidgetClickListener(this, 9));
                    }
                    AboutDefaultBinding defaultBinding = this.defaultBinding;
                    View surveyButton = defaultBinding != null ? defaultBinding.surveyButton : null;
                    if (surveyButton != null) {
                        surveyButton.setOnClickListener(new SurveyClickListener(this, 7));
                    }
                    AboutViewModel aboutViewModel3 = this.viewModel;
                    if (aboutViewModel3 != null) {
                        aboutViewModel3.messages.observe(getViewLifecycleOwner(), new TitleTextObserver(this, 4));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mAboutViewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAboutViewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAboutViewModel");
                throw null;
            }
        } catch (Throwable th) {
            // The application context is used for reporting; with no activity attached the error
            // is not reported.
            Context context = getActivity();
            if (context != null && (context = context.getApplicationContext()) != null) {
                ErrorReporter.reporter.report(context, th, "AboutFragment_setObservers", NextWidgetInfo.INSTANCE);
            }
        }
    }
}
