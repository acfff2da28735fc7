/*
 * Drives the contact screens end to end under Robolectric, opening MainAct, EditAct, ContactAct
 * and SearchAct from the intents each one starts. Assertions read back both the list adapters and
 * DataManager.contactDatabase. setUp builds a DataManager before every test, which sets up the
 * static contactDatabase that the tests also write to directly. It also marks external storage
 * mounted and grants the permissions the screens check. Every helper that clicks or opens
 * something ends with settle(), so work posted to the main looper has run before the next
 * assertion.
 */
package com.elvoro.contactold.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.elvoro.contactold.free.R;
import com.elvoro.contactold.main.data.DataManager;
import com.elvoro.view.lib.topbar.TopSideView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.legacy.OldContactEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactBookTest {

    /** Device contacts as the provider gives them. */
    public static class DeviceContacts extends ContentProvider {
        /**
         * Ignores the uri, projection, selection and sort order and returns the same two rows each
         * time, so the import test sees both names whatever query ContactAct issues.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // data1 carries the number with dashes, yet the import test finds 010-1111-2222 stored
            // as 01011112222, so the dashes are dropped on the way into the database.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "contact_id", "display_name", "data1"});
            cursor.addRow(new Object[]{1, 1, "김영희", "010-2222-3333"});
            cursor.addRow(new Object[]{2, 2, "홍길동", "010-1111-2222"});
            return cursor;
        }

        /**
         * The other provider operations do nothing; onCreate returns true so the provider counts
         * as loaded.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        // The DataManager is built only for its side effect on the static members used below; the
        // instance itself is discarded.
        new DataManager(RuntimeEnvironment.getApplication());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.READ_CALL_LOG, Manifest.permission.RECEIVE_SMS);
    }

    /**
     * Advances the main looper's clock by 200 ms and runs whatever became due, so delayed posts
     * within that span run too, not only those already queued.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Builds the screen from the intent an earlier screen started, keeping extras such as the
     * contact being edited, and runs it through create, start and resume; null is passed where a
     * screen is opened directly.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static ListView list(Activity activity) {
        // Every screen tested here shows its rows in a ListView under the same id, winListView.
        return (ListView) activity.findViewById(R.id.winListView);
    }

    static String listed(Activity activity, int position) {
        // The cast assumes the adapter returns each row's name as a String.
        return (String) list(activity).getAdapter().getItem(position);
    }

    static Intent next(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so each started intent can be
        // read only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Presses OK on the most recent dialog; a non-null input is first typed into the dialog's
     * editTitle field, as EditAct's field dialogs need, while plain confirm dialogs pass null.
     */
    static void latestDialogOk(String input) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (input != null) {
            ((EditText) dialog.findViewById(R.id.editTitle)).setText(input);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Types a value into the row'th field of EditAct. */
    static void edit(EditAct edit, int row, String value) {
        // Only the first group of winGroupView is used; the assertions below show rows 0, 1, 2 and
        // 3 hold name, memo, group and number.
        View group = ((LinearLayout) edit.findViewById(R.id.winGroupView)).getChildAt(0);
        ((LinearLayout) group.findViewById(R.id.linGroupList)).getChildAt(row).performClick();
        latestDialogOk(value);
    }

    @Test
    public void addEditDialAndDeleteAContact() throws Exception {
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
        MainAct main = controller.get();
        settle();
        // Its launcher icon is told from the game's by its own label.
        assertEquals("연락처", main.getPackageManager().getActivityInfo(main.getComponentName(), 0)
                .loadLabel(main.getPackageManager()).toString());
        // A fresh database gives an empty list.
        assertEquals(0, list(main).getAdapter().getCount());

        main.findViewById(R.id.relOne).performClick();
        EditAct add = open(EditAct.class, next(main));
        // Saving with nothing filled in shows the s_12 toast and keeps the screen open; the same
        // button finishes it once name, memo and number are set.
        add.findViewById(R.id.relOne).performClick();
        assertEquals(add.getString(R.string.s_12), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        edit(add, 0, "홍길동");
        edit(add, 1, "친구");
        edit(add, 3, "010-1234-5678");
        add.findViewById(R.id.relOne).performClick();
        assertTrue(add.isFinishing());

        // MainAct is paused and resumed, as when the edit screen closes, before its list is read
        // again.
        controller.pause().resume();
        settle();
        assertEquals("홍길동", listed(main, 0));

        // A row tap opens EditAct on that contact; only the group changes, and a count of one
        // shows the save updated the row instead of adding one.
        list(main).performItemClick(null, 0, 0);
        EditAct change = open(EditAct.class, next(main));
        edit(change, 2, "회사");
        change.findViewById(R.id.relOne).performClick();
        // The number was typed with dashes but is looked up without them.
        OldContactEntry saved = DataManager.contactDatabase.findContact("01012345678");
        assertEquals("홍길동/친구/회사", saved.getName() + "/" + saved.getMemo() + "/" + saved.getGroup());
        assertEquals(1, DataManager.contactDatabase.countContacts());

        controller.pause().resume();
        settle();
        // getView is called directly to get a row view; its relRight button starts the dial, and
        // the tel: URI carries the digits only.
        list(main).getAdapter().getView(0, null, list(main)).findViewById(R.id.relRight).performClick();
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01012345678", dial.getDataString());

        // A long press asks for confirmation, and OK removes the contact from both the database
        // and the adapter.
        list(main).getOnItemLongClickListener().onItemLongClick(list(main), null, 0, 0);
        latestDialogOk(null);
        assertEquals(0, DataManager.contactDatabase.countContacts());
        assertEquals(0, list(main).getAdapter().getCount());

        ((TopSideView) main.findViewById(R.id.topSideView)).performItemClick(null, 6, 6);
        // Item 6 of the top side menu opens SearchAct.
        assertEquals(SearchAct.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void emptyBookOffersToRestoreTheBackupAndShowsThePolicy() {
        // The contact is backed up and then deleted, leaving an empty book with a backup on disk,
        // which is when MainAct offers to restore.
        DataManager.contactDatabase.insertContact("가", "", "", "0101", "2026-01-01 00:00:00");
        assertTrue(DataManager.contactDatabase.backupAll());
        DataManager.contactDatabase.deleteContact(DataManager.contactDatabase.findContact("0101").getId());
        MainAct main = open(MainAct.class, null);
        // The restore offer is the first dialog shown and the policy dialog the latest, so the
        // offer comes before the policy.
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getShownDialogs().get(0);
        assertEquals(main.getString(R.string.s_25), shadowOf(offer).getMessage().toString());
        assertEquals("개인정보취급방침(Privacy Policy)", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
        // Accepting the offer puts the backed-up contact back into the list.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("가", listed(main, 0));
    }

    @Test
    public void importsADeviceContactThatIsNotSavedYet() {
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        // 김영희 is already stored under her number without dashes, so ContactAct lists only 홍길동:
        // device rows already saved are left out.
        DataManager.contactDatabase.insertContact("김영희", "", "", "01022223333", "2026-01-01 00:00:00");
        MainAct main = open(MainAct.class, null);
        main.findViewById(R.id.relTwo).performClick();
        ContactAct contacts = open(ContactAct.class, next(main));
        assertEquals(1, list(contacts).getAdapter().getCount());
        assertEquals("홍길동", listed(contacts, 0));

        ((EditText) contacts.findViewById(R.id.editSearch)).setText("ㄱㅇ");
        // ㄱㅇ does not match the initials of 홍길동, the only listed name, so the list empties; ㅎㄱ
        // then brings him back.
        settle();
        assertEquals(0, list(contacts).getAdapter().getCount());
        ((EditText) contacts.findViewById(R.id.editSearch)).setText("ㅎㄱ");
        settle();
        list(contacts).performItemClick(null, 0, 0);
        EditAct add = open(EditAct.class, next(contacts));
        // Saving the pre-filled EditAct without typing anything stores the device number without
        // dashes.
        add.findViewById(R.id.relOne).performClick();
        assertEquals("홍길동", DataManager.contactDatabase.findContact("01011112222").getName());
        // Two contacts: the one inserted up front plus the import.
        assertEquals(2, DataManager.contactDatabase.countContacts());
    }

    @Test
    public void searchNarrowsByInitialConsonantsOrNumber() {
        DataManager.contactDatabase.insertContact("김철수", "", "", "0105556666", "2026-01-01 00:00:00");
        DataManager.contactDatabase.insertContact("홍길동", "", "", "0107778888", "2026-01-01 00:00:01");
        DataManager.contactDatabase.insertContact("홍길순", "", "", "0109990000", "2026-01-01 00:00:02");
        SearchAct search = open(SearchAct.class, null);
        // Opened without an intent, SearchAct lists all three contacts.
        assertEquals(3, list(search).getAdapter().getCount());
        ((EditText) search.findViewById(R.id.editSearch)).setText("ㅎㄱ");
        settle();
        // ㅎㄱ matches the initials of 홍길동 and 홍길순 but not 김철수.
        assertEquals(2, list(search).getAdapter().getCount());
        list(search).performItemClick(null, 0, 0);
        // The row tap passes the whole contact to EditAct as a serializable extra under
        // EXTRA_ENTITY.
        assertEquals("홍길동", ((OldContactEntry) next(search).getSerializableExtra(EditAct.EXTRA_ENTITY)).getName());
        // a delete keeps the list filtered by the same text
        list(search).getOnItemLongClickListener().onItemLongClick(list(search), null, 0, 0);
        latestDialogOk(null);
        settle();
        assertEquals(1, list(search).getAdapter().getCount());
        assertEquals("홍길순", listed(search, 0));
        ((EditText) search.findViewById(R.id.editSearch)).setText("5556");
        settle();
        // A run of digits from the middle of a number also matches: 5556 lies inside 0105556666.
        assertEquals("김철수", listed(search, 0));
    }
}
