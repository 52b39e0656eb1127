/*
 * Data access for contact_table. getAll reads every row, ordered by contactPosition, into Contact
 * objects. insertAll writes a list through ContactInsertAdapter, and deleteAll empties the table
 * through ContactDeleteAdapter's shared statement. Each write runs inside a transaction that
 * commits only when the adapter call returns without throwing; otherwise endTransaction rolls the
 * work back.
 */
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

public final class ContactDaoImpl implements ContactDao {
    public final RoomDatabase database;
    public final ContactDeleteAdapter deleteAdapter;
    public final ContactInsertAdapter insertAdapter;

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block after
        // endTransaction, so it goes back to the adapter even when the delete throws.
        SupportSQLiteStatement statement = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(statement);
        }
    }

    @Override
    public void insertAll(ArrayList<Contact> contacts) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All contacts are written in one transaction, so a failure on any element rolls back
            // the whole list.
            this.insertAdapter.insert(contacts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public ContactDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new ContactInsertAdapter(database);
        this.deleteAdapter = new ContactDeleteAdapter(database);
    }

    @Override
    public List<Contact> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contact_table ORDER BY contactPosition", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // Column positions are looked up by name rather than assumed, and
            // getColumnIndexOrThrow fails at once if any of the six columns is absent.
            int roomIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "roomId");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactPosition");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactName");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactNumber");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactImage");
            int contactIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactID");
            ArrayList<Contact> contacts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each SQL NULL becomes a Java null rather than the 0 or default value the cursor
                // getters would otherwise return.
                contacts.add(new Contact(cursor.isNull(roomIdIndex) ? null : Long.valueOf(cursor.getLong(roomIdIndex)), cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex)), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(numberIndex) ? null : cursor.getString(numberIndex), cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex), cursor.isNull(contactIdIndex) ? null : cursor.getString(contactIdIndex)));
            }
            return contacts;
        } finally {
            // Closing the cursor and releasing the pooled query run even when mapping a row
            // throws.
            cursor.close();
            query.release();
        }
    }
}
