/*
 * Implements WorldClockDao on Room. An insertion adapter binds each WorldClockItem to a reusable
 * INSERT OR REPLACE statement, a shared statement clears the table, and getAll maps cursor rows
 * back to items by column name. Both writes run inside a transaction that is committed only if the
 * statement finishes, so a failure rolls back the whole call. The two prepared statements are
 * built once in the constructor and shared by every call on this instance.
 */
package clockdb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The DAO body that Room's processor writes for WorldClockDao (kept by hand, as for the app's other
 * databases).
 */
public final class WorldClockDao_Impl implements WorldClockDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<WorldClockItem> __insertionAdapterOfWorldClockItem;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public WorldClockDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter compiles its query once and rebinds it for each item in a list.
        this.__insertionAdapterOfWorldClockItem = new EntityInsertionAdapter<WorldClockItem>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that breaks a uniqueness constraint overwrite the
                // existing row instead of raising an error. This matches the REPLACE strategy
                // declared on insertAll.
                return "INSERT OR REPLACE INTO `world_clock` (`roomId`,`clockPosition`,`clockCityName`,`clockCountryName`,`clockTimeZone`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WorldClockItem value) {
                // roomId and clockPosition are boxed and may be null. For null the code binds
                // NULL, because unboxing null would throw NullPointerException.
                if (value.getRoomId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getRoomId());
                }
                if (value.getClockPosition() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getClockPosition());
                }
                // Indexes 3 to 5 follow the column list in createQuery, so changing one means
                // changing the other.
                bindText(stmt, 3, value.getClockCityName());
                bindText(stmt, 4, value.getClockCountryName());
                bindText(stmt, 5, value.getClockTimeZone());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM world_clock";
            }
        };
    }

    /**
     * Null strings are bound as SQL NULL rather than passed to bindString.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insertAll(List<WorldClockItem> clocks) {
        // Room checks that no suspending transaction is active before this blocking write starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each item is bound and executed in turn. If one throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back the rows already inserted; an empty list
            // commits nothing.
            __insertionAdapterOfWorldClockItem.insert(clocks);
            __db.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction always closes, and it commits only if the
            // transaction was marked successful.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after the
        // transaction ends, so it returns to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<WorldClockItem> getAll() {
        // The query has zero bound arguments. The object comes from Room's pool and goes back
        // through release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM world_clock ORDER BY clockPosition", 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so SELECT * works whatever the table's column order.
            // A missing column throws instead of reading the wrong data.
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            final int _cursorIndexOfClockPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "clockPosition");
            final int _cursorIndexOfClockCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "clockCityName");
            final int _cursorIndexOfClockCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "clockCountryName");
            final int _cursorIndexOfClockTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "clockTimeZone");
            // The list is presized from the row count. An empty table yields an empty list, never
            // null.
            final List<WorldClockItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Every column is checked for NULL first. For example, a row whose clockPosition
                // is NULL gives an item with a null position rather than 0.
                _result.add(new WorldClockItem(
                        _cursor.isNull(_cursorIndexOfRoomId) ? null : _cursor.getLong(_cursorIndexOfRoomId),
                        _cursor.isNull(_cursorIndexOfClockPosition) ? null : _cursor.getInt(_cursorIndexOfClockPosition),
                        _cursor.isNull(_cursorIndexOfClockCityName) ? null : _cursor.getString(_cursorIndexOfClockCityName),
                        _cursor.isNull(_cursorIndexOfClockCountryName) ? null : _cursor.getString(_cursorIndexOfClockCountryName),
                        _cursor.isNull(_cursorIndexOfClockTimeZone) ? null : _cursor.getString(_cursorIndexOfClockTimeZone)));
            }
            return _result;
        } finally {
            // Closes the cursor and returns the query to the pool on both success and exception.
            _cursor.close();
            _statement.release();
        }
    }
}
