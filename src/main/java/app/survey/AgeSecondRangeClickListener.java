/*
 * Click handler for two more age options. Index 0 answers "13" and any other index answers "60".
 * Both go to AgeFragment.setAge, which posts the value to the shared view model, logs it and moves
 * a SurveyActivity host to its next step.
 */
package app.survey;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AgeSecondRangeClickListener implements View.OnClickListener {
    public final AgeFragment fragment;

    public final int index;

    public AgeSecondRangeClickListener(AgeFragment fragment, int index) {
        // Update the instance fields
        this.index = index;
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        // The switch is on the index fixed at construction; 1 is not checked, so any nonzero index
        // gives "60".
        switch (index) {
            case 0: {
                AgeFragment fragment = this.fragment;
                int defaultFlags = AgeFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.setAge("13");
                return;
            }
            // Code for onClick(View), while index == 1
            default: {
                AgeFragment fragment = this.fragment;
                int defaultFlags = AgeFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.setAge("60");
                return;
            }
        }
    }
}
