/*
 * Tests WordChecker's word-chaining check and the word tables AppDatabase loads from shipped data.
 * closeDatabase closes the shared database after each test so the next test opens it again.
 * checkerKey borrows the checker's own key function so table lookups match how words are keyed.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.ads.util.Catalog;
import app.data.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WordCheckerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        AppDatabase.close();
    }

    @Test
    public void initialSoundRuleLetsTheNextWordStartWithTheChangedSyllable() {
        WordChecker checker = WordChecker.getInstance();
        // Each call passes a candidate and the used words. The three accepted cases show a
        // candidate may start with the last syllable of the previous word as changed by the
        // initial sound rule.
        assertTrue(checker.isKnown(context, "이불", new ArrayList<>(Arrays.asList("끼니"))));
        assertTrue(checker.isKnown(context, "역사", new ArrayList<>(Arrays.asList("경력"))));
        assertTrue(checker.isKnown(context, "낙엽", new ArrayList<>(Arrays.asList("쾌락"))));
        // A candidate that does not chain is rejected, and a toast names the needed syllable and
        // its variants.
        assertFalse(checker.isKnown(context, "나무", new ArrayList<>(Arrays.asList("요리"))));
        assertEquals("리(이)(으)로 시작하는 단어를 입력하세요.", ShadowToast.getTextOfLatestToast());
        // After the check, Catalog holds an entry for the previous word giving its last syllable
        // with the variant in parentheses.
        assertEquals("력(역)", Catalog.instance().lookup("경력").getText());
    }

    @Test
    public void shippedWordTablesAreLoadedOnFirstOpen() {
        AppDatabase database = AppDatabase.get(context);
        // Rows are found although the test inserted none, so the first open fills the tables.
        assertNotNull(database.wordJudges().findBySyllableAndWord(checkerKey("사과"), "사과"));
        assertTrue(database.wordChars().findBySyllStart("과").getWordCom().contains("과자"));
        assertTrue(database.wordPairs().findBySyllable("구").getWordCombination().contains("구름"));
        int rows = database.wordJudges().findAll().size();
        // Closing and reopening must not load the shipped rows a second time, so the row count
        // stays the same.
        AppDatabase.close();
        assertEquals(rows, AppDatabase.get(context).wordJudges().findAll().size());
    }

    private static String checkerKey(String word) {
        return WordChecker.getInstance().keyFor(word);
    }
}
