package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nextwidget.gp.R;

/**
 * View binding of add_clock_fragment under the name the add screen builds it with.
 */
public final class AddClockBinding extends AddClockFragmentBinding {
    public AddClockBinding(@NonNull ConstraintLayout root, @NonNull ImageView backBtn, @NonNull RecyclerView cityClockRecyclerView,
            @NonNull ImageView errorIcon, @NonNull TextView headerTitle, @NonNull TextView loadingTv, @NonNull ProgressBar progress,
            @NonNull EditText searchEt) {
        super(root, backBtn, cityClockRecyclerView, errorIcon, headerTitle, loadingTv, progress, searchEt);
    }

    @NonNull
    public static AddClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_clock_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddClockBinding bind(@NonNull View root) {
        return new AddClockBinding((ConstraintLayout) root, root.findViewById(R.id.back_btn), root.findViewById(R.id.city_clock_recycler_view),
                root.findViewById(R.id.errorIcon), root.findViewById(R.id.header_title), root.findViewById(R.id.loading_tv),
                root.findViewById(R.id.progress), root.findViewById(R.id.search_et));
    }
}
