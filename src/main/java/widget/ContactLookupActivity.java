/*
 * Reads one contact from the contacts provider into a Contact: its id, display name, photo uri
 * and, when the contact reports a phone number, the first phone number found for it. The static
 * reader, also exposed as CONTACT_READER, does the work, and read forwards to getContactInfo. Any
 * error during the lookup is reported through ErrorReporter and yields an empty Contact rather
 * than an exception.
 */
package widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import app.nextwidget.NextWidgetInfo;

import contacts.Contact;

import kotlin.jvm.internal.Intrinsics;

import errors.ErrorReporter;

public final class ContactLookupActivity extends Activity {

    public static final ContactInfoReader reader = new ContactInfoReader();

    /** The same reader under the name the quick caller's settings use. */
    public static final ContactInfoReader CONTACT_READER = reader;

    public static final class ContactInfoReader {

        public final Contact read(Activity activity, Uri uri) {
            return getContactInfo(activity, uri);
        }

        @SuppressLint("Range")
        public final Contact getContactInfo(Activity activity, Uri uri) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Contact contact = new Contact();
            try {
                @SuppressWarnings("deprecation")
                Cursor cursor = activity.managedQuery(uri, (String[]) null, (String) null, (String[]) null, (String) null);
                Intrinsics.checkNotNullExpressionValue(cursor, "activity.managedQuery(ur\u2026, null, null, null, null)");
                // If the uri matches no row, the Contact is returned with no fields set.
                if (cursor.moveToFirst()) {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    Intrinsics.checkNotNullExpressionValue(id, "c.getString(c.getColumnI\u2026tsContract.Contacts._ID))");
                    String numberFound = cursor.getString(cursor.getColumnIndex("has_phone_number"));
                    Intrinsics.checkNotNullExpressionValue(numberFound, "c.getString(c.getColumnI\u2026ntacts.HAS_PHONE_NUMBER))");
                    Cursor phoneCursor;
                    // Only the text "1" triggers the phone lookup; any other value leaves
                    // phoneNumber unset.
                    if (Intrinsics.areEqual(numberFound, "1")) {
                        // Phone rows are matched by contact id; only the first row's data1 column
                        // is read, and the cursor is closed even if reading fails.
                        phoneCursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, (String[]) null, "contact_id = ?", new String[]{id}, (String) null);
                        if (phoneCursor != null) {
                            phoneCursor.moveToFirst();
                        }
                        Object phoneNumber = null;
                        if (phoneCursor != null) {
                            try {
                                phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                            } finally {
                                phoneCursor.close();
                            }
                        }
                        // With no cursor, String.valueOf turns the null into the text "null".
                        contact.phoneNumber = String.valueOf(phoneNumber);
                        Log.i("TTTT", "number is:" + contact.phoneNumber);
                    }
                    String name = cursor.getString(cursor.getColumnIndex("display_name"));
                    Intrinsics.checkNotNullExpressionValue(name, "c.getString(c.getColumnI\u2026t.Contacts.DISPLAY_NAME))");
                    contact.name = name;
                    Log.i("TTTT", "number is:" + contact.name);
                    contact.id = id;
                    Log.i("TTTT", "ID is:" + contact.id);
                    String photo = "";
                    // A null photo_uri column leaves photoUri as an empty string instead of null.
                    if (cursor.getString(cursor.getColumnIndex("photo_uri")) != null) {
                        photo = cursor.getString(cursor.getColumnIndex("photo_uri"));
                        Intrinsics.checkNotNullExpressionValue(photo, "c.getString(c.getColumnI\u2026ract.Contacts.PHOTO_URI))");
                    }
                    contact.photoUri = photo;
                    Log.i("TTTT", "photo is:" + contact.photoUri);
                }
                return contact;
            } catch (Throwable e) {
                ErrorReporter.reporter.logError(activity, e, "ContactsHelper_getContactInfo", NextWidgetInfo.INSTANCE);
                return new Contact();
            }
        }
    }
}
