/*
 * Handles drag-to-reorder for the world clock list, with ItemTouchHelper calling these methods as
 * the user drags a row up or down. onMove swaps two entries in the clocks list, which the settings
 * fragment sets to the same list object its adapter shows, then tells the adapter about the move
 * and renumbers each clock's position. onSelectedChanged and clearView bracket a drag by calling
 * the row's DragStateListener. onChildDraw keeps the dragged row from being drawn outside the
 * list.
 */
package app.worldclock.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.Collections;

import app.nextwidget.NextWidgetInfo;

import errors.ErrorReporter;

public abstract class ClocksDragCallback extends ItemTouchHelper.Callback {
    /**
     * Must be set before any drag starts. onMove swaps entries in place in this list, so it has to
     * be the very list the adapter displays or the rows and the data no longer match.
     */
    public ArrayList<WorldClockItem> clocks;

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        ArrayList<WorldClockItem> clockList;
        try {
            View itemView = viewHolder.itemView;
            if (itemView != null) {
                Context context = itemView.getContext();
                if (context != null) {
                    AnalyticsManager.reportEvent$default(AnalyticsManager.instance, context, AnalyticsEventType.view, "long_click_move_button", true, null, 240);
                }
            }
            // These are the positions in the adapter that bound each holder. Swapping exactly
            // these two slots matches the single notifyItemMoved call below.
            int fromPos = viewHolder.getBindingAdapterPosition();
            int toPos = target.getBindingAdapterPosition();
            Collections.swap(this.clocks, fromPos, toPos);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyItemMoved(fromPos, toPos);
            }
            clockList = this.clocks;
            if (clockList == null) {
                return true;
            }
        } catch (Throwable throwable) {
            ErrorReporter.INSTANCE.report(viewHolder.itemView.getContext(), throwable, "DragHelperClocks_onMove", NextWidgetInfo.INSTANCE);
            // False tells ItemTouchHelper the move did not happen, after the failure is reported
            // with the row's context.
            return false;
        }
        // Example: for [A, B, C] with A dragged from 0 to 1, the list becomes [B, A, C] and B, A,
        // C get positions 0, 1, 2. A failure while renumbering is ignored, and the move still
        // counts as done.
        try {
            // store each clock's new index as its position
            for (WorldClockItem worldClockItem : clockList) {
                worldClockItem.setClockPosition(clockList.indexOf(worldClockItem));
            }
        } catch (Throwable th) {
        }
        // True tells ItemTouchHelper the row has moved, so it keeps tracking the drag from the new
        // slot.
        return true;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base class resets the row's drawing state first. After that, a holder that
        // implements DragStateListener is told the drag ended, and any other holder is skipped.
        super.clearView(recyclerView, viewHolder);
        try {
            if (viewHolder instanceof ClocksListAdapter.DragStateListener) {
                ((ClocksListAdapter.DragStateListener) viewHolder).onDragEnd();
            }
        } catch (Throwable throwable) {
            Context context = viewHolder.itemView.getContext();
            ErrorReporter.INSTANCE.report(context, throwable, "DragHelperClocks_clearView", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * Rows move up and down by drag only; a sideways swipe is left to the row's own touch listener.
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A swipe mask of 0 keeps ItemTouchHelper from starting swipes, so onSwiped below has
        // nothing to handle.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        try {
            // Example: a row with top 100 and height 80, dragged by dY = -120, gives translationY
            // -20. That fails the check, so super is skipped and the row is not moved for that
            // frame. It is drawn again once it lies between 0 and the list height.
            float translationY = viewHolder.itemView.getTop() + dY;
            float maxY = viewHolder.itemView.getHeight() + translationY;
            // only draw while the dragged item stays inside the list
            if (translationY > 0.0f && maxY < recyclerView.getHeight()) {
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        } catch (Throwable throwable) {
            ErrorReporter.INSTANCE.report(viewHolder.itemView.getContext(), throwable, "DragHelperClocks_onChildDraw", NextWidgetInfo.INSTANCE);
        }
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder here when the selection is cleared, so nothing is
        // done then.
        if (viewHolder != null) {
            try {
                ClocksListAdapter.DragStateListener dragState = (ClocksListAdapter.DragStateListener) viewHolder;
                // In ItemTouchHelper, action state 0 is idle and 1 is swipe, so only a drag (state
                // 2) reaches onDragStart. The cast above throws for a holder without
                // DragStateListener, and that failure is reported.
                if (!(actionState == 0 || actionState == 1)) {
                    dragState.onDragStart();
                }
            } catch (Throwable throwable) {
                ErrorReporter.INSTANCE.report(viewHolder.itemView.getContext(), throwable, "DragHelperClocks_onSelectedChanged", NextWidgetInfo.INSTANCE);
            }
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
