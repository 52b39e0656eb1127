package observers;

import androidx.lifecycle.Observer;

import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem;

import java.util.ArrayList;

import app.worldclock.ui.WorldClockSettingsFragment;

/**
 * Hands the clock slots loaded from the database to the settings screen: the screen, its list
 * adapter and its drag callback all get the same list, so a drag reorders what is shown and what is
 * saved. An empty or missing list changes nothing. kind is the branch of the observer the screen
 * asked for.
 */
public final class ClockListObserver implements Observer<ArrayList<WorldClockItem>> {
    public final WorldClockSettingsFragment fragment;
    public final int kind;

    public ClockListObserver(WorldClockSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(ArrayList<WorldClockItem> clocks) {
        if (clocks == null || clocks.isEmpty()) {
            return;
        }
        fragment.clocks = clocks;
        if (fragment.adapter != null) {
            fragment.adapter.clocks = clocks;
            fragment.adapter.notifyDataSetChanged();
        }
        if (fragment.dragCallback != null) {
            fragment.dragCallback.clocks = clocks;
        }
    }
}
