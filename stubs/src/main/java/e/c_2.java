package e;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

/** Adapter: lifecycle-viewmodel-ktx's ViewModelKt under its minified name; h = getViewModelScope. */
public final class c_2 {
    private c_2() {
    }

    public static CoroutineScope h(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
