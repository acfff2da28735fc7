/*
 * Exercises AppDatabase's data-access objects on a Robolectric application context. Syllable rows
 * are inserted, found by syllable and by one word of their word list, updated and deleted. History
 * records are inserted through two different accessors and counted by win flag. Word-judge entries
 * and votes are found and updated. After each test the shared database is closed, so the next
 * test's getInstance or get call opens it again.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.db.HistoryNewStore;
import app.db.SyllableDaoFactory;
import app.db.VoteDaoFactory;
import app.db.WordJudgeStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        AppDatabase.close();
    }

    @Test
    public void syllableRowsStartEmptyAndAreFoundUpdatedAndDeleted() {
        // The empty findAll right after prepare shows that the syllable table starts with no rows.
        AppDatabase db = AppDatabase.getInstance(context).prepare();
        assertEquals(0, db.syllables().findAll().size());

        assertTrue(db.syllables().insertRecord("를", 1, "를11"));
        // wordCom holds a comma-separated list, and the lookup below finds this row by one entry
        // of that list, 가게.
        assertTrue(db.syllables().insertRecord("가", 1, "가방,가게"));
        SyllableDaoFactory.SyllableRecord row = db.syllables().findBySyllableAndWordCom("가", "가게");
        assertNotNull(row);
        // The new wordCom is written to that row only, not to the other one.
        assertTrue(db.syllables().updateWordComByMany(row.getId(), "가방"));
        assertEquals("가방", db.syllables().findBySyllable("가").getWordCom());
        assertEquals("를11", db.syllables().findBySyllable("를").getWordCom());

        // Deleting by syllable removes only the 가 row; the 를 row stays, leaving one row.
        assertTrue(db.syllables().deleteBySyllable("가"));
        assertNull(db.syllables().findBySyllable("가"));
        assertEquals(1, db.syllables().findAll().size());
    }

    @Test
    public void historyRecordsAreInsertedCountedAndDeleted() {
        AppDatabase db = AppDatabase.get(context);
        HistoryNewStore.HistoryNewRecord won = new HistoryNewStore.HistoryNewRecord(true);
        won.setGame1game2(1);
        won.setWinChar0User1(1);
        won.setWordCom("사과/1,과자/2");
        // The insert returns a record that carries the assigned id and a registration time, both
        // used below.
        HistoryNewStore.HistoryNewRecord stored = db.historyStore().insert(won.build(true));
        assertNotNull(stored.getRegTime());
        assertEquals("사과/1,과자/2", db.getHistory().getRecord(stored.getId()).getWordCom());

        ContentValues lost = new ContentValues();
        lost.put("game1game2", 1);
        lost.put("winChar0User1", 0);
        // A raw ContentValues insert through newHistory lands in the same table as historyStore,
        // because the counts and getRecords below see both rows.
        db.newHistory().insert(lost);
        // Both rows belong to game 1, so a count for 1 sees one row of each win flag, and a count
        // for 2 sees none.
        assertEquals(1, db.newHistory().countByWinFlag1(1));
        assertEquals(1, db.newHistory().countByWinFlag0(1));
        assertEquals(0, db.newHistory().countByWinFlag1(2));

        // Once the won record is deleted, the lost row inserted through newHistory is the only one
        // left.
        assertTrue(db.getHistory().deleteRecord(stored.getId()));
        assertEquals(1, db.getHistory().getRecords().size());
    }

    @Test
    public void judgeAndVoteQueriesMatchTheirRows() {
        AppDatabase db = AppDatabase.get(context);
        WordJudgeStore.Manager judges = db.wordJudges();
        // findEntry matches when its second argument is one of the listed words and returns null
        // for any other word, as the 사과 case shows.
        assertTrue(judges.insertEntry("뷁", 3, "뷁뷁,뷁쀍"));
        assertEquals(3, db.entryDao().findEntry("뷁", "뷁쀍").getCount());
        assertNull(db.entryDao().findEntry("뷁", "사과"));

        ContentValues vote = new ContentValues();
        vote.put("voteNo", "7");
        vote.put("subject", "old");
        vote.put("voteCount", 2);
        db.voteDao().insert(vote);
        // updateVoteCount changes only the count, so the subject reads back unchanged, and a vote
        // number with no row returns false.
        assertTrue(db.voteDao().updateVoteCount("7", 3));
        VoteDaoFactory.Vote read = db.voteDao().findByVoteNo("7");
        assertEquals(3, read.getVoteCount());
        assertEquals("old", read.getSubject());
        assertFalse(db.voteDao().updateVoteCount("8", 1));
    }
}
