/*
 * Gives typed access to the quick_caller_helper layout, whose root is its only bound view. The
 * inflate methods inflate the layout and pass its root to bind, which wraps that root without any
 * lookup by id.
 */
package com.nextwidget.gp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.nextwidget.gp.R;

/** View binding of layout quick_caller_helper (QuickCallerHelperActivity). */
public final class QuickCallerHelperBinding implements ViewBinding {
    /**
     * The same object as quickCallerHelperLayout; getRoot returns it.
     */
    private final CoordinatorLayout rootView;
    /** The layout's root; anchor of the "go to settings" snackbar. */
    public final CoordinatorLayout quickCallerHelperLayout;

    private QuickCallerHelperBinding(CoordinatorLayout rootView, CoordinatorLayout quickCallerHelperLayout) {
        this.rootView = rootView;
        this.quickCallerHelperLayout = quickCallerHelperLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static QuickCallerHelperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QuickCallerHelperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.quick_caller_helper, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static QuickCallerHelperBinding bind(View rootView) {
        // A null root throws here with the parameter's name, before the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root itself is the layout, so it is cast once and passed as both fields. A root of
        // another type throws ClassCastException.
        CoordinatorLayout quickCallerHelperLayout = (CoordinatorLayout) rootView;
        return new QuickCallerHelperBinding(quickCallerHelperLayout, quickCallerHelperLayout);
    }
}
