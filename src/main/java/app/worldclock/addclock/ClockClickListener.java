/*
 * Handles a tap on a city row. It passes the bound clock to the holder's listener if one is set,
 * then asks the adapter to redraw the tapped row and then the whole list.
 */
package app.worldclock.addclock;

import android.view.View;

import com.appnext.nextwidget.modules.world_clock.ui.add_clock.model.Clock;

public class ClockClickListener implements View.OnClickListener
{
    public final CityClockListAdapter.CityClockViewHolder holder;
    public final Clock clock;
    public final CityClockListAdapter adapter;
    public final int position;

    public ClockClickListener(CityClockListAdapter.CityClockViewHolder holder, Clock clock, CityClockListAdapter adapter, int position) {
        this.holder = holder;
        this.clock = clock;
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {

        // The listener is read from the holder when the tap happens, not when the row was bound.
        CityClockListAdapter.OnClockClickListener listener = holder.listener;

        if(listener != null)
            listener.onClockClicked(clock);

        adapter.notifyItemChanged(position);
        adapter.notifyDataSetChanged();
    }
}
