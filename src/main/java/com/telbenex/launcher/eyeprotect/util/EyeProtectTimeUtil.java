package com.telbenex.launcher.eyeprotect.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EyeProtectTimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * Whether now lies in [start, end). An end before the start means the window runs over
     * midnight: e.g. 22:00 to 07:00 holds 23:00 and 06:00, but not 12:00.
     */
    public static boolean isInTimeRange(Date start, Date end) {
        Date now = new Date();
        if (end.before(start)) {
            return !now.before(start) || now.before(end);
        }
        return !now.before(start) && now.before(end);
    }

    /**
     * A duration as hours and minutes, "HH:mm"; e.g. 90 minutes gives "01:30".
     */
    public static String formatDuration(long duration) {
        return String.format(Locale.US, "%02d:%02d", duration / HOUR, duration % HOUR / MINUTE);
    }

    /**
     * A point in time as its local time of day, "HH:mm".
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(time));
    }
}
