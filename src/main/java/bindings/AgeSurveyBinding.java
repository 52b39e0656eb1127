package bindings;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of age_survey_fragment: a title and one label per age range.
 */
public final class AgeSurveyBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView boldTitle;
    @NonNull public final TextView twelve;
    @NonNull public final TextView thirteen;
    @NonNull public final TextView twenty;
    @NonNull public final TextView thirty;
    @NonNull public final TextView forty;
    @NonNull public final TextView fifty;
    @NonNull public final TextView sixty;

    public AgeSurveyBinding(@NonNull ConstraintLayout root, @NonNull TextView boldTitle, @NonNull TextView fifty, @NonNull TextView forty,
            @NonNull TextView sixty, @NonNull TextView thirteen, @NonNull TextView thirty, @NonNull TextView twelve, @NonNull TextView twenty) {
        this.root = root;
        this.boldTitle = boldTitle;
        this.twelve = twelve;
        this.thirteen = thirteen;
        this.twenty = twenty;
        this.thirty = thirty;
        this.forty = forty;
        this.fifty = fifty;
        this.sixty = sixty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
