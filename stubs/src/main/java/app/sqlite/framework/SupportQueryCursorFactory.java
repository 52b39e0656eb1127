package app.sqlite.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import app.sqlite.SupportSQLiteQuery;

/**
 * The cursor factory FrameworkSQLiteDatabase queries through, as androidx FrameworkSQLiteDatabase's own (an anonymous class there, so
 * not to be named): binds the query's arguments to the compiled SQLiteQuery before the cursor reads it.
 */
public final class SupportQueryCursorFactory implements SQLiteDatabase.CursorFactory {
    public final SupportSQLiteQuery supportQuery;

    public SupportQueryCursorFactory(SupportSQLiteQuery supportQuery) {
        this.supportQuery = supportQuery;
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        supportQuery.bindTo(new FrameworkSQLiteProgram(query));
        return new SQLiteCursor(masterQuery, editTable, query);
    }
}
