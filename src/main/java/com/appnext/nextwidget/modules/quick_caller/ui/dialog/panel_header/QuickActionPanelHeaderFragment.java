/*
 * Inflates the contact quick-action panel header, binds its four child views into an
 * EmptyContactBinding, then attaches observers to the view model's name, photo URI, number and
 * initials LiveData. Observer setup failures are reported through ErrorReporter with the
 * application context and do not abort creation. If any required child view is missing from the
 * layout, creation fails with an exception that names that view.
 */
package com.appnext.nextwidget.modules.quick_caller.ui.dialog.panel_header;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import bindings.EmptyContactBinding;

import callbacks.CallStateObserver;
import app.util.ViewCallback;
import app.util.SwitchCallback;

import com.nextwidget.gp.R;

import errors.ErrorReporter;

import app.nextwidget.NextWidgetInfo;

import app.dailyactivity.ActionObserver;

import viewmodels.QuickActionPanelHeaderViewModel;

public final class QuickActionPanelHeaderFragment extends Fragment {
    public static final int DEFAULT_STYLE = 0;
    /**
     * Scoped to this fragment through ViewModelProvider(this), so the same instance is returned
     * across configuration changes while the fragment lives; it is fetched again on each
     * onCreateView.
     */
    public QuickActionPanelHeaderViewModel viewModel;
    /**
     * Rebuilt on every onCreateView; holds the ConstraintLayout root plus the image, image text,
     * name and number views.
     */
    public EmptyContactBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(QuickActionPanelHeaderViewModel.class);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.contact_quick_action_panel_dialog, container, false);
        // Look up every required child view; a missing one fails with its resource name
        int id = R.id.contact_image;
        ImageView contactImage = ViewBindings.findChildViewById(view, id);
        if (contactImage != null) {
            id = R.id.contact_image_text;
            TextView contactImageText = ViewBindings.findChildViewById(view, id);
            if (contactImageText != null) {
                id = R.id.contact_name;
                TextView contactName = ViewBindings.findChildViewById(view, id);
                if (contactName != null) {
                    id = R.id.contact_number;
                    TextView contactNumber = ViewBindings.findChildViewById(view, id);
                    if (contactNumber != null) {
                        // Only reached once all four lookups succeeded, so every view handed to
                        // the binding is non-null.
                        binding = new EmptyContactBinding((ConstraintLayout) view, contactImage, contactImageText,
                                contactName, contactNumber);
                        try {
                            // Each observer is bound to the view lifecycle owner, so it detaches
                            // when the view is destroyed and a recreated view does not stack
                            // duplicate observers.
                            viewModel.name.observe(getViewLifecycleOwner(), new ActionObserver(this, 2));
                            viewModel.photoUri.observe(getViewLifecycleOwner(), new ViewCallback(this, 3));
                            viewModel.number.observe(getViewLifecycleOwner(), new CallStateObserver(this, 3));
                            viewModel.initials.observe(getViewLifecycleOwner(), new SwitchCallback(this, 3));
                        } catch (Throwable th) {
                            // Reporting needs a context; if the fragment has no context,
                            // getContext returns null and the failure is dropped without a report.
                            Context context = getContext();
                            if (context != null) {
                                Context applicationContext = context.getApplicationContext();
                                if (applicationContext != null) {
                                    ErrorReporter.INSTANCE.report(applicationContext, th,
                                            "QuickActionPanelHeaderFragment_setObservers", NextWidgetInfo.INSTANCE);
                                }
                            }
                        }
                        return binding != null ? binding.rootView : null;
                    }
                }
            }
        }
        // id still holds the resource of the first lookup that returned null, because each branch
        // reassigns it just before its lookup; if contact_name is absent, the message names
        // contact_name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
