/*
 * Click handler for two of the age survey's options. Index 0 answers "12" and any other index
 * answers "50". Each answer goes to AgeFragment.setAge, which stores it and advances the survey.
 */
package app.survey;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AgeFirstRangeClickListener implements View.OnClickListener {
    public final AgeFragment fragment;

    public final int index;

    public AgeFirstRangeClickListener(AgeFragment fragment, int index) {
        // Update the instance fields
        this.index = index;
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched, so every other index, not just 1, takes the default branch and
        // answers "50".
        switch (index) {
            case 0: {
                AgeFragment fragment = this.fragment;
                int defaultFlags = AgeFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.setAge("12");
                return;
            }
            // Code for onClick(View), while index == 1
            default: {
                AgeFragment fragment = this.fragment;
                int defaultFlags = AgeFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.setAge("50");
                return;
            }
        }
    }
}
