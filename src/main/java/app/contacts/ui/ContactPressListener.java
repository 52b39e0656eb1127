/*
 * Starts a drag for its contact row: on a finger-down it hands the stored holder to that holder's
 * listener, if one is set.
 */
package app.contacts.ui;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.contacts.ContactsListAdapter;

public final class ContactPressListener implements View.OnTouchListener {
    public final ContactViewHolder holder;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ContactViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ContactsListAdapter.ContactActionListener listener = holder.listener;
            if (listener != null) {
                listener.onStartDrag(holder);
            }
        }
        // Returning true consumes every event, so the touched view's own touch handling never
        // runs.
        return true;
    }

    public ContactPressListener(ContactViewHolder holder) {
        this.holder = holder;
    }
}
