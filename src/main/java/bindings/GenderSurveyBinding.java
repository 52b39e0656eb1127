/*
 * Holds the root and the three answer labels of the gender question. The class does no lookup, so
 * the caller finds each view and passes it in.
 */
package bindings;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of gender_survey_fragment: one label per answer.
 */
public final class GenderSurveyBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView female;
    @NonNull public final TextView male;
    @NonNull public final TextView other;

    /**
     * Parameters come in alphabetical order: female, then male, then other.
     */
    public GenderSurveyBinding(@NonNull ConstraintLayout root, @NonNull TextView female, @NonNull TextView male, @NonNull TextView other) {
        this.root = root;
        this.female = female;
        this.male = male;
        this.other = other;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
