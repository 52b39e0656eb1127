package h1;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Adapter: Room's DBUtil under its minified name; a = dropFtsSyncTriggers, b = query(database, query, maybeCopy). */
public final class c_2 {
    private c_2() {
    }

    public static void a(i1.a_2 database) {
        DBUtil.dropFtsSyncTriggers(i1.a_2.unwrap(database));
    }

    public static Cursor b(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(database, query, maybeCopy, null);
    }
}
