package app.survey;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import ga.h_2;

import kotlin.jvm.internal.Intrinsics;

public final class GenderFragmentViewModelStoreOwner extends h_2 implements fa.a_2 {
    public final Fragment fragment$inlined;

    public GenderFragmentViewModelStoreOwner(Fragment fragment) {
        super(0);
        this.fragment$inlined = fragment;
    }

    @Override
    public final Object a() {
        // Returns the activity's store, which shares the view model with the other survey pages.
        ViewModelStore viewModelStore = this.fragment$inlined.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
