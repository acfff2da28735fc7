package app.talk;

import android.content.Context;

/**
 * Finds keyword groups in chat text. A group name such as "IN_Smile" stands for the ways of
 * writing it; a name that is no group is looked for as it is.
 */
public class KeywordChecker {
    private static final String[][] GROUPS = {
            {"IN_Smile", "ㅋㅋ", "ㅎㅎ", "^^", "^-^", "하하", "호호", "히히", "키키"},
            {"IN_Cry", "ㅜㅜ", "ㅠㅠ", "T_T", "흑흑", "엉엉"}
    };

    private static KeywordChecker instance;

    private KeywordChecker() {
    }

    public static KeywordChecker getInstance(Context context) {
        if (instance == null) instance = new KeywordChecker();
        return instance;
    }

    public boolean contains(String text, String key) {
        if (text == null || key == null) return false;
        for (String[] group : GROUPS) {
            if (!group[0].equals(key)) continue;
            for (int i = 1; i < group.length; i++) {
                if (text.contains(group[i])) return true;
            }
            return false;
        }
        return text.contains(key);
    }
}
