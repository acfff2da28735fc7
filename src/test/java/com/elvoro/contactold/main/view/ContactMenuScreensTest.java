/*
 * Checks the menu screens built on the grouped-row layout: help, settings, backup and the company
 * page. Each test opens a screen with open(), taps a row found by row(), and reads the outcome
 * from the dialog shown, from DataManager.settings or contactDatabase, or from the next started
 * intent. setUp builds a DataManager so those static members exist before any screen is created.
 */
package com.elvoro.contactold.main.view;

import android.os.Environment;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;
import com.elvoro.contactold.main.data.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactMenuScreensTest {

    @Before
    public void setUp() {
        new DataManager(RuntimeEnvironment.getApplication());
        // the backup file lives on external storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static void settle() {
        // The same 200 ms main-looper advance as the contact tests, run after every open and every
        // confirmation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        settle();
        return activity;
    }

    /** The row'th row of the first group of a WinGroupActivity. */
    static View row(Activity activity, int row) {
        // Only child 0 of winGroupView is read, so this helper cannot reach rows in later groups.
        View group = ((LinearLayout) activity.findViewById(R.id.winGroupView)).getChildAt(0);
        return ((LinearLayout) group.findViewById(R.id.linGroupList)).getChildAt(row);
    }

    static void confirmLatestDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void helpRowShowsItsOwnTopic() {
        HelpAct help = open(HelpAct.class);
        // Row 3 opens a dialog whose message is the help_fou_con text.
        row(help, 3).performClick();
        assertEquals(help.getString(R.string.help_fou_con),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void settingRowsToggleThePopupAndItsPosition() {
        SettingAct setting = open(SettingAct.class);
        // Both popup flags start true on a fresh settings store.
        assertTrue(DataManager.settings.isCallRingPop());
        assertTrue(DataManager.settings.isCallRingTop());
        // Row 1 flips only the position flag, leaving the popup on, and its subtitle changes to
        // match.
        row(setting, 1).performClick();
        settle();
        assertTrue(DataManager.settings.isCallRingPop());
        assertFalse(DataManager.settings.isCallRingTop());
        assertEquals("중간에 위치합니다", ((TextView) row(setting, 1).findViewById(R.id.textSub)).getText().toString());
        // Row 0 turns the popup itself off.
        row(setting, 0).performClick();
        assertFalse(DataManager.settings.isCallRingPop());
    }

    @Test
    public void backupRowsRestoreMergingOrInSync() {
        // The backup holds only 가; deleting it leaves the book empty before the screen opens.
        DataManager.contactDatabase.insertContact("가", "", "", "0101", "2026-01-01 00:00:00");
        assertTrue(DataManager.contactDatabase.backupAll());
        DataManager.contactDatabase.deleteContact(DataManager.contactDatabase.findContact("0101").getId());
        DataBackupAct backup = open(DataBackupAct.class);

        // Row 1 restores into the empty book, giving one contact.
        row(backup, 1).performClick();
        confirmLatestDialog();
        assertEquals(1, DataManager.contactDatabase.countContacts());

        // 나 is added after the backup; row 2 then leaves only 가, so it replaces the book with the
        // backup rather than merging.
        DataManager.contactDatabase.insertContact("나", "", "", "0102", "2026-01-01 00:00:01");
        row(backup, 2).performClick();
        confirmLatestDialog();
        assertEquals("가", DataManager.contactDatabase.listContacts().get(0).getName());
        assertEquals(1, DataManager.contactDatabase.countContacts());
    }

    @Test
    public void companyTabOpensTheBlog() {
        CompanyAct company = open(CompanyAct.class);
        // The relOne tab starts an ACTION_VIEW intent for the blog address.
        company.findViewById(R.id.relOne).performClick();
        Intent intent = shadowOf(company).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://blog.example/", intent.getDataString());
    }
}
