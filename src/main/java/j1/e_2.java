package j1;

import android.database.sqlite.SQLiteStatement;

public final class e_2 extends d_2 implements app.sqlite.SupportSQLiteStatement {
    public final SQLiteStatement q;

    public e_2(SQLiteStatement delegate) {
        super(delegate);
        this.q = delegate;
    }

    @Override
    public final int executeUpdateDelete() {
        // Returns the number of rows changed.
        return this.q.executeUpdateDelete();
    }

    @Override
    public final long executeInsert() {
        // Returns the new row ID, or -1 if the insert failed.
        return this.q.executeInsert();
    }

}
