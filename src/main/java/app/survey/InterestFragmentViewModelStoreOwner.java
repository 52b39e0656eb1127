package app.survey;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import ga.h_2;

import kotlin.jvm.internal.Intrinsics;

public final class InterestFragmentViewModelStoreOwner extends h_2 implements fa.a_2 {
    public final Fragment fragment$inlined;

    public InterestFragmentViewModelStoreOwner(Fragment fragment) {
        super(0);
        this.fragment$inlined = fragment;
    }

    @Override
    public final Object a() {
        // Uses the activity's store, so the selected interests are visible to the other survey
        // pages.
        ViewModelStore viewModelStore = this.fragment$inlined.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
