package app.fitness.db;

import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;

import f1.a0_2;
import f1.m_2;

import app.sqlite.e_2;

/**
 * Binds a FitnessDailyItem to the INSERT OR REPLACE statement, so a row with an existing dayDateId
 * replaces the old one.
 */
public final class FitnessDailyInsertAdapter extends m_2 {
    public FitnessDailyInsertAdapter(final a0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `fitness_table` (`dayDateId`,`totalSteps`,`totalCalories`,`totalDistance`,`dailyGoal`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void e(final e_2 supportSQLiteStatement, final Object item) {
        // Positions 1 to 5 must follow the column order in the SQL above; a null field binds SQL
        // NULL rather than a default.
        final FitnessDailyItem value = (FitnessDailyItem) item;
        if (value.getDayDateId() == null) {
            supportSQLiteStatement.S(1);
        } else {
            supportSQLiteStatement.x(1, value.getDayDateId());
        }
        if (value.getTotalSteps() == null) {
            supportSQLiteStatement.S(2);
        } else {
            supportSQLiteStatement.x(2, value.getTotalSteps());
        }
        if (value.getTotalCalories() == null) {
            supportSQLiteStatement.S(3);
        } else {
            // Calories and distance are bound as floating point values, the others as integers.
            supportSQLiteStatement.W(3, value.getTotalCalories());
        }
        if (value.getTotalDistance() == null) {
            supportSQLiteStatement.S(4);
        } else {
            supportSQLiteStatement.W(4, value.getTotalDistance());
        }
        if (value.getDailyGoal() == null) {
            supportSQLiteStatement.S(5);
        } else {
            supportSQLiteStatement.x(5, value.getDailyGoal());
        }
    }
}
