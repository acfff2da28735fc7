/*
 * Exercises ContactDatabase directly, with no screen involved; each test gets a fresh instance in
 * setUp. names() flattens each contact into name/memo/group/number, so a value stored in the wrong
 * column shows up in a single string comparison. The tests cover insert and update, the has and
 * count checks on contacts, calls and SMS, and a backup followed by restores in both modes.
 */
package com.elvoro.contactold.main.data;

import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;

import app.legacy.OldContactEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContactDatabaseTest {

    private ContactDatabase db;

    @Before
    public void setUp() {
        db = new ContactDatabase(RuntimeEnvironment.getApplication());
        // the backup file lives on external storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Keeps the order listContacts returns, so whole-list comparisons also check that order.
     */
    private ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<>();
        for (OldContactEntry entry : db.listContacts()) {
            names.add(entry.getName() + "/" + entry.getMemo() + "/" + entry.getGroup() + "/" + entry.getPhoneNumber());
        }
        return names;
    }

    @Test
    public void insertAndUpdateKeepEachFieldUnderItsName() {
        assertTrue(db.insertContact("홍길동", "메모", "가족", "01012345678", "2026-01-02 03:04:05"));
        OldContactEntry entry = db.findContact("01012345678");
        assertEquals("홍길동/메모/가족/01012345678", names().get(0));
        assertEquals("2026-01-02 03:04:05", entry.getDate());

        // updateContact takes the id and the current account type; the date is not among its
        // arguments and stays as inserted.
        assertTrue(db.updateContact(entry.getId(), "김철수", "새 메모", "회사", "0109999", entry.getAccountType()));
        assertEquals("[김철수/새 메모/회사/0109999]", names().toString());
        assertEquals("2026-01-02 03:04:05", db.findContact("0109999").getDate());
    }

    @Test
    public void hasChecksReportRowsWithoutDeletingThem() {
        assertFalse(db.hasContacts());
        db.insertContact("a", "", "", "011", "2026-01-01 00:00:00");
        // insertCall takes the same five values as insertContact but writes to the call table,
        // which is counted on its own.
        db.insertCall("a", "", "", "011", "2026-01-01 00:00:00");
        assertTrue(db.hasContacts());
        assertTrue(db.hasCalls());
        assertFalse(db.hasSms());
        assertEquals(1, db.countContacts());
        assertEquals(1, db.countCalls());
    }

    @Test
    public void backupThenRestoreGivesTheSameRows() {
        assertFalse(db.hasAnyData());
        db.insertContact("가", "m1", "g1", "0101", "2026-01-01 00:00:00");
        db.insertContact("나", "m2", "g2", "0102", "2026-01-01 00:00:01");
        db.insertCall("가", "m1", "g1", "0101", "2026-01-01 00:00:02");
        ArrayList<String> saved = names();
        // the SMS table stays empty, which must not stop a sync restore
        assertTrue(db.backupAll());
        assertTrue(db.hasAnyData());

        // One saved row is removed and an unsaved one added; restoreBackup(true) brings back
        // exactly the backed-up rows, dropping 다, and the call row is there again.
        db.deleteContact(db.findContact("0101").getId());
        db.insertContact("다", "", "", "0103", "2026-01-01 00:00:03");
        assertTrue(db.restoreBackup(true));
        assertEquals(saved, names());
        assertEquals(1, db.countCalls());

        db.deleteContact(db.findContact("0102").getId());
        // restoreBackup(false) also returns the deleted row; with nothing new added since, the
        // result equals the saved list either way.
        assertTrue(db.restoreBackup(false));
        assertEquals(saved, names());
    }
}
