package app.db.contact;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import contacts.Contact;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Each write runs in its own transaction. Cursors and shared statements are freed in finally, so
 * they are returned even when a step throws.
 */
public final class ContactDaoImpl implements ContactDao {
    public final RoomDatabase database;
    public final ContactDeleteAdapter deleteAdapter;
    public final ContactInsertAdapter insertAdapter;

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(acquire);
        }
    }

    @Override
    public void insertAll(ArrayList<Contact> arrayList) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // With INSERT OR REPLACE, a contact that clashes with an existing row overwrites it.
            // The whole list commits together, or none of it does if an insert throws.
            this.insertAdapter.insert(arrayList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public ContactDaoImpl(RoomDatabase roomdatabase) {
        this.database = roomdatabase;
        this.insertAdapter = new ContactInsertAdapter(roomdatabase);
        this.deleteAdapter = new ContactDeleteAdapter(roomdatabase);
    }

    @Override
    public List<Contact> getAll() {
        // Rows come back sorted by contactPosition. A null position sorts first in SQLite.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM contact_table ORDER BY contactPosition", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false);
        try {
            // Throws if any expected column is missing, so a value is never read from a wrong
            // index.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "roomId");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "contactPosition");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "contactName");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "contactNumber");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "contactImage");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "contactID");
            ArrayList<Contact> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Every column is read as nullable: a SQL NULL becomes a Java null, never 0 or an
                // empty string.
                arrayList.add(new Contact(query.isNull(columnIndex) ? null : Long.valueOf(query.getLong(columnIndex)), query.isNull(columnIndex2) ? null : Integer.valueOf(query.getInt(columnIndex2)), query.isNull(columnIndex3) ? null : query.getString(columnIndex3), query.isNull(columnIndex4) ? null : query.getString(columnIndex4), query.isNull(columnIndex5) ? null : query.getString(columnIndex5), query.isNull(columnIndex6) ? null : query.getString(columnIndex6)));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query object is released.
            query.close();
            acquire.release();
        }
    }
}
