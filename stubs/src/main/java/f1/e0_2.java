package f1;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.sqlite.e_2;

/**
 * Adapter: Room's SharedSQLiteStatement under its minified name: c = createQuery, a = acquire, d = release.
 */
public abstract class e0_2 extends SharedSQLiteStatement {
    public e0_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    @Override
    protected final String createQuery() {
        return c();
    }

    public final e_2 a() {
        return new e_2(acquire());
    }

    public final void d(e_2 statement) {
        release(statement.statement);
    }
}
