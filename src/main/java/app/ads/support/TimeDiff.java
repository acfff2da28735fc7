package app.ads.support;

import java.util.Date;

/** The span between two time texts; a text that is no time gives an empty span. */
public class TimeDiff {
    private TimeDiff() {
    }

    public static DeviceInfo.Span between(String from, String to) {
        Date a = DeviceInfo.toDate(from);
        Date b = DeviceInfo.toDate(to);
        if (a == null || b == null) return DeviceInfo.fromSeconds(0);
        return DeviceInfo.fromSeconds((int) ((b.getTime() - a.getTime()) / 1000));
    }
}
