/*
 * QaItem is an immutable title, question and answer triple, built either directly or from one JSON
 * object; the outer class is only a namespace.
 */
package app.data.model;

import org.json.JSONObject;

/** Questions and answers shown on the complaints screen. */
public class QaDao {
    private QaDao() {
    }

    public static class QaItem {
        private final String title;
        private final String question;
        private final String answer;

        public QaItem(String title, String question, String answer) {
            this.title = title;
            this.question = question;
            this.answer = answer;
        }

        /**
         * Any missing key reads as an empty string, so the getters never return null for parsed
         * items.
         */
        public static QaItem fromJson(JSONObject json) {
            return new QaItem(json.optString("title"), json.optString("question"), json.optString("answer"));
        }

        public String getTitle() {
            return title;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
