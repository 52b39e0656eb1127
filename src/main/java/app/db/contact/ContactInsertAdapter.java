/*
 * Binds one Contact per execution to an INSERT OR REPLACE into contact_table, so a row that
 * collides with an existing key replaces it instead of failing. Each of the six fields goes to its
 * numbered placeholder, and a null field is written as SQL NULL.
 */
package app.db.contact;

import contacts.Contact;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ContactInsertAdapter extends EntityInsertionAdapter {
    public ContactInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `contact_table` (`roomId`,`contactPosition`,`contactName`,`contactNumber`,`contactImage`,`contactID`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object object) {
        Contact contact = (Contact) object;
        // Placeholder indexes start at 1 and follow the column order in createQuery; changing one
        // side without the other stores values in the wrong columns.
        if (contact.roomId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, contact.roomId.longValue());
        }
        if (contact.position == null) {
            statement.bindNull(2);
        } else {
            // position is an Integer widened to long, because the statement offers only a long
            // binder for integer values.
            statement.bindLong(2, contact.position.intValue());
        }
        if (contact.name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, contact.name);
        }
        if (contact.phoneNumber == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, contact.phoneNumber);
        }
        if (contact.photoUri == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, contact.photoUri);
        }
        if (contact.id == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, contact.id);
        }
    }
}
