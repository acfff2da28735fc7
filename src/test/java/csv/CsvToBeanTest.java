/*
 * JUnit tests of CsvReader and of CsvToBean filling the Word bean by setter. The reader test
 * covers quoting rules and line ends; the mapping tests bind columns by position and by
 * case-insensitive header name, converting the score text to int; the last test shows that a cell
 * that cannot be converted aborts the whole parse with a RuntimeException.
 */
package csv;

import org.junit.Test;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import csv.bean.ColumnPositionMappingStrategy;
import csv.bean.CsvToBean;
import csv.bean.HeaderNameMappingStrategy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CsvToBeanTest {

    /**
     * Filled through its setters, so the mapped names text and score must match these property
     * names.
     */
    public static class Word {
        private String text;
        private int score;

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public int getScore() { return score; }
        public void setScore(int score) { this.score = score; }
    }

    @Test
    public void readerSplitsQuotedFieldsAndLineEnds() throws Exception {
        // Row one ends in CRLF and has a quoted comma and doubled quotes; row two's first field
        // holds a newline inside quotes and is followed by an empty field.
        CsvReader reader = new CsvReader(new StringReader("a,\"b,c\",\"say \"\"hi\"\"\"\r\n\"two\nlines\",,x\n"));
        assertArrayEquals(new String[] {"a", "b,c", "say \"hi\""}, reader.readNext());
        assertArrayEquals(new String[] {"two\nlines", "", "x"}, reader.readNext());
        // null marks the end; the final newline yields no empty third row.
        assertNull(reader.readNext());
    }

    @Test
    public void rowsMapByPosition() {
        ColumnPositionMappingStrategy<Word> strategy = new ColumnPositionMappingStrategy<>();
        strategy.setType(Word.class);
        strategy.setColumns(new String[] {"text", "score"});

        // " 3" still becomes 3, so the leading space is tolerated; the second row's third cell,
        // extra, has no column and is dropped.
        List<Word> words = new CsvToBean<Word>().parse(strategy, new StringReader("사과, 3\n과자,12,extra\n"));

        assertEquals(2, words.size());
        assertEquals("사과", words.get(0).getText());
        assertEquals(3, words.get(0).getScore());
        assertEquals(12, words.get(1).getScore());
    }

    @Test
    public void rowsMapByHeader() {
        HeaderNameMappingStrategy<Word> strategy = new HeaderNameMappingStrategy<>();
        strategy.setType(Word.class);
        Map<String, String> columns = new HashMap<>();
        columns.put("Points", "score");
        columns.put("Word", "text");
        strategy.setColumnMap(columns);

        // The headers points and word match the map keys Points and Word despite case, and memo,
        // absent from the map, is skipped.
        List<Word> words = new CsvToBean<Word>().parse(strategy, new StringReader("points,memo,word\n7,skip,자두\n"));

        assertEquals(1, words.size());
        assertEquals("자두", words.get(0).getText());
        assertEquals(7, words.get(0).getScore());
    }

    @Test(expected = RuntimeException.class)
    public void aBadCellFailsTheParse() {
        ColumnPositionMappingStrategy<Word> strategy = new ColumnPositionMappingStrategy<>();
        strategy.setType(Word.class);
        strategy.setColumns(new String[] {"text", "score"});
        // not-a-number cannot become the int score, so parse throws instead of returning a partial
        // list.
        new CsvToBean<Word>().parse(strategy, new StringReader("a,not-a-number\n"));
    }
}
