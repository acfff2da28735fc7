/*
 * Seeds the old history table of the shared AppDatabase with one game row and two word rows, then
 * runs MigrationManager. The test checks the rows written to the new history table and the score
 * and trophy totals afterwards. A second runIfNeeded returning false shows the migration records
 * that it ran and does not repeat.
 */
package app.setup;

import android.content.ContentValues;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.data.AppDatabase;
import app.db.HistoryNewStore;
import app.game.ScoreManager;
import app.game.TrophyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MigrationManagerTest {

    /**
     * The test uses seq 0 for the game row and the game's generated id as seq for its word rows,
     * and gives all rows the same timestamp.
     */
    private static ContentValues row(int seq, int winner, String alpha) {
        ContentValues values = new ContentValues();
        values.put("seq", seq);
        values.put("winner", winner);
        values.put("alpha", alpha);
        values.put("regTime", "2020-01-02 03:04:05");
        return values;
    }

    @Test
    public void oldGamesMoveIntoTheNewHistoryColumnsOnce() {
        Context context = RuntimeEnvironment.getApplication();
        AppDatabase db = AppDatabase.getInstance(context);
        // The game row's generated id links the two word rows to it.
        int game = db.oldHistory().insert(row(0, 2, null)).getId();
        db.oldHistory().insert(row(game, 0, "사과"));
        db.oldHistory().insert(row(game, 0, "과자"));

        assertTrue(MigrationManager.get(context).runIfNeeded());
        assertFalse(MigrationManager.get(context).runIfNeeded());

        ArrayList<HistoryNewStore.HistoryNewRecord> moved = db.newHistory().findAll();
        // Three old rows give three new rows.
        assertEquals(3, moved.size());
        HistoryNewStore.HistoryNewRecord first = moved.get(0);
        // The first row gets the fixed character name the migration assigns. Winner 2 from the
        // game row reads back as getWinChar0User1 of 1, and the word rows' alpha values are joined
        // by a comma in insertion order.
        assertEquals("옛날버전", first.getCharName());
        assertEquals(1, first.getGame1game2());
        assertEquals(1, first.getWinChar0User1());
        assertEquals("사과,과자", first.getWordCom());
        assertEquals("2020-01-02 03:04:05", first.getRegTime());
        // After migration both best score and trophy total are 3.
        assertEquals(3, ScoreManager.get(context).getBestScore1());
        assertEquals(3, TrophyManager.get(context).getTrophy());
    }
}
