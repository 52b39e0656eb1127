package j1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import app.util.SimpleSQLiteQuery;

import java.util.List;

public final class a_2 implements app.sqlite.SupportSQLiteDatabase {

    /**
     * Shared empty array, used as selection arguments for every query.
     */
    public static final String[] q = new String[0];
    public final SQLiteDatabase p;

    public a_2(SQLiteDatabase database) {
        this.p = database;
    }

    @Override
    public final void beginTransaction() {
        this.p.beginTransaction();
    }

    @Override
    public final void beginTransactionNonExclusive() {
        // Unlike beginTransaction, this starts a non-exclusive transaction, so other connections
        // can still read under write-ahead logging.
        this.p.beginTransactionNonExclusive();
    }

    @Override
    public final void endTransaction() {
        // Commits only if setTransactionSuccessful() was called after beginTransaction() or
        // beginTransactionNonExclusive(); otherwise the transaction rolls back.
        this.p.endTransaction();
    }

    @Override
    public final void setTransactionSuccessful() {
        this.p.setTransactionSuccessful();
    }

    @Override
    public final boolean inTransaction() {
        return this.p.inTransaction();
    }

    @Override
    public final List<Pair<String, String>> getAttachedDbs() {
        return this.p.getAttachedDbs();
    }

    @Override
    public final boolean isWriteAheadLoggingEnabled() {
        return this.p.isWriteAheadLoggingEnabled();
    }

    @Override
    public final boolean isOpen() {
        return this.p.isOpen();
    }

    @Override
    public final void close() {
        this.p.close();
    }

    @Override
    public final String getPath() {
        return this.p.getPath();
    }

    @Override
    public final void execSQL(String str, Object[] objArr) {
        this.p.execSQL(str, objArr);
    }

    @Override
    public final void execSQL(String str) {
        this.p.execSQL(str);
    }

    @Override
    public final Cursor query(app.sqlite.SupportSQLiteQuery query) {
        // Selection arguments are always the empty array q; the query object goes to the
        // SupportQueryCursorFactory instead.
        return this.p.rawQueryWithFactory(new SupportQueryCursorFactory(query), query.getSql(), q, null);
    }

    @Override
    public final Cursor query(String str) {
        return query(new SimpleSQLiteQuery(str, null));
    }

    @Override
    public final app.sqlite.SupportSQLiteStatement compileStatement(String str) {
        // The returned statement holds the compiled program until the caller closes it.
        return new e_2(this.p.compileStatement(str));
    }

}
