package h1;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Adapter: Room's CursorUtil under its minified name; b = getColumnIndexOrThrow. */
public final class b_2 {
    private b_2() {
    }

    public static int b(Cursor cursor, String columnName) {
        return CursorUtil.getColumnIndexOrThrow(cursor, columnName);
    }
}
