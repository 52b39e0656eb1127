package i1;

import android.database.Cursor;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/**
 * Adapter: androidx SupportSQLiteDatabase under its minified name (u = execSQL(String)). Room passes its own
 * database to the callbacks; the f1/h1 adapters hand the recovered code a {@link Wrapper} around it.
 * The other members, as the copied j1.a_2 (FrameworkSQLiteDatabase) implements them: B = setTransactionSuccessful,
 * F = execSQL(sql, args), I = compileStatement, K = beginTransactionNonExclusive, h0 = query(sql), i = endTransaction,
 * j = beginTransaction, j0 = getPath, n0 = inTransaction, p = getAttachedDbs, q = isWriteAheadLoggingEnabled,
 * s = query(SupportSQLiteQuery).
 */
public interface a_2 extends Closeable {
    void u(String sql);

    void B();

    void F(String sql, Object[] bindArgs);

    e_2 I(String sql);

    void K();

    Cursor h0(String sql);

    void i();

    void j();

    String j0();

    boolean n0();

    List<Pair<String, String>> p();

    boolean q();

    Cursor s(d_2 query);

    boolean isOpen();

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

        @Override
        public void B() {
            database.setTransactionSuccessful();
        }

        @Override
        public void F(String sql, Object[] bindArgs) {
            database.execSQL(sql, bindArgs);
        }

        @Override
        public e_2 I(String sql) {
            return new StatementWrapper(database.compileStatement(sql));
        }

        @Override
        public void K() {
            database.beginTransactionNonExclusive();
        }

        @Override
        public Cursor h0(String sql) {
            return database.query(sql);
        }

        @Override
        public void i() {
            database.endTransaction();
        }

        @Override
        public void j() {
            database.beginTransaction();
        }

        @Override
        public String j0() {
            return database.getPath();
        }

        @Override
        public boolean n0() {
            return database.inTransaction();
        }

        @Override
        public List<Pair<String, String>> p() {
            return database.getAttachedDbs();
        }

        @Override
        public boolean q() {
            return database.isWriteAheadLoggingEnabled();
        }

        @Override
        public Cursor s(d_2 query) {
            return database.query(new SupportSQLiteQuery() {
                @Override
                public String getSql() {
                    return query.e();
                }

                @Override
                public void bindTo(SupportSQLiteProgram statement) {
                    query.bindTo(new ProgramWrapper(statement));
                }

                @Override
                public int getArgCount() {
                    return query.getArgCount();
                }
            });
        }

        @Override
        public boolean isOpen() {
            return database.isOpen();
        }

        @Override
        public void close() throws IOException {
            database.close();
        }
    }

    /** A SupportSQLiteProgram under its minified interface. */
    class ProgramWrapper implements c_2 {
        public final SupportSQLiteProgram program;

        public ProgramWrapper(SupportSQLiteProgram program) {
            this.program = program;
        }

        @Override
        public void P(int index, byte[] value) {
            program.bindBlob(index, value);
        }

        @Override
        public void S(int index) {
            program.bindNull(index);
        }

        @Override
        public void W(int index, double value) {
            program.bindDouble(index, value);
        }

        @Override
        public void w(int index, String value) {
            program.bindString(index, value);
        }

        @Override
        public void x(int index, long value) {
            program.bindLong(index, value);
        }

        @Override
        public void close() throws IOException {
            program.close();
        }
    }

    /** A SupportSQLiteStatement under its minified interface. */
    final class StatementWrapper extends ProgramWrapper implements e_2 {
        public final SupportSQLiteStatement statement;

        public StatementWrapper(SupportSQLiteStatement statement) {
            super(statement);
            this.statement = statement;
        }

        @Override
        public int H() {
            return statement.executeUpdateDelete();
        }

        @Override
        public long e0() {
            return statement.executeInsert();
        }
    }
}
