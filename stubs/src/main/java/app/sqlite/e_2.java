package app.sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adapter: androidx SupportSQLiteStatement under the minified name the fitness DAO imports (members in i1.e_2 and
 * i1.c_2). Room compiles its own statements; f1.e0_2 and f1.m_2 hand the recovered code a {@link Wrapper} around them.
 */
public interface e_2 extends i1.e_2 {
    static e_2 wrap(SupportSQLiteStatement statement) {
        return new Wrapper(statement);
    }

    static SupportSQLiteStatement unwrap(i1.e_2 statement) {
        return ((Wrapper) statement).statement;
    }

    final class Wrapper implements e_2 {
        public final SupportSQLiteStatement statement;

        Wrapper(SupportSQLiteStatement statement) {
            this.statement = statement;
        }

        @Override
        public void P(int index, byte[] value) {
            statement.bindBlob(index, value);
        }

        @Override
        public void S(int index) {
            statement.bindNull(index);
        }

        @Override
        public void W(int index, double value) {
            statement.bindDouble(index, value);
        }

        @Override
        public void w(int index, String value) {
            statement.bindString(index, value);
        }

        @Override
        public void x(int index, long value) {
            statement.bindLong(index, value);
        }

        @Override
        public int H() {
            return statement.executeUpdateDelete();
        }

        @Override
        public long e0() {
            return statement.executeInsert();
        }

        @Override
        public void close() throws java.io.IOException {
            statement.close();
        }
    }
}
