/*
 * Runs ScheduleRecord against an in-memory SQLite database built from its own CREATE_TABLE_SQL.
 * The test covers insert, the due query selectBefore, update by name and type, and delete by name.
 * selectBefore returns a row once the given time reaches the row's job time, and a match on the
 * exact second counts.
 */
package app.job.model;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScheduleRecordTest {

    @Test
    public void rowIsDueOnlyOnceItsTimeHasCome() {
        // A null path gives an in-memory database that lasts only for this test.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(ScheduleRecord.CREATE_TABLE_SQL);
        ScheduleRecord record = new ScheduleRecord();
        assertTrue(record.insert(db, "backup", ScheduleRecord.TASK_TYPE_1, "2026-05-01 09:00:00", "2026-04-30 10:00:00", "p"));

        // One second before 09:00:00 the job is not due, and at 09:00:00 it is.
        assertEquals(0, record.selectBefore(db, "2026-05-01 08:59:59").size());
        assertEquals("backup", record.selectBefore(db, "2026-05-01 09:00:00").get(0).getJobName());
        assertEquals(1, record.selectBefore(db, "2026-05-02 00:00:00").size());

        // Moving the job time past the query time and saving by name and type makes the row no
        // longer due.
        record.setJobTime("2026-05-03 09:00:00");
        assertTrue(record.update(db, "backup", ScheduleRecord.TASK_TYPE_1));
        assertEquals(0, record.selectBefore(db, "2026-05-02 00:00:00").size());
        // deleteByJobName reports the one row it removed.
        assertEquals(1, record.deleteByJobName(db, "backup"));
    }
}
