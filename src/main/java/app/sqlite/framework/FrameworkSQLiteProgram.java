/*
 * Adapts an Android SQLiteProgram to SupportSQLiteProgram by forwarding each bind call and close
 * to the wrapped program, with no checks of its own.
 */
package app.sqlite.framework;

import android.database.sqlite.SQLiteProgram;

public class FrameworkSQLiteProgram implements app.sqlite.SupportSQLiteProgram {
    public final SQLiteProgram delegate;

    public FrameworkSQLiteProgram(SQLiteProgram delegate) {
        this.delegate = delegate;
    }

    /**
     * The index is passed unchanged, so it follows the framework's 1-based parameter numbering,
     * where the first placeholder is index 1.
     */
    @Override
    public final void bindBlob(int i, byte[] value) {
        this.delegate.bindBlob(i, value);
    }

    @Override
    public final void bindNull(int i) {
        this.delegate.bindNull(i);
    }

    @Override
    public final void bindDouble(int i, double value) {
        this.delegate.bindDouble(i, value);
    }

    @Override
    public final void bindString(int i, String value) {
        this.delegate.bindString(i, value);
    }

    @Override
    public final void bindLong(int i, long value) {
        this.delegate.bindLong(i, value);
    }

    @Override
    public final void close() {
        this.delegate.close();
    }
}
