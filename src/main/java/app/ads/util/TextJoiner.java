package app.ads.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins and splits the comma lists that the tables and prefs keep ("1, 5, 10",
 * "word/12,word/3"). of(text) wraps a start text: join(list) appends the items to it with the
 * separator, split() reads the items back, trimmed and without empty ones.
 */
public class TextJoiner {
    public static final String SEPARATOR = ",";
    public static final String ITEM_SEPARATOR = "/";

    private final String text;

    private TextJoiner(String text) {
        this.text = text == null ? "" : text;
    }

    public static TextJoiner of(String text) {
        return new TextJoiner(text);
    }

    public static TextJoiner with(String text) {
        return new TextJoiner(text);
    }

    public static TextJoiner from(String text) {
        return new TextJoiner(text);
    }

    public static TextJoiner parseIds(String text) {
        return new TextJoiner(text);
    }

    public static TextJoiner split(String text) {
        return new TextJoiner(text);
    }

    public String join(List<?> items) {
        StringBuilder sb = new StringBuilder(text);
        if (items == null) return sb.toString();
        for (Object item : items) {
            if (sb.length() > 0) sb.append(SEPARATOR);
            sb.append(item);
        }
        return sb.toString();
    }

    public ArrayList<String> split() {
        ArrayList<String> list = new ArrayList<>();
        for (String part : text.split(SEPARATOR)) {
            String s = part.trim();
            if (s.length() > 0) list.add(s);
        }
        return list;
    }

    public ArrayList<String> toList() {
        return split();
    }

    public ArrayList<String> getWordList() {
        ArrayList<String> words = new ArrayList<>();
        for (Item item : getItems()) words.add(item.getWord());
        return words;
    }

    /** Items that are not numbers are skipped. */
    public ArrayList<Integer> toIntList() {
        ArrayList<Integer> list = new ArrayList<>();
        for (String s : split()) {
            try {
                list.add(Integer.parseInt(s));
            } catch (NumberFormatException e) {
            }
        }
        return list;
    }

    public ArrayList<Integer> toIds() {
        return toIntList();
    }

    /** Each item "word/index" becomes an Item; an item without "/" has an empty index. */
    public ArrayList<Item> getItems() {
        ArrayList<Item> items = new ArrayList<>();
        for (String s : split()) {
            int at = s.lastIndexOf(ITEM_SEPARATOR);
            items.add(at < 0 ? new Item(s, "") : new Item(s.substring(0, at), s.substring(at + 1)));
        }
        return items;
    }

    public static class Item {
        private final String word;
        private final String index;

        public Item(String word, String index) {
            this.word = word;
            this.index = index;
        }

        public String getWord() {
            return word;
        }

        public String getIndex() {
            return index;
        }
    }
}
