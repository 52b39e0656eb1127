/*
 * Holds the views of one configured world clock row and fills them from a WorldClockItem: city
 * name, three TextClock fields set to the item's time zone, and localized remove and change
 * buttons. Touch handling is split: the burger button starts a drag through
 * FullClockTouchListener, while ClockTouchListener on the root records touchDownX on press and
 * clicks the three-dot layout when a release lands far enough sideways. onDragStart and onDragEnd
 * tilt and highlight the row during a drag and undo it after. Failures in bind and the drag
 * callbacks are caught and reported rather than thrown.
 */
package app.clock.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem;
import com.nextwidget.gp.R;

import java.lang.ref.WeakReference;
import java.util.TimeZone;

import bindings.ClockItemBinding;

import app.worldclock.ui.ClocksListAdapter;

import widget2.AppSettings;

import locator.ServiceLocator;

import app.clicklisteners.WidgetClickListener;
import app.clicklisteners.SurveyClickListener;

import errors.ErrorReporter;

import app.nextwidget.NextWidgetInfo;

public final class FullClockViewHolder extends RecyclerView.ViewHolder implements ClocksListAdapter.DragStateListener {
    public static final int NO_DRAG;
    /**
     * X of the last press on the root, in the root's own coordinates, written on ACTION_DOWN by
     * ClockTouchListener and compared on release or cancel; it stays 0 until the first press.
     */
    public float touchDownX;
    public final ClockItemBinding binding;
    public ClocksListAdapter.ClockItemListener listener;

    static {
        NO_DRAG = 0;
    }

    public FullClockViewHolder(View view, ClocksListAdapter.ClockItemListener listener) {
        super(view);
        // id tracks the view currently being looked up, so the exception at the end names the
        // first missing one; the lookups run in a fixed order and stop at the first failure.
        int id = R.id.burger_btn;
        LinearLayout burgerBtn = ViewBindings.findChildViewById(view, R.id.burger_btn);
        if (burgerBtn != null) {
            id = R.id.change_btn;
            TextView changeBtn = ViewBindings.findChildViewById(view, R.id.change_btn);
            if (changeBtn != null) {
                id = R.id.clock_image;
                // clock_image, three_dot_btn and vertical_three_dot are only checked for presence
                // and are not kept in the binding.
                if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clock_image) != null) {
                    id = R.id.clock_name;
                    TextView clockName = ViewBindings.findChildViewById(view, R.id.clock_name);
                    if (clockName != null) {
                        id = R.id.clock_widget_ampm;
                        TextClock clockWidgetAmpm = ViewBindings.findChildViewById(view, R.id.clock_widget_ampm);
                        if (clockWidgetAmpm != null) {
                            id = R.id.clock_widget_hour;
                            TextClock clockWidgetHour = ViewBindings.findChildViewById(view, R.id.clock_widget_hour);
                            if (clockWidgetHour != null) {
                                id = R.id.clock_widget_min;
                                TextClock clockWidgetMin = ViewBindings.findChildViewById(view, R.id.clock_widget_min);
                                if (clockWidgetMin != null) {
                                    // The cast runs before the remove_btn lookup, so a root that
                                    // is not a MotionLayout fails here with ClassCastException
                                    // rather than the missing-view exception.
                                    MotionLayout root = (MotionLayout) view;
                                    id = R.id.remove_btn;
                                    TextView removeBtn = ViewBindings.findChildViewById(view, R.id.remove_btn);
                                    if (removeBtn != null) {
                                        id = R.id.three_dot_btn;
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.three_dot_btn) != null) {
                                            id = R.id.three_dot_btn_layout;
                                            LinearLayout threeDotBtnLayout = ViewBindings.findChildViewById(view,
                                                    R.id.three_dot_btn_layout);
                                            if (threeDotBtnLayout != null) {
                                                id = R.id.vertical_three_dot;
                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.vertical_three_dot) != null) {
                                                    id = R.id.vertical_three_dot_btn_layout;
                                                    LinearLayout verticalThreeDotBtnLayout = ViewBindings.findChildViewById(view,
                                                            R.id.vertical_three_dot_btn_layout);
                                                    if (verticalThreeDotBtnLayout != null) {
                                                        binding = new ClockItemBinding(burgerBtn, changeBtn, clockName,
                                                                clockWidgetAmpm, clockWidgetHour, clockWidgetMin, root,
                                                                removeBtn, threeDotBtnLayout, verticalThreeDotBtnLayout);
                                                        this.listener = listener;
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDragStart() {
        try {
            // Tilts the row by 8 degrees over 250 ms and paints the drag highlight; onDragEnd
            // reverses both.
            itemView.animate().rotation(8.0F).setDuration(250L);
            itemView.setBackgroundResource(R.color.selected_drag_item_background);
        } catch (Throwable e) {
            View view = itemView;
            if (view == null) return;
            Context context = view.getContext();
            if (context == null) return;
            ErrorReporter.REPORTER.report(context, e, "FullClockViewHolder_onBind", NextWidgetInfo.INSTANCE);
        }
    }

    @Override
    public final void onDragEnd() {
        try {
            // The rotation back to 0 uses the animator's default duration, and the background is
            // set to plain white, not to what it was before the drag.
            itemView.animate().rotation(0.0F);
            itemView.setBackgroundResource(R.color.white);
        } catch (Throwable e) {
            View view = itemView;
            if (view == null) return;
            Context context = view.getContext();
            if (context == null) return;
            ErrorReporter.REPORTER.report(context, e, "FullClockViewHolder_onBind", NextWidgetInfo.INSTANCE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bind(WorldClockItem item) {
        try {
            // Each bind installs fresh listeners on the same views, replacing those from an
            // earlier bind, which matters when the holder is recycled for another item.
            binding.burgerBtn.setOnTouchListener(new FullClockTouchListener(this));
            binding.clockName.setText(item.getClockCityName());
            // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an unknown zone
            // such as "Nowhere/City" makes all three clocks show GMT instead of failing, and
            // getID() then yields "GMT".
            TimeZone timeZone = TimeZone.getTimeZone(item.getClockTimeZone());
            binding.clockWidgetAmpm.setTimeZone(timeZone.getID());
            binding.clockWidgetHour.setTimeZone(timeZone.getID());
            binding.clockWidgetMin.setTimeZone(timeZone.getID());
            // In 24-hour mode the AM/PM clock is set to GONE so it takes no space; in 12-hour mode
            // it is shown.
            if (DateFormat.is24HourFormat(itemView.getContext())) {
                binding.clockWidgetAmpm.setVisibility(View.GONE);
            } else {
                binding.clockWidgetAmpm.setVisibility(View.VISIBLE);
            }
            ServiceLocator serviceLocator = AppSettings.SERVICE_LOCATOR;
            // AppSettings receives a weak reference to each button, which does not by itself keep
            // the view reachable, plus a string key and the matching resource id.
            Context context = binding.removeBtn.getContext();
            ((AppSettings) serviceLocator.get(context)).setStringToView(new WeakReference<>(binding.removeBtn), "world_clock_add_remove_button", R.string.world_clock_add_remove_button);
            binding.removeBtn.setOnClickListener(new WidgetClickListener(this, 8));
            Context contextChange = binding.changeBtn.getContext();
            ((AppSettings) serviceLocator.get(contextChange)).setStringToView(new WeakReference<>(binding.changeBtn), "world_clock_add_edit_button", R.string.world_clock_add_edit_button);
            binding.changeBtn.setOnClickListener(new SurveyClickListener(this, 6));
            // Kind 1 selects ClockTouchListener's swipe branch; since it returns true for every
            // event, the MotionLayout's own onTouchEvent does not run for touches the root
            // receives.
            binding.root.setOnTouchListener(new ClockTouchListener(this, 1));
        } catch (Throwable e) {
            View view = itemView;
            // Errors are reported only when the item view and its context are present.
            if (view == null) return;
            Context context = view.getContext();
            if (context == null) return;
            ErrorReporter.REPORTER.report(context, e, "FullClockViewHolder_onBind", NextWidgetInfo.INSTANCE);
        }
    }
}
