/*
 * Binds a StringItem's key and value to an INSERT OR REPLACE into strings_table, writing SQL NULL
 * for a null key or value.
 */
package app.db.string;

import com.appnext.nextwidget.repositories.db.StringItem;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class StringInsertAdapter extends EntityInsertionAdapter {
    public StringInsertAdapter(RoomDatabase roomdatabase) {
        super(roomdatabase);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `strings_table` (`key`,`value`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        StringItem stringItem = (StringItem) object;
        // getKey and getValue are each called twice, once for the null test and once for binding,
        // so they must return the same value both times.
        if (stringItem.getKey() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, stringItem.getKey());
        }
        if (stringItem.getValue() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, stringItem.getValue());
        }
    }
}
