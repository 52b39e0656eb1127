/*
 * Holds the views of one empty slot in the clock list and wires them up on bind: the burger button
 * starts a drag, a tap on the row asks to edit that slot, and the label shows a numbered
 * placeholder. Drag feedback comes through onDragStart and onDragEnd, which tilt and highlight the
 * row and then undo it. Each method catches any failure and reports it instead of letting it
 * propagate into the list.
 */
package app.clock.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.nextwidget.gp.R;

import java.lang.ref.WeakReference;

import bindings.EmptyClockBinding;

import app.worldclock.ui.ClocksListAdapter;

import widget2.AppSettings;

import locator.ServiceLocator;

import errors.ErrorReporter;

import app.nextwidget.NextWidgetInfo;

public final class EmptyClockViewHolder extends RecyclerView.ViewHolder implements ClocksListAdapter.DragStateListener {
    public final EmptyClockBinding binding;
    public ClocksListAdapter.ClockItemListener listener;

    public EmptyClockViewHolder(View view, ClocksListAdapter.ClockItemListener listener) {
        super(view);
        // id always holds the id being looked up, so when a lookup returns null the exception
        // below names that exact view; for example, a missing empty_clock_image leaves id at that
        // value.
        int id = R.id.burger_btn;
        LinearLayout burgerBtn = ViewBindings.findChildViewById(view, R.id.burger_btn);
        if (burgerBtn != null) {
            id = R.id.empty_clock_image;
            ImageView emptyClockImage = ViewBindings.findChildViewById(view, R.id.empty_clock_image);
            if (emptyClockImage != null) {
                id = R.id.empty_clock_tv;
                TextView emptyClockTv = ViewBindings.findChildViewById(view, R.id.empty_clock_tv);
                if (emptyClockTv != null) {
                    ConstraintLayout root;
                    // The root view serves both as root and as the tappable container, so a layout
                    // whose root is not a ConstraintLayout fails here with ClassCastException.
                    ConstraintLayout container = root = (ConstraintLayout) view;
                    binding = new EmptyClockBinding(root, burgerBtn, emptyClockImage, emptyClockTv, container);
                    this.listener = listener;
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bind(int position) {
        try {
            // Listeners are created anew on every bind and replace the previous ones, so the
            // stored position is the one from the latest bind.
            binding.burgerBtn.setOnTouchListener(new ClockTouchListener(this, 0));
            int resId;
            if (DateFormat.is24HourFormat(itemView.getContext())) {
                resId = R.drawable.ic_clock_empty_24;
            } else {
                resId = R.drawable.ic_clock_empty_12;
            }
            binding.emptyClockImage.setBackgroundResource(resId);
            binding.container.setOnClickListener(new EmptyClockClickListener(this, position));
            // Position is zero-based but shown one-based: position 0 gives the template "%s 1",
            // and the prefix string later fills the %s.
            String template = "%s " + (position + 1);
            ServiceLocator serviceLocator = AppSettings.SERVICE_LOCATOR;
            Context context = binding.root.getContext();
            ((AppSettings) serviceLocator.get(context)).setStringToViewWithFormat(new WeakReference<>(binding.emptyClockTv), template);
            // The label is also set right away from the local string resource, formatted with the
            // same template.
            binding.emptyClockTv.setText(String.format(template, context.getString(R.string.world_clock_add_empty_clock_prefix)));
        } catch (Throwable e) {
            View view = itemView;
            // Errors are reported only when the item view and its context exist; otherwise they
            // are dropped silently.
            if (view == null) return;
            Context context = view.getContext();
            if (context == null) return;
            ErrorReporter.REPORTER.report(context, e, "EmptyClockViewHolder_onBind", NextWidgetInfo.INSTANCE);
        }
    }

    @Override
    public final void onDragStart() {
        try {
            itemView.animate().rotation(8.0F).setDuration(250L);
            itemView.setBackgroundResource(R.color.selected_drag_item_background);
        } catch (Throwable e) {
            View view = itemView;
            if (view == null) return;
            Context context = view.getContext();
            if (context == null) return;
            ErrorReporter.REPORTER.report(context, e, "EmptyClockViewHolder_onBind", NextWidgetInfo.INSTANCE);
        }
    }

    @Override
    public final void onDragEnd() {
        try {
            itemView.animate().rotation(0.0F);
            itemView.setBackgroundResource(R.color.white);
        } catch (Throwable e) {
            View view = itemView;
            if (view == null) return;
            Context context = view.getContext();
            if (context == null) return;
            ErrorReporter.REPORTER.report(context, e, "EmptyClockViewHolder_onBind", NextWidgetInfo.INSTANCE);
        }
    }
}
