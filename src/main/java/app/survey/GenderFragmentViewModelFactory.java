package app.survey;

import androidx.fragment.app.p_2;
import androidx.lifecycle.ViewModelProvider;

import ga.h_2;

import kotlin.jvm.internal.Intrinsics;

public final class GenderFragmentViewModelFactory extends h_2 implements fa.a_2 {
    public final p_2 fragment$inlined;

    public GenderFragmentViewModelFactory(p_2 fragment) {
        super(0);
        this.fragment$inlined = fragment;
    }

    @Override
    public final Object a() {
        // Pairs with the activity-scoped store by using the activity's default factory.
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment$inlined.k0().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
