package app.fitness.db;

import f1.a0_2;

import app.sqlite.e_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Clears stored daily goals by removing every row of daily_goal_date_table.
 */
public final class FitnessDailyClearImpl implements FitnessDailyClearer {
    public final a0_2 __db;

    public final DeleteAllDaysQuery __preparedStmtOfDeleteAll;

    public FitnessDailyClearImpl(a0_2 __db) {
        this.__db = __db;
        // This AtomicBoolean is created and dropped at once; no field keeps it.
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new DeleteAllDaysQuery(__db);
    }

    @Override
    public void deleteAll() {
        this.__db.b();
        final e_2 _stmt = this.__preparedStmtOfDeleteAll.a();
        // The delete runs in a transaction, and the statement is given back in finally whatever
        // the outcome.
        this.__db.c();
        try {
            _stmt.H();
            this.__db.o();
        } finally {
            this.__db.k();
            this.__preparedStmtOfDeleteAll.d(_stmt);
        }
    }
}
