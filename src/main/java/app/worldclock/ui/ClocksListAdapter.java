/*
 * Feeds the world clock list to a RecyclerView and chooses, per row, between a full clock view and
 * an empty slot. getItemViewType picks the type from the item's time zone, and onCreateViewHolder
 * inflates the matching layout and hands each holder the listener. onBindViewHolder passes either
 * the item or just its position to the holder. The clocks list is public and is the same object
 * the fragment's drag callback reorders, so counting and binding read its current order.
 */
package app.worldclock.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem;
import com.nextwidget.gp.R;

import java.util.ArrayList;
import java.util.Collection;

import app.clock.ui.FullClockViewHolder;
import app.clock.ui.EmptyClockViewHolder;

import kotlin.text.StringsKt;

import app.nextwidget.NextWidgetInfo;

import errors.ErrorReporter;

public final class ClocksListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ClockItemListener listener;
    /**
     * This is the list the fragment and the drag callback also use. It may be null, which
     * getItemCount treats as an empty list.
     */
    public ArrayList<WorldClockItem> clocks;

    public ClocksListAdapter(ClockItemListener listener, ArrayList<WorldClockItem> clocks) {
        this.listener = listener;
        this.clocks = clocks;
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public final int getItemCount() {
        // A null or empty list gives 0 rows, and any exception while counting also yields 0.
        int i = 0;
        try {
            Collection contacts = this.clocks;
            if (contacts != null && !contacts.isEmpty()) {
                i = this.clocks.size();
            }
        } catch (Throwable throwable) {
        }
        return i;
    }

    @Override
    public final int getItemViewType(int position) {
        String timeZone;
        ArrayList<WorldClockItem> arrayList = this.clocks;
        WorldClockItem worldClockItem = arrayList.get(position);
        if (worldClockItem != null) {
            timeZone = worldClockItem.getClockTimeZone();
        } else {
            timeZone = null;
        }
        // clocks without a time zone are shown as empty slots
        if (timeZone == null || StringsKt.isBlank(timeZone)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        try {
            // Type 0 rows get a FullClockViewHolder and bind the item. Any other holder is treated
            // as an empty slot that only needs its position. A failed bind is reported instead of
            // ending the list.
            if (viewHolder instanceof FullClockViewHolder) {
                ((FullClockViewHolder) viewHolder).bind(this.clocks.get(pos));
            } else {
                this.clocks.get(pos);
                ((EmptyClockViewHolder) viewHolder).bind(pos);
            }
        } catch (Throwable throwable) {
            Context context = viewHolder.itemView.getContext();
            ErrorReporter.INSTANCE.report(context, throwable, "ClocksListAdapter_onBindViewHolder", NextWidgetInfo.INSTANCE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 uses clock_item, and every other type, including 1, inflates empty_clock_item.
        // Both kinds of holder receive the same listener.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clock_item, parent, false);
            viewHolder = new FullClockViewHolder(view, this.listener);
        } else {
            if (viewType != 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_clock_item, parent, false);
                viewHolder = new EmptyClockViewHolder(view, this.listener);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_clock_item, parent, false);
                viewHolder = new EmptyClockViewHolder(view, this.listener);
            }
        }
        return viewHolder;
    }


    /**
     * Row actions, implemented by the settings fragment. Each one receives the adapter position of
     * the row involved.
     */
    public interface ClockItemListener {
        void onEditClock(int position);

        void onDeleteClock(int position);

        void startDrag(RecyclerView.ViewHolder viewHolder);

        void onAddClock(int position);
    }

    /**
     * Implemented by the row view holders. The drag callback calls onDragStart when a drag begins
     * and onDragEnd from clearView.
     */
    public interface DragStateListener {
        void onDragStart();

        void onDragEnd();
    }
}
