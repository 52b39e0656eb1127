/*
 * Click handler for an interest's image. It flips the item's selection flag and calls
 * notifyDataSetChanged so every row rebinds. It then passes the position captured at bind time to
 * the adapter's listener, if one is set.
 */
package app.interest;

import android.view.View;

public final class InterestClickListener implements View.OnClickListener {
    public final InterestItem interestItem;
    public final InterestAdapter adapter;
    public final int position;

    public InterestClickListener(final InterestItem interestItem,
                                 final InterestAdapter adapter,
                                 final int position) {
        this.interestItem = interestItem;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View it) {

        // cache instances
        InterestItem interestItem = this.interestItem;
        InterestAdapter adapter = this.adapter;
        int position = this.position;

        interestItem.isItemSelected = !interestItem.isItemSelected;
        // Rebinds all rows, so the marker and overlay reflect the new flag.
        adapter.notifyDataSetChanged();

        InterestAdapter.OnInterestSelectedListener listener = adapter.listener;
        if (listener != null) {
            // The position is the one captured at bind time, not a fresh lookup.
            listener.onInterestSelected(position);
        }
    }
}
