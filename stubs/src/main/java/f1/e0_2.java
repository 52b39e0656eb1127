package f1;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Adapter: androidx.room.SharedSQLiteStatement under its minified name: a = acquire, c = createQuery, d = release. */
public abstract class e0_2 extends SharedSQLiteStatement {
    public e0_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    @Override
    protected final String createQuery() {
        return c();
    }

    public final app.sqlite.e_2 a() {
        return app.sqlite.e_2.wrap(acquire());
    }

    public final void d(i1.e_2 statement) {
        release(app.sqlite.e_2.unwrap(statement));
    }
}
