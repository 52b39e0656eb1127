package app.survey;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import ga.h_2;

import kotlin.jvm.internal.Intrinsics;

public final class AgeFragmentViewModelStoreOwner extends h_2 implements fa.a_2 {
    public final Fragment fragment$inlined;

    public AgeFragmentViewModelStoreOwner(Fragment fragment) {
        super(0);
        this.fragment$inlined = fragment;
    }

    @Override
    public final Object a() {
        // Returns the activity's store rather than the fragment's, so every survey page resolves
        // the same view model.
        ViewModelStore viewModelStore = this.fragment$inlined.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
