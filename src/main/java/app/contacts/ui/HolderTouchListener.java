/*
 * Handles touches for both row holders, switched on kind: 0 expects an EmptyContactViewHolder and
 * starts a drag on finger-down, and any other value expects a ContactViewHolder and turns a wide
 * horizontal swipe into a three-dot click. The kind must match the holder's class, or the cast
 * fails.
 */
package app.contacts.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ContactsListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class HolderTouchListener implements View.OnTouchListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0: {
                EmptyContactViewHolder holder = (EmptyContactViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    ContactsListAdapter.ContactActionListener listener = holder.listener;
                    if (listener != null) listener.onStartDrag(holder);
                }
                return true;
            }
            default: {
                ContactViewHolder holder = (ContactViewHolder) this.holder;
                int viewType = ContactViewHolder.viewType;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // getAction is used here, so events from secondary pointers match no case and are
                // ignored.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        float endX = event.getX();
                        float deltaX = endX - holder.startX;
                        // A horizontal swipe wider than 75px acts as a tap on the three-dot button.
                        if (Math.abs(deltaX) > 75.0F) {
                            holder.binding.threeDotBtnLayout.callOnClick();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_DOWN: {
                        holder.startX = event.getX();
                        break;
                    }
                }
                // Returning true keeps the gesture on this view, so it receives the later UP
                // event.
                return true;
            }
        }
    }

    public HolderTouchListener(RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }
}
