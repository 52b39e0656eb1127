/*
 * Implements FitnessDailyDao over fitness_table with plain Room calls. Inserts go through
 * FitnessDailyInsertAdapter, goal updates bind two values into the shared UpdateDailyGoalQuery,
 * and lookups build a one-argument query and map the first row to a FitnessDailyItem. Each write
 * runs in its own transaction that is always ended in a finally block. Every acquired statement,
 * query and cursor is released there too, so a failed call does not leak pooled objects. Each
 * method first asserts it is not running inside a suspending transaction.
 */
package app.fitness.db;

import android.database.Cursor;

import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FitnessDailyDaoImpl implements FitnessDailyDao {
    public final RoomDatabase __db;

    public final FitnessDailyInsertAdapter __insertionAdapterOfFitnessDailyItem;

    public final UpdateDailyGoalQuery __preparedStmtOfUpdateDailyGoal;

    public FitnessDailyDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFitnessDailyItem = new FitnessDailyInsertAdapter(__db);
        new AtomicBoolean(false);
        this.__preparedStmtOfUpdateDailyGoal = new UpdateDailyGoalQuery(__db);
    }

    @Override
    public void insert(final FitnessDailyItem item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter's INSERT OR REPLACE means a row whose key conflicts with the new item is
            // replaced instead of raising a constraint error.
            this.__insertionAdapterOfFitnessDailyItem.insert(item);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateDailyGoal(final long day, final int goal) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateDailyGoal.acquire();
        // The order of the placeholders follows the SQL: the first is dailyGoal in SET and the
        // second is dayDateId in WHERE. Swapping them would write the day number into the goal
        // column. The int goal is widened to long.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, goal);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, day);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateDailyGoal.release(_stmt);
        }
    }

    @Override
    public FitnessDailyItem findByDayDateId(final long day) {
        // The bound day is a number, so it contains no % or _ characters. LIKE therefore matches
        // only the exact text form of the value: 20 matches "20" but not "200".
        final String _sql = "SELECT * FROM fitness_table WHERE dayDateId LIKE ?";
        // The query object comes from Room's pool and has one argument slot. It must be released
        // in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, day);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // The column indices are resolved before moving the cursor. A missing column throws
            // even when no row matches.
            final int _cursorIndexOfDayDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayDateId");
            final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
            final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
            final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
            final int _cursorIndexOfDailyGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoal");
            final FitnessDailyItem _result;
            // Only the first matching row is read and any others are ignored. When no row matches,
            // the method returns null.
            if (_cursor.moveToFirst()) {
                final Long _tmpDayDateId;
                // Each column is checked for SQL NULL so that the boxed fields carry null rather
                // than a default of 0.
                if (_cursor.isNull(_cursorIndexOfDayDateId)) {
                    _tmpDayDateId = null;
                } else {
                    _tmpDayDateId = _cursor.getLong(_cursorIndexOfDayDateId);
                }
                final Integer _tmpTotalSteps;
                if (_cursor.isNull(_cursorIndexOfTotalSteps)) {
                    _tmpTotalSteps = null;
                } else {
                    _tmpTotalSteps = _cursor.getInt(_cursorIndexOfTotalSteps);
                }
                final Float _tmpTotalCalories;
                if (_cursor.isNull(_cursorIndexOfTotalCalories)) {
                    _tmpTotalCalories = null;
                } else {
                    _tmpTotalCalories = _cursor.getFloat(_cursorIndexOfTotalCalories);
                }
                final Float _tmpTotalDistance;
                if (_cursor.isNull(_cursorIndexOfTotalDistance)) {
                    _tmpTotalDistance = null;
                } else {
                    _tmpTotalDistance = _cursor.getFloat(_cursorIndexOfTotalDistance);
                }
                final Integer _tmpDailyGoal;
                if (_cursor.isNull(_cursorIndexOfDailyGoal)) {
                    _tmpDailyGoal = null;
                } else {
                    _tmpDailyGoal = _cursor.getInt(_cursorIndexOfDailyGoal);
                }
                _result = new FitnessDailyItem(_tmpDayDateId,_tmpTotalSteps,_tmpTotalCalories,_tmpTotalDistance,_tmpDailyGoal);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
