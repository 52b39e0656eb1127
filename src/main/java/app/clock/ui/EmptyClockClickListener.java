/*
 * Forwards a click on an empty-clock row to the holder's listener as an edit request for the
 * position captured when the row was bound; with no listener the click does nothing.
 */
package app.clock.ui;

import android.view.View;

import app.worldclock.ui.ClocksListAdapter;

public final class EmptyClockClickListener implements View.OnClickListener {
    public final EmptyClockViewHolder holder;
    public final int position;

    public EmptyClockClickListener(EmptyClockViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        EmptyClockViewHolder holder = this.holder;
        int position = this.position;
        ClocksListAdapter.ClockItemListener listener = holder.listener;
        if (listener != null) {
            listener.onEditClock(position);
        }
    }
}
