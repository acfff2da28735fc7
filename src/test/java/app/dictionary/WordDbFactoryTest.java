/*
 * Tests the adder and the writer from WordDbFactory against the DWordUserAddEty table, which is
 * read back raw in order of its many column. Adding a word that is already present stores nothing
 * new, so each distinct word keeps the number it got when it was first added. Deleting a word
 * removes its row. The add listener hears true with the new number for a fresh word and false with
 * -1 for a duplicate.
 */
package app.dictionary;

import android.app.Application;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.data.AppDatabase;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WordDbFactoryTest {

    /**
     * Returns each row as the word followed by its many value, for example 사과0, ordered by many.
     */
    private ArrayList<String> rows(Application context) {
        ArrayList<String> rows = new ArrayList<>();
        Cursor c = AppDatabase.getDatabase(context).getHelper().getReadableDatabase()
                .rawQuery("select word, many from DWordUserAddEty order by many", null);
        while (c.moveToNext()) rows.add(c.getString(0) + c.getInt(1));
        c.close();
        return rows;
    }

    @Test
    public void addedWordsAreNumberedOnceAndDeletedWordsGo() {
        Application context = RuntimeEnvironment.getApplication();
        AppDatabase.getDatabase(context).prepare();

        // A new adder is made for each call, yet the numbers run 0 then 1, and the repeated 사과
        // adds no row.
        WordDbFactory.createAdder(context).addWord("사과", null);
        WordDbFactory.createAdder(context).addWord("과자", null);
        WordDbFactory.createAdder(context).addWord("사과", null);
        assertEquals(Arrays.asList("사과0", "과자1"), rows(context));

        // Only 사과 goes, and 과자 keeps its number 1, so the remaining numbers are not shifted after
        // a delete.
        WordDbFactory.createWriter(context, null).deleteWord("사과");
        assertEquals(Arrays.asList("과자1"), rows(context));
    }

    @Test
    public void theListenerLearnsWhetherTheWordWasNew() {
        Application context = RuntimeEnvironment.getApplication();
        AppDatabase.getDatabase(context).prepare();
        final ArrayList<String> results = new ArrayList<>();
        // The first add of 사과 reports success at position 0, and the repeat reports false with -1.
        WordDbFactory.createAdder(context).addWord("사과", (success, pos) -> results.add(success + ":" + pos));
        WordDbFactory.createAdder(context).addWord("사과", (success, pos) -> results.add(success + ":" + pos));
        assertEquals(Arrays.asList("true:0", "false:-1"), results);
    }
}
