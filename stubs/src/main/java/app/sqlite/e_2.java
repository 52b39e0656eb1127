package app.sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adapter: sqlite's SupportSQLiteStatement under its minified name, around the statement that Room hands
 * out: x = bindLong, S = bindNull, W = bindDouble, H = executeUpdateDelete.
 */
public final class e_2 {
    public final SupportSQLiteStatement statement;

    public e_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void x(int index, long value) {
        statement.bindLong(index, value);
    }

    public void S(int index) {
        statement.bindNull(index);
    }

    public void W(int index, double value) {
        statement.bindDouble(index, value);
    }

    public int H() {
        return statement.executeUpdateDelete();
    }
}
