package j1;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * Stands in for androidx FrameworkSQLiteDatabase's cursor factory (its anonymous class 1), as the copied j1.a_2
 * names it: binds the query's arguments to the compiled SQLiteQuery before the cursor reads it.
 */
public final class a_2$a implements SQLiteDatabase.CursorFactory {
    public final i1.d_2 supportQuery;

    public a_2$a(i1.d_2 supportQuery) {
        this.supportQuery = supportQuery;
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        supportQuery.bindTo(new d_2(query));
        return new SQLiteCursor(masterQuery, editTable, query);
    }
}
