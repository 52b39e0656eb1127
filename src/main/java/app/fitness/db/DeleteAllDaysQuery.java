package app.fitness.db;

import f1.a0_2;
import f1.e0_2;

/**
 * Deletes every row of daily_goal_date_table, not fitness_table.
 */
public final class DeleteAllDaysQuery extends e0_2 {
    public DeleteAllDaysQuery(final a0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        return "DELETE FROM daily_goal_date_table";
    }
}
