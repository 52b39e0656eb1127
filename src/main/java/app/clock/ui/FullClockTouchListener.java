/*
 * Turns a press on a full clock row's burger button into a drag: on the first finger down it asks
 * the holder's listener, if any, to start dragging that holder, and it consumes every touch event.
 */
package app.clock.ui;

import android.view.MotionEvent;
import android.view.View;

import app.worldclock.ui.ClocksListAdapter;

public final class FullClockTouchListener implements View.OnTouchListener {
    public final FullClockViewHolder holder;

    public FullClockTouchListener(FullClockViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        FullClockViewHolder holder = this.holder;
        if (event.getActionMasked() == 0) {
            ClocksListAdapter.ClockItemListener listener = holder.listener;
            if (listener != null) {
                listener.startDrag(holder);
            }
        }
        return true;
    }
}
