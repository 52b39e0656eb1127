/*
 * Returns the hosting activity's ViewModelStore, so the interest screen shares one SurveyViewModel
 * with the age and gender screens.
 */
package app.survey;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InterestFragmentViewModelStoreOwner extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;

    public InterestFragmentViewModelStoreOwner(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws unless the fragment is attached when the view model is first
        // read.
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
