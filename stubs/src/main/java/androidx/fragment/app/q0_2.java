package androidx.fragment.app;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.e0_2;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Adapter: fragment-ktx's FragmentViewModelLazyKt under its minified name; b = createViewModelLazy (a lazy view
 * model from the given store and factory producers).
 */
public final class q0_2 {
    private q0_2() {
    }

    public static <VM extends ViewModel> e0_2<VM> b(Fragment fragment, KClass<VM> viewModelClass, Function0 storeProducer, Function0 factoryProducer) {
        return new e0_2<>(new ViewModelLazy<VM>(viewModelClass, storeProducer, factoryProducer));
    }
}
