package j1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import app.util.p_2;

import java.util.List;

public final class a_2 implements i1.a_2 {

    /**
     * Shared empty array, used as selection arguments for every query.
     */
    public static final String[] q = new String[0];
    public final SQLiteDatabase p;

    public a_2(SQLiteDatabase database) {
        this.p = database;
    }

    @Override
    public final void j() {
        this.p.beginTransaction();
    }

    @Override
    public final void K() {
        // Unlike beginTransaction, this starts a non-exclusive transaction, so other connections
        // can still read under write-ahead logging.
        this.p.beginTransactionNonExclusive();
    }

    @Override
    public final void i() {
        // Commits only if B() was called after j() or K(); otherwise the transaction rolls back.
        this.p.endTransaction();
    }

    @Override
    public final void B() {
        this.p.setTransactionSuccessful();
    }

    @Override
    public final boolean n0() {
        return this.p.inTransaction();
    }

    @Override
    public final List<Pair<String, String>> p() {
        return this.p.getAttachedDbs();
    }

    @Override
    public final boolean q() {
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
    public final String j0() {
        return this.p.getPath();
    }

    @Override
    public final void F(String str, Object[] objArr) {
        this.p.execSQL(str, objArr);
    }

    @Override
    public final void u(String str) {
        this.p.execSQL(str);
    }

    @Override
    public final Cursor s(i1.d_2 query) {
        // Selection arguments are always the empty array q; the query object goes to the a_2$a
        // cursor factory instead.
        return this.p.rawQueryWithFactory(new a_2$a(query), query.e(), q, null);
    }

    @Override
    public final Cursor h0(String str) {
        return s(new p_2(str, null));
    }

    @Override
    public final i1.e_2 I(String str) {
        // The returned statement holds the compiled program until the caller closes it.
        return new e_2(this.p.compileStatement(str));
    }

}
