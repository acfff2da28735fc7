package app.ads.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class TextJoinerTest {
    @Test
    public void joinedTextSplitsBackIntoWhatItsCallersPassed() {
        // CharacterStore saves owned ids with of("").join and reads them with toIntList.
        String ids = TextJoiner.of("").join(Arrays.asList(1, 5, 10));
        assertEquals(Arrays.asList(1, 5, 10), TextJoiner.of(ids).toIntList());
        // The default owned ids are written by hand with blanks.
        assertEquals(Arrays.asList(1, 5, 10), TextJoiner.of("1, 5, 10").toIntList());

        // SenderProvider joins "label/icon" items; the history screens read them as items.
        String words = TextJoiner.of("").join(Arrays.asList("사과/12", "과자/3"));
        List<TextJoiner.Item> items = TextJoiner.split(words).getItems();
        assertEquals("사과", items.get(0).getWord());
        assertEquals("3", items.get(1).getIndex());
        assertEquals(Arrays.asList("사과", "과자"), TextJoiner.split(words).getWordList());

        assertEquals(Arrays.asList("가방", "가게"), TextJoiner.of(" 가방,,가게 ").split());
        assertEquals("a,b", TextJoiner.with("a").join(Arrays.asList("b")));
    }
}
