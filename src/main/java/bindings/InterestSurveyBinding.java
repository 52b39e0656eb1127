package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nextwidget.gp.R;

/**
 * View binding of interest_survey_fragment: the grid of interests (its layout manager is set in the
 * layout), the hint shown while nothing is picked and the continue button shown once something is.
 */
public final class InterestSurveyBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final Button button;
    @NonNull public final TextView hint;
    @NonNull public final RecyclerView recyclerView;

    public InterestSurveyBinding(@NonNull ConstraintLayout root, @NonNull Button button, @NonNull TextView hint, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.button = button;
        this.hint = hint;
        this.recyclerView = recyclerView;
    }

    /** Inflates the page for a fragment container, which adds it itself. */
    @NonNull
    public static InterestSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return bind(inflater.inflate(R.layout.interest_survey_fragment, container, false));
    }

    @NonNull
    public static InterestSurveyBinding bind(@NonNull View root) {
        return new InterestSurveyBinding((ConstraintLayout) root, root.findViewById(R.id.interest_continue_btn),
                root.findViewById(R.id.interest_hint), root.findViewById(R.id.interest_recycler_view));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
