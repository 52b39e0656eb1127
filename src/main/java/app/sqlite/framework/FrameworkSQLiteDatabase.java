/*
 * Adapts an Android SQLiteDatabase to the app's SupportSQLiteDatabase interface by forwarding each
 * call to the wrapped database. Transaction, attachment, logging-mode, open and path calls pass
 * straight through. Queries go through rawQueryWithFactory with a SupportQueryCursorFactory, and
 * compiled statements come back wrapped in FrameworkSQLiteStatement, so callers never handle
 * framework types for those.
 */
package app.sqlite.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import app.util.SimpleSQLiteQuery;

import java.util.List;

public final class FrameworkSQLiteDatabase implements app.sqlite.SupportSQLiteDatabase {

    /**
     * A shared zero-length array passed as selection arguments on every query, so no array is
     * allocated per call.
     */
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    /**
     * The wrapped database, which is the only instance state, so all open, transaction and close
     * state lives in it.
     */
    public final SQLiteDatabase delegate;

    public FrameworkSQLiteDatabase(SQLiteDatabase database) {
        this.delegate = database;
    }

    @Override
    public final void beginTransaction() {
        this.delegate.beginTransaction();
    }

    @Override
    public final void beginTransactionNonExclusive() {
        // Unlike beginTransaction, which opens an exclusive transaction, this opens an immediate
        // one, so other connections can still read while it is open in write-ahead logging mode.
        this.delegate.beginTransactionNonExclusive();
    }

    @Override
    public final void endTransaction() {
        // Commits only if setTransactionSuccessful() was called after beginTransaction() or
        // beginTransactionNonExclusive(); otherwise the transaction rolls back.
        this.delegate.endTransaction();
    }

    @Override
    public final void setTransactionSuccessful() {
        this.delegate.setTransactionSuccessful();
    }

    @Override
    public final boolean inTransaction() {
        return this.delegate.inTransaction();
    }

    @Override
    public final List<Pair<String, String>> getAttachedDbs() {
        return this.delegate.getAttachedDbs();
    }

    @Override
    public final boolean isWriteAheadLoggingEnabled() {
        return this.delegate.isWriteAheadLoggingEnabled();
    }

    @Override
    public final boolean isOpen() {
        return this.delegate.isOpen();
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final String getPath() {
        return this.delegate.getPath();
    }

    @Override
    public final void execSQL(String str, Object[] objArr) {
        this.delegate.execSQL(str, objArr);
    }

    @Override
    public final void execSQL(String str) {
        this.delegate.execSQL(str);
    }

    @Override
    public final Cursor query(app.sqlite.SupportSQLiteQuery query) {
        // Selection arguments are always the empty array EMPTY_STRING_ARRAY; the query object goes to the
        // SupportQueryCursorFactory instead.
        return this.delegate.rawQueryWithFactory(new SupportQueryCursorFactory(query), query.getSql(), EMPTY_STRING_ARRAY, null);
    }

    @Override
    public final Cursor query(String str) {
        // A plain SQL string becomes a SimpleSQLiteQuery with null arguments and then takes the
        // factory-based path above.
        return query(new SimpleSQLiteQuery(str, null));
    }

    @Override
    public final app.sqlite.SupportSQLiteStatement compileStatement(String str) {
        // Each call compiles a new statement on the wrapped database.
        return new FrameworkSQLiteStatement(this.delegate.compileStatement(str));
    }

}
