package i1;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adapter: androidx SupportSQLiteDatabase under its minified name (u = execSQL(String)). Room passes its own
 * database to the callbacks; the f1/h1 adapters hand the recovered code a {@link Wrapper} around it.
 */
public interface a_2 {
    void u(String sql);

    static a_2 wrap(SupportSQLiteDatabase database) {
        return new Wrapper(database);
    }

    static SupportSQLiteDatabase unwrap(a_2 database) {
        return ((Wrapper) database).database;
    }

    final class Wrapper implements a_2 {
        public final SupportSQLiteDatabase database;

        Wrapper(SupportSQLiteDatabase database) {
            this.database = database;
        }

        @Override
        public void u(String sql) {
            database.execSQL(sql);
        }
    }
}
