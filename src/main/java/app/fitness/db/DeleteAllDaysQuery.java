/*
 * Supplies the shared Room statement that deletes every row of daily_goal_date_table, handed out
 * through acquire and release.
 */
package app.fitness.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllDaysQuery extends SharedSQLiteStatement {
    public DeleteAllDaysQuery(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM daily_goal_date_table";
    }
}
