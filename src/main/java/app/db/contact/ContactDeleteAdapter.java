/*
 * Supplies the shared statement that deletes every row of contact_table; ContactDaoImpl.deleteAll
 * acquires, runs and releases it.
 */
package app.db.contact;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ContactDeleteAdapter extends SharedSQLiteStatement {
    public ContactDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM contact_table";
    }
}
