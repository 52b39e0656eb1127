package app.interest;

import androidx.annotation.NonNull;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import f.d_2;

public final class InterestPagerAdapter extends FragmentStateAdapter {
    public InterestPagerAdapter(@NonNull d_2 activity) {
        super(activity);
    }

    /**
     * The page count is fixed at 4 and does not depend on any data.
     */
    @Override
    public int c() {
        return 4;
    }
}
