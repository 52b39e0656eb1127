/*
 * Shows clocks in a RecyclerView, one row per clock with the city and country. setClocks replaces
 * the list with a copy sorted by city and redraws every row. onCreateViewHolder inflates
 * city_clock_item, and CityClockViewHolder checks that the text views exist before building the
 * binding. onBindViewHolder fills the texts and attaches a ClockClickListener, which sends taps to
 * the listener given to the constructor and copied into each holder. Errors while filling a row
 * are reported through ErrorReporter rather than thrown.
 */
package app.worldclock.addclock;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import errors.ErrorReporter;
import app.nextwidget.NextWidgetInfo;
import app.viewbinding.CityClockItemBinding;

import com.appnext.nextwidget.modules.world_clock.ui.add_clock.model.Clock;
import com.nextwidget.gp.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public class CityClockListAdapter extends RecyclerView.Adapter
{
    public OnClockClickListener listener;
    /**
     * May be null when the constructor receives null; getItemCount then reports 0.
     */
    public ArrayList<Clock> list;

    @Override
    public int getItemCount()
    {
        ArrayList<Clock> clocks = this.list;

        // A null list counts as empty, so RecyclerView never asks to bind a row against it.
        if (clocks == null || clocks.isEmpty())
            return 0;

        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        CityClockViewHolder holder = (CityClockViewHolder) viewHolder;
        // The lookup sits outside the try, so only failures while filling the views are reported.
        Clock clock = this.list.get(position);
        try
        {
            // A comma is appended to the city so the row reads "Paris," followed by the country
            // text.
            holder.binding.cityText.setText(clock.getCity() + ",");
            holder.binding.countryText.setText(clock.getCountry());
            // Each bind creates a new listener that captures this clock and position. A recycled
            // holder therefore never reports the row it showed before.
            holder.binding.container.setOnClickListener(new ClockClickListener(holder, clock, this, position));
        }

        catch (Throwable e)
        {
            ErrorReporter.Companion.report(
                    holder.itemView.getContext(),
                    e,
                    "onBind_CityClockListAdapter",
                    NextWidgetInfo.INSTANCE
            );
        }
    }

    public CityClockListAdapter(OnClockClickListener listener, ArrayList<Clock> list)
    {
        super();

        this.listener = listener;
        this.list = list;
        if (listener != null)
        {
            this.listener = listener;
        }

    }

    @Override
    public CityClockViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_clock_item, parent, false);

        return new CityClockViewHolder(
                view,
                this.listener
        );
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setClocks(ArrayList<Clock> clocks)
    {
        try
        {
            // sortedWith returns a new sorted list, so the caller's list keeps its order. If
            // anything here throws, for example on a null argument, the exception is swallowed and
            // the previous list stays on screen.
            this.list = new ArrayList<>(CollectionsKt.sortedWith(clocks, new ClockCityComparator<>()));
            notifyDataSetChanged();
        }
        catch (Throwable ignore)
        {
        }
    }

    public interface OnClockClickListener
    {
        void onClockClicked(Clock clock);
    }

    /**
     * The add screen's name for the row listener: a picked city arrives as onSelectedClock.
     */
    public interface ClockSelectionListener extends OnClockClickListener
    {
        /**
         * Implementers only write this method, because the default onClockClicked below forwards
         * each row tap to it.
         */
        void onSelectedClock(Clock clock);

        @Override
        default void onClockClicked(Clock clock)
        {
            onSelectedClock(clock);
        }
    }

    /**
     * Takes a filtered list (the search results) the same way, sorted by city into a copy.
     */
    public void setClocks(java.util.List<Clock> clocks)
    {
        // The ArrayList argument makes the more specific ArrayList overload the one called, so
        // this does not recurse.
        setClocks(new ArrayList<>(clocks));
    }

    public class CityClockViewHolder extends RecyclerView.ViewHolder
    {
        public final CityClockItemBinding binding;
        public OnClockClickListener listener;

        public CityClockViewHolder(View view, OnClockClickListener listener)
        {
            super(view);

            // The row layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            // i tracks the id currently being checked, so the exception below names whichever view
            // is missing.
            int i = R.id.city_tv;
            TextView cityTxv = ViewBindings.findChildViewById(view, R.id.city_tv);
            if (cityTxv != null)
            {
                i = R.id.country_tv;
                TextView countryTxv = ViewBindings.findChildViewById(view, R.id.country_tv);
                if (countryTxv != null)
                {
                    // The root is passed twice, as the binding root and as the container that
                    // receives the click listener.
                    this.binding = new CityClockItemBinding(
                            constraintLayout,
                            constraintLayout,
                            cityTxv,
                            countryTxv
                    );
                    this.listener = listener;
                }
                else
                {
                    // getResourceName gives the full "package:id/name" form of the missing id for
                    // the message.
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            }
            else
            {
                String missingId = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
    }
}
