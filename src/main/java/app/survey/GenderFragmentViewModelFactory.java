package app.survey;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ga.h_2;

import kotlin.jvm.internal.Intrinsics;

public final class GenderFragmentViewModelFactory extends h_2 implements fa.a_2 {
    public final Fragment fragment$inlined;

    public GenderFragmentViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment$inlined = fragment;
    }

    @Override
    public final Object a() {
        // Pairs with the activity-scoped store by using the activity's default factory.
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment$inlined.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
