package app.fitness.db;

/**
 * Data access for daily_goal_date_table, one row per day keyed by dayDateId.
 */
public interface FitnessDailyClearer {

    /**
     * Deletes every row of daily_goal_date_table.
     */
    void deleteAll();
}
