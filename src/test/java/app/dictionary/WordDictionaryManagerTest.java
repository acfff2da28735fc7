/*
 * Tests WordDictionaryManager's import of words from an asset JSON into DWordDicEty and two
 * pruning passes run after it. An import fills the table with 35 words beginning with 사과, and a
 * second import replaces the rows rather than adding to them. The special-word pass leaves only
 * 정지. The single-end pass keeps 람보 and drops 사과 and the listed bad word.
 */
package app.dictionary;

import android.app.Application;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.data.AppDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WordDictionaryManagerTest {

    private Application context;

    /**
     * Every test prepares the database before it imports.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppDatabase.getDatabase(context).prepare();
    }

    /**
     * Reads the words in id order, so index 0 is the row with the lowest id.
     */
    private ArrayList<String> words() {
        ArrayList<String> words = new ArrayList<>();
        Cursor c = AppDatabase.getDatabase(context).getHelper().getReadableDatabase()
                .rawQuery("select word from DWordDicEty order by id", null);
        while (c.moveToNext()) words.add(c.getString(0));
        c.close();
        return words;
    }

    @Test
    public void assetJsonRebuildsTheTableAndSpecialWordsKeepTheirChain() {
        WordDictionaryManager.getInstance(context).importWords();
        ArrayList<String> all = words();
        // 35 rows with 사과 as the lowest id.
        assertEquals(35, all.size());
        assertEquals("사과", all.get(0));

        // a second import replaces the table rather than adding to it
        WordDictionaryManager.getInstance(context).importWords().deleteSpecialWords();
        // class 8 only, then words whose last syllable starts none of them go
        assertEquals(Arrays.asList("정지"), words());
    }

    @Test
    public void singleEndWordsStayAndBadWordsGo() {
        // importWords returns an object on which the pruning pass is chained directly.
        WordDictionaryManager.getInstance(context).importWords().deleteNonSingleEndWords();
        ArrayList<String> left = words();
        assertTrue(left.contains("람보"));
        assertFalse(left.contains("사과"));
        assertFalse(left.contains("개새끼"));
    }
}
