/*
 * Plain JUnit tests of EyeProtectTimeUtil's window check and its duration and time-of-day
 * formatting. The window cases use times relative to the current clock, so they exercise both the
 * same-day and the over-midnight branch.
 */
package com.telbenex.launcher.eyeprotect.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

public class EyeProtectTimeUtilTest {
    private static final long HOUR = 60 * 60 * 1000L;

    private static Date fromNow(long offset) {
        return new Date(System.currentTimeMillis() + offset);
    }

    /**
     * Each window is built from offsets around the current time.
     */
    @Test
    public void windowsIncludingThoseOverMidnight() {
        assertTrue(EyeProtectTimeUtil.isInTimeRange(fromNow(-HOUR), fromNow(HOUR)));
        assertFalse(EyeProtectTimeUtil.isInTimeRange(fromNow(HOUR), fromNow(2 * HOUR)));
        // An end before the start runs over midnight: after the start, or before the end.
        assertTrue(EyeProtectTimeUtil.isInTimeRange(fromNow(-HOUR), fromNow(-2 * HOUR)));
        assertTrue(EyeProtectTimeUtil.isInTimeRange(fromNow(2 * HOUR), fromNow(HOUR)));
        // The window runs over midnight from one hour ahead to one hour back, and now lies between
        // its end and its start, so it is outside.
        assertFalse(EyeProtectTimeUtil.isInTimeRange(fromNow(HOUR), fromNow(-HOUR)));
    }

    @Test
    public void formatsAsHoursAndMinutes() {
        assertEquals("00:00", EyeProtectTimeUtil.formatDuration(0));
        // 90 minutes and 59 seconds formats as "01:30", so the seconds are dropped.
        assertEquals("01:30", EyeProtectTimeUtil.formatDuration(90 * 60 * 1000L + 59 * 1000L));
        // The hours keep counting past 24 rather than wrapping round to 01.
        assertEquals("25:05", EyeProtectTimeUtil.formatDuration(25 * HOUR + 5 * 60 * 1000L));
        Calendar calendar = Calendar.getInstance();
        // formatTime reads the local hour and minute, so the calendar is built in the default time
        // zone.
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 5);
        assertEquals("21:05", EyeProtectTimeUtil.formatTime(calendar.getTimeInMillis()));
    }
}
