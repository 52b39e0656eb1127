/*
 * Empties daily_goal_date_table by running the shared DeleteAllDaysQuery statement inside one Room
 * transaction.
 */
package app.fitness.db;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FitnessDailyClearImpl implements FitnessDailyClearer {
    public final RoomDatabase __db;

    public final DeleteAllDaysQuery __preparedStmtOfDeleteAll;

    public FitnessDailyClearImpl(RoomDatabase __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new DeleteAllDaysQuery(__db);
    }

    @Override
    public void deleteAll() {
        // Room checks that this blocking call is not being made from inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // The transaction is ended before the statement is returned, and both happen even if
            // the delete throws; without setTransactionSuccessful the delete rolls back.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
