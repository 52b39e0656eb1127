/*
 * Shared UPDATE that sets dailyGoal on rows whose dayDateId matches. The first placeholder is the
 * goal and the second is the day.
 */
package app.fitness.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateDailyGoalQuery extends SharedSQLiteStatement {
    public UpdateDailyGoalQuery(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE fitness_table SET dailyGoal=? WHERE dayDateId LIKE ?";
    }
}
