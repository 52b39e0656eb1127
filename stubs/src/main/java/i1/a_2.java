package i1;

import android.database.Cursor;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

/**
 * Adapter: androidx SupportSQLiteDatabase under its minified name (u = execSQL(String)).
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
}
