package app.ads.support;

import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * The device's id, and the time texts that the tables and prefs keep ("yyyy-MM-dd HH:mm:ss").
 */
public class DeviceInfo {
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    private static DeviceInfo instance;
    private final String deviceId;

    private DeviceInfo() {
        String source = Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.FINGERPRINT;
        deviceId = UUID.nameUUIDFromBytes(source.getBytes()).toString();
    }

    public static DeviceInfo getInstance() {
        if (instance == null) instance = new DeviceInfo();
        return instance;
    }

    /** The same id on every run of this device. */
    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
        return deviceId;
    }

    /** A short form of the id: its first eight characters, upper case. */
    public String getDeviceCode() {
        return deviceId.replace("-", "").substring(0, 8).toUpperCase(Locale.US);
    }

    public static Stamp now() {
        return new Stamp(new Date(), null);
    }

    /** A time text; text that is no time stays as it is. */
    public static Stamp parse(String text) {
        return new Stamp(toDate(text), text);
    }

    public static Stamp of(String text) {
        return parse(text);
    }

    public static Stamp from(String text) {
        return parse(text);
    }

    public static Stamp formatDate(String text) {
        return parse(text);
    }

    public static Span fromSeconds(int seconds) {
        return new Span(seconds);
    }

    static Date toDate(String text) {
        if (text == null) return null;
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(text);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(text);
            } catch (ParseException e2) {
                return null;
            }
        }
    }

    public static class Stamp {
        private final Date date;
        private final String text;

        Stamp(Date date, String text) {
            this.date = date;
            this.text = text;
        }

        public Date getDate() {
            return date;
        }

        /** The full time text, or the given text when it is no time. */
        public String asText() {
            return format(1);
        }

        public String getValue() {
            return asText();
        }

        public String getText() {
            return asText();
        }

        public String dateText() {
            return format(0);
        }

        /** The given text with the current time after it. */
        public String toTimeText() {
            return (text == null ? "" : text + " ") + now().asText();
        }

        /** The start of the next day. */
        public Stamp dayBoundary() {
            Calendar c = Calendar.getInstance();
            c.setTime(date == null ? new Date() : date);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            c.add(Calendar.DAY_OF_MONTH, 1);
            return new Stamp(c.getTime(), null);
        }

        /** Style 1 is the full time, style 0 the date only. */
        public String format(int style) {
            if (date == null) return text;
            return new SimpleDateFormat(style == 0 ? DATE_FORMAT : TIME_FORMAT, Locale.US).format(date);
        }
    }

    public static class Span {
        private final int seconds;

        Span(int seconds) {
            this.seconds = seconds;
        }

        public int seconds() {
            return seconds;
        }

        public int hours() {
            return seconds / 3600;
        }

        /** "h:mm:ss", with a minus sign for a span that has passed. */
        public String display() {
            int s = Math.abs(seconds);
            return String.format(Locale.US, "%s%d:%02d:%02d", seconds < 0 ? "-" : "", s / 3600, (s / 60) % 60, s % 60);
        }
    }
}
