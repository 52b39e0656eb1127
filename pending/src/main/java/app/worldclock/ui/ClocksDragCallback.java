package app.worldclock.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p_2;

import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.Collections;

import app.nextwidget.NextWidgetInfo;

import errors.ErrorReporter;

/**
 * Drag-to-reorder rules for the clock list; the list field must be the same object the adapter
 * shows, or swaps here would not be seen on screen.
 */
public abstract class ClocksDragCallback extends p_2.g_2 {
    public ArrayList<WorldClockItem> clocks;

    @Override
    public final void h(RecyclerView recyclerView, RecyclerView.b0_2 viewHolder, RecyclerView.b0_2 target) {
        ArrayList<WorldClockItem> clockList;
        try {
            View itemView = viewHolder.a;
            if (itemView != null) {
                Context context = itemView.getContext();
                if (context != null) {
                    AnalyticsManager.reportEvent$default(AnalyticsManager.instance, context, AnalyticsEventType.view, "long_click_move_button", true, null, 240);
                }
            }
            // Positions are read before the swap because after it the holders report positions
            // that no longer match the list.
            int fromPos = viewHolder.g();
            int toPos = target.g();
            Collections.swap(this.clocks, fromPos, toPos);
            RecyclerView.e_2 adapter = recyclerView.getAdapter();
            if (adapter != null) {
                // Notifies the adapter of the move only after the list has been swapped, so the
                // rows and the data stay in step.
                adapter.a.c(fromPos, toPos);
            }
            clockList = this.clocks;
            if (clockList == null) {
                return;
            }
        } catch (Throwable throwable) {
            ErrorReporter.INSTANCE.report(viewHolder.a.getContext(), throwable, "DragHelperClocks_onMove", NextWidgetInfo.INSTANCE);
            return;
        }
        try {
            // store each clock's new index as its position
            for (WorldClockItem worldClockItem : clockList) {
                // Every item gets its index as its stored position, so after dragging A from 0 to
                // 2 in [A,B,C] the order becomes [B,A,C] and the positions become 0,1,2. indexOf
                // finds the first equal item, so equal items would share an index.
                worldClockItem.setClockPosition(clockList.indexOf(worldClockItem));
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public final void a(RecyclerView recyclerView, RecyclerView.b0_2 viewHolder) {
        // The base reset runs first, and the drag-end hook runs after it.
        super.a(recyclerView, viewHolder);
        try {
            if (viewHolder instanceof ClocksListAdapter.DragStateListener) {
                ((ClocksListAdapter.DragStateListener) viewHolder).onDragEnd();
            }
        } catch (Throwable throwable) {
            Context context = viewHolder.a.getContext();
            ErrorReporter.INSTANCE.report(context, throwable, "DragHelperClocks_clearView", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * Swiping is left empty, so swiping a row does nothing.
     */
    @Override
    public final void e(RecyclerView recyclerView, RecyclerView.b0_2 viewHolder) {
    }

    @Override
    public final void g(Canvas canvas, RecyclerView recyclerView, RecyclerView.b0_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        try {
            float translationY = viewHolder.a.getTop() + dY;
            float maxY = viewHolder.a.getHeight() + translationY;
            // only draw while the dragged item stays inside the list
            if (translationY > 0.0f && maxY < recyclerView.getHeight()) {
                super.g(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        } catch (Throwable throwable) {
            ErrorReporter.INSTANCE.report(viewHolder.a.getContext(), throwable, "DragHelperClocks_onChildDraw", NextWidgetInfo.INSTANCE);
        }
    }

    @Override
    public final void i(RecyclerView.b0_2 viewHolder, int actionState) {
        if (viewHolder != null) {
            try {
                ClocksListAdapter.DragStateListener dragState = (ClocksListAdapter.DragStateListener) viewHolder;
                // States 0 and 1 do not start a drag look; other states do. Holders that do not
                // implement the drag interface throw on the cast, which is reported.
                if (!(actionState == 0 || actionState == 1)) {
                    dragState.onDragStart();
                }
            } catch (Throwable throwable) {
                ErrorReporter.INSTANCE.report(viewHolder.a.getContext(), throwable, "DragHelperClocks_onSelectedChanged", NextWidgetInfo.INSTANCE);
            }
        }
    }

    @Override
    public final void j(RecyclerView.b0_2 viewHolder) {
    }
}
