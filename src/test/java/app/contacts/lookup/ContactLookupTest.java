/*
 * Checks ContactLookup's phone-number queries against an in-memory ContentProvider registered
 * under the ContactsContract authority. Queries by number return either display names or contact
 * ids. A number written with or without dashes finds the same contact, and an unknown number gives
 * an empty list.
 */
package app.contacts.lookup;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContactLookupTest {

    /** Phone rows of the device's contacts, queried with the selection the caller gives. */
    public static class PhoneRows extends ContentProvider {
        /**
         * In-memory database, created with no path, holding the phone rows for the life of the
         * provider.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Column names follow ContactsContract's phone data columns, with data1 holding the
            // number as stored, including dashes.
            db.execSQL("CREATE TABLE phone (_id INTEGER PRIMARY KEY, contact_id TEXT, display_name TEXT, data1 TEXT)");
            db.execSQL("INSERT INTO phone (contact_id, display_name, data1) VALUES ('7', '김영희', '010-2222-3333'), ('8', '홍길동', '010-1111-2222')");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the uri and passes the caller's projection, selection and arguments straight
            // to SQLite, so the lookup's own selection decides which rows match.
            return db.query("phone", projection, selection, args, null, null, sortOrder);
        }

        /**
         * The type and write operations do nothing and return null or 0.
         */
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void findsTheContactOfANumberWithOrWithoutDashes() {
        // Registering under ContactsContract.AUTHORITY routes the lookup's contacts queries to
        // PhoneRows.
        Robolectric.setupContentProvider(PhoneRows.class, ContactsContract.AUTHORITY);
        android.content.Context context = RuntimeEnvironment.getApplication();

        assertEquals(Arrays.asList("김영희"), ContactLookup.findDisplayNamesByPhone(context, "010-2222-3333"));
        // The stored number has dashes and this query has none, yet contact 7 is found, so the
        // lookup matches both forms.
        assertEquals(Arrays.asList("7"), ContactLookup.findContactIdsByPhone(context, "01022223333"));
        assertEquals(Collections.emptyList(), ContactLookup.findDisplayNamesByPhone(context, "010-9999-0000"));
    }
}
