package j1;

import android.database.sqlite.SQLiteProgram;

/**
 * Bind indexes are 1-based, as in SQLiteProgram. Binding the same index again replaces the earlier
 * value.
 */
public class d_2 implements app.sqlite.SupportSQLiteProgram {
    public final SQLiteProgram p;

    public d_2(SQLiteProgram delegate) {
        this.p = delegate;
    }

    @Override
    public final void bindBlob(int i, byte[] value) {
        this.p.bindBlob(i, value);
    }

    @Override
    public final void bindNull(int i) {
        this.p.bindNull(i);
    }

    @Override
    public final void bindDouble(int i, double value) {
        this.p.bindDouble(i, value);
    }

    @Override
    public final void bindString(int i, String value) {
        this.p.bindString(i, value);
    }

    @Override
    public final void bindLong(int i, long value) {
        this.p.bindLong(i, value);
    }

    @Override
    public final void close() {
        // Closes the delegate program; later binds on it fail.
        this.p.close();
    }
}
