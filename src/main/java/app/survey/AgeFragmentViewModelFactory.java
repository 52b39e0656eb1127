/*
 * Supplies, when first asked, the hosting activity's default ViewModel factory, so the age
 * screen's SurveyViewModel is built the way the activity would build it.
 */
package app.survey;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AgeFragmentViewModelFactory extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;

    public AgeFragmentViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // ViewModelLazy calls this only on its first getValue. requireActivity therefore runs
        // after attachment rather than when the fragment is constructed.
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
