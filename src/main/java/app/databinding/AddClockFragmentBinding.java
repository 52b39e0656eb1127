package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of add_clock_fragment under the name the add screen's observers use.
 */
public class AddClockFragmentBinding extends bindings.AddClockBinding {
    public AddClockFragmentBinding(@NonNull ConstraintLayout root, @NonNull ImageView backBtn, @NonNull RecyclerView cityClockRecyclerView,
            @NonNull ImageView errorIcon, @NonNull TextView headerTitle, @NonNull TextView loadingTv, @NonNull ProgressBar progress,
            @NonNull EditText searchEt) {
        super(root, backBtn, cityClockRecyclerView, errorIcon, headerTitle, loadingTv, progress, searchEt);
    }
}
