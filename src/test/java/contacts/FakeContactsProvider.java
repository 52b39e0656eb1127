package contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the system contacts provider (authority com.android.contacts) with two contacts, Ann
 * (id 7, number 555-0100, no photo) and Cy (id 8, no number), and the WhatsApp data rows that tests add. It answers the picker's
 * contact uri, the phone lookup and the Data query.
 */
public final class FakeContactsProvider extends ContentProvider {
    public static final String CONTACT_ID = "7";
    public static final String NO_NUMBER_ID = "8";
    /**
     * Static and shared by every test in the process: rows stay until a test removes them.
     */
    public static final List<Object[]> whatsAppRows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        // Returning true marks the provider as loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        // Any contact uri answers with one row: Cy only when the path ends in id 8, Ann for every
        // other id.
        if (path.startsWith("/contacts/")) {
            MatrixCursor contact = new MatrixCursor(new String[]{"_id", "has_phone_number", "display_name", "photo_uri"});
            contact.addRow(path.endsWith("/" + NO_NUMBER_ID) ? new Object[]{NO_NUMBER_ID, "0", "Cy", null} : new Object[]{CONTACT_ID, "1", "Ann", null});
            return contact;
        }
        // The phone lookup always gives Ann's number, whatever contact is asked for.
        if (path.startsWith("/data/phones")) {
            MatrixCursor phone = new MatrixCursor(new String[]{"data1"});
            phone.addRow(new Object[]{"555-0100"});
            return phone;
        }
        // Every other path is taken as the Data query. Rows come back only when the first
        // selection argument is Ann's id; null arguments or another id give an empty cursor.
        MatrixCursor data = new MatrixCursor(new String[]{"_id", "mimetype"});
        if (selectionArgs != null && CONTACT_ID.equals(selectionArgs[0])) {
            for (Object[] row : whatsAppRows) {
                data.addRow(row);
            }
        }
        return data;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
