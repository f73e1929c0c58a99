/*
 * Stand-in for the phone's contacts (a device service that isn't here): ContactsContract's phone
 * table holding a few people, as the contacts app would have stored them. The app runner and the
 * tests register it under the contacts authority; it answers queries only.
 */
package contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

public class ContactsProvider extends ContentProvider {
    private static final String[][] PEOPLE = {
            {"张伟", "13800138001"}, {"李娜", "139 0013 9002"}, {"王芳", "13700137003"},
            {"Amy", "13600136004"}, {"陈静", "13500135005"}, {"110报警", "110"}};

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Every number with its name, in the columns asked for. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] person : PEOPLE) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = Phone.DISPLAY_NAME.equals(projection[i]) ? person[0] : Phone.NUMBER.equals(projection[i]) ? person[1] : null;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return Phone.CONTENT_ITEM_TYPE;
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
