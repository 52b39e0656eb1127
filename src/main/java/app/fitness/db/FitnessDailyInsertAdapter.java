/*
 * Binds a FitnessDailyItem into an INSERT OR REPLACE on fitness_table. Room's
 * EntityInsertionAdapter compiles createQuery once and calls bind for each item it inserts.
 * Positions 1 to 5 follow the column list in the SQL, so the list and the bind calls must change
 * together.
 */
package app.fitness.db;

import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FitnessDailyInsertAdapter extends EntityInsertionAdapter<FitnessDailyItem> {
    public FitnessDailyInsertAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `fitness_table` (`dayDateId`,`totalSteps`,`totalCalories`,`totalDistance`,`dailyGoal`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final FitnessDailyItem value) {
        // A null field is bound as SQL NULL. Passing it straight to bindLong or bindDouble would
        // unbox null and throw a NullPointerException.
        if (value.getDayDateId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, value.getDayDateId());
        }
        if (value.getTotalSteps() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindLong(2, value.getTotalSteps());
        }
        if (value.getTotalCalories() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            // The Float values are widened to double, since the statement has only a double
            // binder.
            supportSQLiteStatement.bindDouble(3, value.getTotalCalories());
        }
        if (value.getTotalDistance() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindDouble(4, value.getTotalDistance());
        }
        if (value.getDailyGoal() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindLong(5, value.getDailyGoal());
        }
    }
}
