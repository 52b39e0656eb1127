/*
 * Orders clocks by city with Kotlin's compareValues, which puts null before any name and compares
 * case-sensitively, so "Zurich" sorts before "amsterdam".
 */
package app.worldclock.addclock;

import com.appnext.nextwidget.modules.world_clock.ui.add_clock.model.Clock;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public class ClockCityComparator<T> implements Comparator<Clock>
{
    @Override
    public int compare(Clock major, Clock minor)
    {
        return ComparisonsKt.compareValues(major.getCity(), minor.getCity());
    }
}
