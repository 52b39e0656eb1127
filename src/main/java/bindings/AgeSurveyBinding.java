/*
 * Holds the views of two different layouts in one binding type. Each constructor fills its own
 * layout's fields and sets every field of the other layout to null, so a caller must read only the
 * fields that match the constructor that built the instance. getRoot returns the root in both
 * cases. A MotionLayout root fits the ConstraintLayout field because MotionLayout extends
 * ConstraintLayout.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of age_survey_fragment: a title and one label per age range. The recovered code uses the same
 * name for the binding of widget_settings_fragment (WidgetSettingsFragment, and the observers that fill it), so
 * that one has its own constructor and fields below; each instance fills only its own layout's fields.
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

    /**
     * Parameters come in alphabetical order of their names, not in field order. A caller passing
     * views by position must follow this signature: fifty comes before forty, and sixty before
     * thirteen.
     */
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
        // The widget-settings fields are final, so this constructor must still assign them, and it
        // sets them to null because the age layout has none of these views.
        this.recyclerView = null;
        this.rootLayout = null;
        this.optionView = null;
        this.actionView = null;
        this.linkView = null;
        this.backButton = null;
        this.titleView = null;
        this.subtitleView = null;
        this.titleText = null;
        this.subtitleText = null;
    }

    /** widget_settings_fragment: the module list with its header and the privacy, terms and About links. */
    public final RecyclerView recyclerView;
    public final MotionLayout rootLayout;
    public final TextView optionView;
    public final TextView actionView;
    public final TextView linkView;
    public final ImageView backButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Two views fill two fields each: about is both linkView and titleView, and termsAndConditions
     * is both actionView and subtitleView. root and rootLayout arrive as separate MotionLayout
     * arguments.
     */
    public AgeSurveyBinding(@NonNull MotionLayout root, @NonNull TextView about, @NonNull ImageView backBtn, @NonNull TextView fragmentHeader,
            @NonNull TextView fragmentSubHeader, @NonNull RecyclerView functionsRecyclerView, @NonNull MotionLayout rootLayout,
            @NonNull TextView privacyPolicy, @NonNull TextView termsAndConditions) {
        this.root = root;
        // The age-range fields are final too, so they are set to null for the settings layout.
        this.boldTitle = null;
        this.twelve = null;
        this.thirteen = null;
        this.twenty = null;
        this.thirty = null;
        this.forty = null;
        this.fifty = null;
        this.sixty = null;
        this.recyclerView = functionsRecyclerView;
        this.rootLayout = rootLayout;
        this.optionView = privacyPolicy;
        this.actionView = termsAndConditions;
        this.linkView = about;
        this.backButton = backBtn;
        this.titleView = about;
        this.subtitleView = termsAndConditions;
        this.titleText = fragmentHeader;
        this.subtitleText = fragmentSubHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same field for both layouts; for the settings layout it holds the
        // MotionLayout, typed as its ConstraintLayout superclass.
        return root;
    }
}
