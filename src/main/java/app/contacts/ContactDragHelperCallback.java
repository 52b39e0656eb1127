/*
 * Lets the user reorder a contacts list by vertical drag, keeping the shared contacts list, each
 * Contact's position field and the adapter's rows in step. ItemTouchHelper calls onSelectedChanged
 * when a drag begins, onMove for each row crossed, onChildDraw each frame, and clearView on
 * release. The first and last of these notify the row's holder through
 * ContactsListAdapter.ContactDragCallbacks. Each callback sends its failures to ErrorReporter with
 * a tag naming that callback.
 */
package app.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import app.nextwidget.NextWidgetInfo;

import contacts.Contact;

import errors.ErrorReporter;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContactDragHelperCallback extends ItemTouchHelper.Callback {
    /**
     * onMove reorders this list in place, and notifyItemMoved only announces the move, so the
     * adapter shows the new order only if it reads this same list; if it is null the swap throws
     * and onMove reports it and returns false.
     */
    public ArrayList<Contact> contacts;

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) { }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        ArrayList<Contact> list;
        try {
            View itemView = viewHolder.itemView;
            if (itemView != null) {
                Context context = itemView.getContext();

                if (context != null) {
                    AnalyticsManager.reportEvent$default(AnalyticsManager.instance, context, AnalyticsEventType.view,
                            "long_click_move_button_edit_page", true, null, 240);
                }
            }

            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // Each call swaps only the two given rows, so a drag from row 1 to row 3 arrives as
            // successive calls, 1 with 2, then 2 with 3.
            Collections.swap(this.contacts, fromPosition, toPosition);

            RecyclerView.Adapter adapter = recyclerView.getAdapter();

            if (adapter != null) {
                adapter.notifyItemMoved(fromPosition, toPosition);
            }

            list = this.contacts;

            if (list == null) {
                return true;
            }
        } catch (Throwable e) {
            ErrorReporter reporter = ErrorReporter.instance;
            Context context = viewHolder.itemView.getContext();

            String tag = "DragHelper_onMove";
            NextWidgetInfo info = NextWidgetInfo.INSTANCE;

            reporter.report(context, e, tag, info);
            return false;
        }

        // store each contact's new index after the swap
        try {
            // indexOf matches by equals and returns the first hit, so entries that compare equal
            // all get the first one's index; an exception here is swallowed and the move still
            // counts as done.
            for (Contact contact : list) {
                contact.position = list.indexOf(contact);
            }
        } catch (Throwable e) {}
        return true;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Rows are dragged up and down (started from the drag handles); swiping is the rows' own.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }


    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        try {
            // Example: top 100, height 80, list height 500; dY 300 spans 400 to 480 and draws, dY
            // 330 reaches 510 and the frame is skipped, as is any frame whose top is 0 or less.
            float y = (float)viewHolder.itemView.getTop() + dY;
            float bottom = y + (float)viewHolder.itemView.getHeight();

            if (y > 0.0F && bottom < (float)recyclerView.getHeight()) {
                // Only this call moves the view, so a skipped frame leaves the row at its last
                // drawn offset and it cannot be dragged past either edge.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        } catch (Throwable e) {
            ErrorReporter reporter = ErrorReporter.instance;
            Context context = viewHolder.itemView.getContext();

            String tag = "DragHelper_onChildDraw";
            NextWidgetInfo info = NextWidgetInfo.INSTANCE;

            reporter.report(context, e, tag, info);
        }

    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder != null) {
            try {
                // The cast comes before the state check, so a holder without ContactDragCallbacks
                // fails here and is reported under this tag.
                ContactsListAdapter.ContactDragCallbacks callbacks = (ContactsListAdapter.ContactDragCallbacks) viewHolder;
                // Only the drag state passes, since ItemTouchHelper uses 0 for idle and 1 for
                // swipe.
                if (actionState != 0 && actionState != 1) {
                    callbacks.onDragStarted();
                }
            } catch (Throwable e) {
                ErrorReporter reporter = ErrorReporter.instance;
                Context context = viewHolder.itemView.getContext();

                String tag = "DragHelper_onSelectedChanged";
                NextWidgetInfo info = NextWidgetInfo.INSTANCE;

                reporter.report(context, e, tag, info);
            }
        }

    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Runs first so the helper resets the row's drag offset before the holder hears the drag
        // finished.
        super.clearView(recyclerView, viewHolder);

        try {
            if (viewHolder instanceof ContactsListAdapter.ContactDragCallbacks) {
                ((ContactsListAdapter.ContactDragCallbacks)viewHolder).onDragFinished();
            }
        } catch (Throwable e) {
            ErrorReporter reporter = ErrorReporter.instance;
            Context context = viewHolder.itemView.getContext();

            String tag = "DragHelper_clearView";
            NextWidgetInfo info = NextWidgetInfo.INSTANCE;

            reporter.report(context, e, tag, info);
        }

    }
}
