package app.db.contact;

import entity.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to contact_table: read all in order, bulk insert, and delete every row.
 */
public interface ContactDao {

    List<Contact> getAll();

    void insertAll(ArrayList<Contact> contactslist);

    void deleteAll();

}
