/*
 * Handles touches on two kinds of clock list rows, chosen by the kind passed to the constructor.
 * Kind 0 treats an empty-clock row's view as a drag handle. Any other kind tracks a horizontal
 * swipe: it stores the press X in the full-clock holder's touchDownX, then compares it on release
 * or cancel.
 */
package app.clock.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.worldclock.ui.ClocksListAdapter;

public final class ClockTouchListener implements View.OnTouchListener {
    public final int kind;
    public final RecyclerView.ViewHolder target;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Kind 0 casts target to EmptyClockViewHolder and any other value casts it to
        // FullClockViewHolder, so a mismatched pair throws ClassCastException on the first touch.
        // Both branches return true, so the view's own onTouchEvent never runs.
        switch (kind) {
            case 0:
                {
                    EmptyClockViewHolder holder = (EmptyClockViewHolder) this.target;
                    if (event.getActionMasked() == 0) {
                        ClocksListAdapter.ClockItemListener listener = holder.listener;
                        if (listener != null) {
                            listener.startDrag(holder);
                        }
                    }
                    return true;
                }
            default:
                {
                    FullClockViewHolder holder = (FullClockViewHolder) this.target;
                    int noDrag = FullClockViewHolder.NO_DRAG;
                    int action = event.getAction();
                    if (action != 0) {
                        if (action == 1 || action == 3) {
                            // Example: with touchDownX 200, a release at x 100 gives a gap of 100
                            // and clicks the layout; a release at 150 gives 50 and does nothing.
                            float x = event.getX();
                            // A horizontal swipe wider than 75px triggers the three-dot button
                            if (Math.abs(holder.touchDownX - x) > 75.0F) {
                                holder.binding.threeDotBtnLayout.callOnClick();
                            }
                        }
                    } else {
                        holder.touchDownX = event.getX();
                    }
                    return true;
                }
        }
    }

    public ClockTouchListener(RecyclerView.ViewHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
