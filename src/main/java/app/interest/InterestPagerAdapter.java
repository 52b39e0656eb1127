package app.interest;

import androidx.annotation.NonNull;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.survey.AgeFragment;
import app.survey.GenderFragment;
import app.survey.InterestFragment;
import app.survey.SurveyStepFragment;

public final class InterestPagerAdapter extends FragmentStateAdapter {
    /** The page of the last question (interests); the closing page follows it. */
    public static final int LAST_QUESTION = 2;

    public InterestPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    /**
     * The page count is fixed at 4 and does not depend on any data.
     */
    @Override
    public int getItemCount() {
        return 4;
    }

    /**
     * The survey's pages in order: gender, age, interests, then the closing page shown once the
     * answers are sent.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new GenderFragment();
            case 1:
                return new AgeFragment();
            case 2:
                return new InterestFragment();
            default:
                return new SurveyStepFragment();
        }
    }
}
