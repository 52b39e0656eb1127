package app.fitness.db;

import f1.a0_2;
import f1.e0_2;

/**
 * Sets the goal for one day; a day with no row is left untouched and no row is created.
 */
public final class UpdateDailyGoalQuery extends e0_2 {
    public UpdateDailyGoalQuery(final a0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        return "UPDATE fitness_table SET dailyGoal=? WHERE dayDateId LIKE ?";
    }
}
