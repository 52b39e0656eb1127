package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.LifecycleOwner;

/**
 * Adapter: Fragment under its minified name. The recovered fragments override P = onCreateView,
 * Q = onDestroyView, V = onPause, Y = onResume, M = onActivityResult, X = onRequestPermissionsResult, and call
 * v = getActivity, x = getContext, l0 = requireContext, k0 = requireActivity, G = getViewLifecycleOwner,
 * E = getResources, p0 = setArguments. Field S stands where the inlined super call set mCalled; the adapter makes
 * the super calls itself.
 */
public class p_2 extends Fragment {
    public boolean S;

    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void Q() {
    }

    public void V() {
    }

    public void Y() {
    }

    public void M(int requestCode, int resultCode, Intent data) {
    }

    public void X(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return P(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Q();
    }

    @Override
    public void onPause() {
        super.onPause();
        V();
    }

    @Override
    public void onResume() {
        super.onResume();
        Y();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        M(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        X(requestCode, permissions, grantResults);
    }

    public final FragmentActivity v() {
        return getActivity();
    }

    public final Context x() {
        return getContext();
    }

    public final Context l0() {
        return requireContext();
    }

    public final FragmentActivity k0() {
        return requireActivity();
    }

    public final LifecycleOwner G() {
        return getViewLifecycleOwner();
    }

    public final Resources E() {
        return getResources();
    }

    public final void p0(Bundle args) {
        setArguments(args);
    }
}
