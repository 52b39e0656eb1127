package app.fitness.db;

import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;

/**
 * Data access for the fitness_table rows, one row per day keyed by dayDateId.
 */
public interface FitnessDailyDao {

    /**
     * Insert a fitness daily record.
     */
    public void insert(FitnessDailyItem item);

    /**
     * Updates the daily goal for a given day.
     */
    public void updateDailyGoal(long day, int goal);

    /**
     * Finds any fitness daily record for a given day id.
     */
    public FitnessDailyItem findByDayDateId(long day);

}
