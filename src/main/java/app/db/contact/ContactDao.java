package app.db.contact;

import contacts.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to contact_table: read all in order, bulk insert, and delete every row.
 */
public interface ContactDao {

    List<Contact> getAll();

    void insertAll(ArrayList<Contact> contacts);

    void deleteAll();

    /** Stores a list built in Kotlin (a MutableList) the same way as insertAll. */
    default void saveAll(List<Contact> contacts) {
        insertAll(new ArrayList<>(contacts));
    }

}
