/*
 * Complaint holds one complaint read from the server's JSON; the private constructor keeps the
 * outer class a namespace only.
 */
package app.data.model;

import org.json.JSONObject;

/** The complaints this user has sent, as the server keeps them. */
public class ComplaintDao {
    private ComplaintDao() {
    }

    public static class Complaint {
        public final int number;
        public final String text;
        public final String detail;

        public Complaint(int number, String text, String detail) {
            this.number = number;
            this.text = text;
            this.detail = detail;
        }

        /**
         * Absent keys give number 0, empty text and a null detail.
         */
        public static Complaint fromJson(JSONObject json) {
            return new Complaint(json.optInt("number"), json.optString("text1"), json.optString("text2", null));
        }
    }
}
