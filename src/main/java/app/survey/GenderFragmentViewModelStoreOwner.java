package app.survey;

import androidx.fragment.app.p_2;
import androidx.lifecycle.ViewModelStore;

import ga.h_2;

import kotlin.jvm.internal.Intrinsics;

public final class GenderFragmentViewModelStoreOwner extends h_2 implements fa.a_2 {
    public final p_2 fragment$inlined;

    public GenderFragmentViewModelStoreOwner(p_2 fragment) {
        super(0);
        this.fragment$inlined = fragment;
    }

    @Override
    public final Object a() {
        // Returns the activity's store, which shares the view model with the other survey pages.
        ViewModelStore viewModelStore = this.fragment$inlined.k0().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
