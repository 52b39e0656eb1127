/*
 * Declares reading all stored key-value string items and inserting one.
 */
package app.db.string;

import com.appnext.nextwidget.repositories.db.StringItem;

import java.util.List;

public interface StringDao {

    List<StringItem> getAll();

    void insert(StringItem stringItem);

}
