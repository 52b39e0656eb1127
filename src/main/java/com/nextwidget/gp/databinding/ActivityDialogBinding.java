/*
 * Gives typed access to the activity_dialog layout's four required views. The inflate methods
 * inflate the layout and pass its root to bind. bind looks up each view by id and fails as soon as
 * one is absent. The root is kept separately and returned by getRoot.
 */
package com.nextwidget.gp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nextwidget.gp.R;

/** View binding of layout activity_dialog (DialogActivity, the contact dialog). */
public final class ActivityDialogBinding implements ViewBinding {
    /**
     * The inflated layout's root, which bind casts to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final FrameLayout dialogHeaderContainer;
    /** The sheet: slides up on start and anchors the permission snackbar. */
    public final ConstraintLayout main;
    /**
     * The container that hosts the dialog's navigation fragments.
     */
    public final FragmentContainerView navHostFragment;
    public final View transparentView;

    private ActivityDialogBinding(ConstraintLayout rootView, FrameLayout dialogHeaderContainer, ConstraintLayout main,
                                  FragmentContainerView navHostFragment, View transparentView) {
        this.rootView = rootView;
        this.dialogHeaderContainer = dialogHeaderContainer;
        this.main = main;
        this.navHostFragment = navHostFragment;
        this.transparentView = transparentView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityDialogBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so the binding is built
        // over the layout's own root and not over the parent.
        View root = inflater.inflate(R.layout.activity_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDialogBinding bind(View rootView) {
        // id always holds the id being looked up. When a lookup returns null, the checks stop and
        // the exception below names that first missing view.
        int id = R.id.dialog_header_container;
        FrameLayout dialogHeaderContainer = ViewBindings.findChildViewById(rootView, id);
        if (dialogHeaderContainer != null) {
            id = R.id.main;
            ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
            if (main != null) {
                id = R.id.nav_host_fragment;
                FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
                if (navHostFragment != null) {
                    id = R.id.transparent_view;
                    View transparentView = ViewBindings.findChildViewById(rootView, id);
                    if (transparentView != null) {
                        // The root is cast to ConstraintLayout, so a root of another type throws
                        // ClassCastException here.
                        return new ActivityDialogBinding((ConstraintLayout) rootView, dialogHeaderContainer, main,
                                navHostFragment, transparentView);
                    }
                }
            }
        }
        // Reached only when a view is missing. The resource name of its id goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
