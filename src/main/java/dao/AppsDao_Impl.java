/*
 * Implements AppsDao over one SQLite table using Room's statement helpers. The constructor
 * prepares three reusable statements against the given database: an insert-or-replace adapter that
 * maps each RecommendedApp field to a column, an update that flags one package as reported, and a
 * delete of all rows. Each write method runs its statement inside its own transaction. getApps
 * reads all rows back into new RecommendedApp objects in rowid order. The positions used in bind
 * and the names looked up in getApps must match the column list of the insert query.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ads.apps.RecommendedApp;

/** AppsDao as Room generates it, over the AppAdDataResult table of AppsRoomDatabase_Impl. */
public final class AppsDao_Impl implements AppsDao {
    /**
     * The database that every statement and query runs against; its transaction methods wrap each
     * write below.
     */
    private final RoomDatabase __db;
    /**
     * Writes with INSERT OR REPLACE, so a row that clashes with a stored row on a unique or
     * primary key replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<RecommendedApp> __insertionAdapterOfRecommendedApp;
    /**
     * Shared statement: acquire hands out the compiled statement and release returns it for reuse
     * by the next call.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateAppSentReport;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AppsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecommendedApp = new EntityInsertionAdapter<RecommendedApp>(__db) {
            @Override
            public String createQuery() {
                // The twelve placeholders are filled by position in bind, 1 to 12, in this column
                // order.
                return "INSERT OR REPLACE INTO `AppAdDataResult` (`categories`,`androidPackage`,`urlImg`,`title`,`market_url`,`ecpm`,`is_valid`,`campaignGoal`,`urlApp`,`pixelImp`,`is_reported`,`urlGame`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecommendedApp value) {
                // Positions 1 to 3 are bound with bindString and no null check, so callers must
                // give non-null categories, androidPackage and urlImg.
                stmt.bindString(1, value.categories);
                stmt.bindString(2, value.androidPackage);
                stmt.bindString(3, value.urlImg);
                bindNullable(stmt, 4, value.title);
                bindNullable(stmt, 5, value.marketUrl);
                // A null ecpm is stored as SQL NULL rather than 0, so getApps can tell an absent
                // value from zero.
                if (value.ecpm == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.ecpm);
                }
                if (value.isValid == null) {
                    stmt.bindNull(7);
                } else {
                    // Stored as an integer: true becomes 1 and false becomes 0, while null stays
                    // NULL, which keeps three states.
                    stmt.bindLong(7, value.isValid ? 1 : 0);
                }
                bindNullable(stmt, 8, value.campaignGoal);
                bindNullable(stmt, 9, value.urlApp);
                bindNullable(stmt, 10, value.pixelImp);
                // isReported is a primitive, so it is always stored as 0 or 1, and getApps reads
                // it back with != 0.
                stmt.bindLong(11, value.isReported ? 1 : 0);
                bindNullable(stmt, 12, value.urlGame);
            }
        };
        this.__preparedStmtOfUpdateAppSentReport = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Flags every row with the bound package. A package that has no row updates
                // nothing and raises no error.
                return "UPDATE AppAdDataResult SET is_reported = 1 WHERE androidPackage = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row of the table is removed.
                return "DELETE FROM AppAdDataResult";
            }
        };
    }

    /**
     * Stores NULL for a null string instead of passing null to bindString, which the nullable text
     * columns need.
     */
    private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insertAllAndReplaceDuplicate(List<RecommendedApp> apps) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction. If any insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back every row of the list.
        __db.beginTransaction();
        try {
            __insertionAdapterOfRecommendedApp.insert(apps);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAppSentReport(String androidPackage) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppSentReport.acquire();
        // A null package binds NULL. In SQL, NULL = NULL is never true, so the update then matches
        // no row.
        if (androidPackage == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, androidPackage);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Runs in finally after endTransaction, so the statement returns to the pool even when
            // the update throws.
            __preparedStmtOfUpdateAppSentReport.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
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

    /**
     * Runs one query and maps each row to a new RecommendedApp. An empty table gives an empty
     * list, not null.
     */
    @Override
    public List<RecommendedApp> getApps() {
        // In the order they were stored: the sync inserts the game entry first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AppAdDataResult ORDER BY rowid", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. If a column is absent,
            // getColumnIndexOrThrow throws IllegalArgumentException.
            final int _categories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final int _androidPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPackage");
            final int _urlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImg");
            final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _marketUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "market_url");
            final int _ecpm = CursorUtil.getColumnIndexOrThrow(_cursor, "ecpm");
            final int _isValid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_valid");
            final int _campaignGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignGoal");
            final int _urlApp = CursorUtil.getColumnIndexOrThrow(_cursor, "urlApp");
            final int _pixelImp = CursorUtil.getColumnIndexOrThrow(_cursor, "pixelImp");
            final int _isReported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reported");
            final int _urlGame = CursorUtil.getColumnIndexOrThrow(_cursor, "urlGame");
            // The list is sized up front from the cursor's row count.
            final List<RecommendedApp> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // isNull is checked first, so a NULL column comes back as null rather than as a
                // number.
                final Double ecpm = _cursor.isNull(_ecpm) ? null : _cursor.getDouble(_ecpm);
                final Boolean isValid = _cursor.isNull(_isValid) ? null : _cursor.getInt(_isValid) != 0;
                _result.add(new RecommendedApp(_cursor.getString(_categories), _cursor.getString(_androidPackage),
                        _cursor.getString(_urlImg), string(_cursor, _title), string(_cursor, _marketUrl), ecpm, isValid,
                        string(_cursor, _campaignGoal), string(_cursor, _urlApp), string(_cursor, _pixelImp),
                        _cursor.getInt(_isReported) != 0, string(_cursor, _urlGame)));
            }
            return _result;
        } finally {
            // Both the cursor and the query statement are freed in finally, even if mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads a nullable text column, giving null for SQL NULL.
     */
    private static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
