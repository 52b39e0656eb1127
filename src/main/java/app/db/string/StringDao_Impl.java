/*
 * Reads and writes strings_table. insert stores one StringItem in its own transaction through
 * StringInsertAdapter. getAll returns every row as a StringItem, in whatever order SQLite yields
 * them, because the query has no ORDER BY.
 */
package app.db.string;

import android.database.Cursor;

import com.appnext.nextwidget.repositories.db.StringItem;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public final class StringDao_Impl implements StringDao {
    public final RoomDatabase database;
    public final StringInsertAdapter insertAdapter;

    public StringDao_Impl(RoomDatabase roomdatabase) {
        this.database = roomdatabase;
        this.insertAdapter = new StringInsertAdapter(roomdatabase);
    }

    @Override
    public void insert(StringItem stringItem) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A key that already exists is overwritten, because the adapter's statement uses
            // INSERT OR REPLACE; the transaction commits only if this call returns normally.
            this.insertAdapter.insert(stringItem);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<StringItem> getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM strings_table", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false);
        try {
            int keyIndex = CursorUtil.getColumnIndexOrThrow(query, "key");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(query, "value");
            ArrayList<StringItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // An SQL NULL in either column becomes a Java null in the StringItem.
                arrayList.add(new StringItem(query.isNull(keyIndex) ? null : query.getString(keyIndex), query.isNull(valueIndex) ? null : query.getString(valueIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released even when reading a row throws.
            query.close();
            acquire.release();
        }
    }
}
