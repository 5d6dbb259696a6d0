/*
 * Robolectric tests for how EyeProtectAlarmScheduler turns the "eye_protect" preference strings
 * for the start and end times into the enabled flag, a command to EyeProtectService and two daily
 * alarms. Each alarm carries its "key_state" extra, which is how the test tells the start alarm
 * from the end alarm. Firing an alarm goes through a receiver on the main looper, and the receiver
 * then starts the service. The receiver's command is then run by a service the test builds itself.
 * setUp clears the scheduler singleton, grants the overlay permission and turns the schedule on,
 * so every test starts from the same state.
 */
package com.telbenex.launcher.eyeprotect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.telbenex.launcher.LauncherApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class EyeProtectAlarmSchedulerTest {
    /**
     * Milliseconds in an hour. Offsets from now are built from it.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private ShadowAlarmManager alarms;
    private ShadowApplication app;

    /**
     * Resetting the static "instance" by reflection keeps a scheduler bound to an earlier test's
     * application from leaking into this one.
     */
    @Before
    public void setUp() {
        // The scheduler keeps the first application it saw; each test has its own.
        ReflectionHelpers.setStaticField(EyeProtectAlarmScheduler.class, "instance", null);
        Context context = LauncherApplication.getAppContext();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        app = shadowOf(LauncherApplication.getInstance());
        ShadowSettings.setCanDrawOverlays(true);
        EyeProtectPrefs.getInstance().setScheduleEnabled(true);
    }

    /**
     * Writes the window as "HH:mm" strings relative to now, which drops the seconds. At 10:30:45,
     * schedule(-HOUR, HOUR) stores "09:30" and "11:30", so the window holds now.
     */
    private static void schedule(long startOffset, long endOffset) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        long now = System.currentTimeMillis();
        LauncherApplication.getAppContext().getSharedPreferences("eye_protect", 0).edit()
                .putString("start_time_setting", format.format(new Date(now + startOffset)))
                .putString("end_time_setting", format.format(new Date(now + endOffset))).commit();
    }

    /**
     * Finds the scheduled alarm whose PendingIntent carries the given "key_state". It fails with
     * the state as the message when there is none.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(String state) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (state.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("key_state"))) {
                return alarm;
            }
        }
        throw new AssertionError(state);
    }

    /** A time already passed today next fires a day later. */
    private static long nextFiring(Date time) {
        // At 10:30, a start of 09:30 lies in the past, so the expected trigger is 09:30 tomorrow.
        // An end of 11:30 is expected today.
        return time.getTime()
                + (time.getTime() < System.currentTimeMillis() ? AlarmManager.INTERVAL_DAY : 0);
    }

    @Test
    public void refreshInsideWindowTurnsOnAndArmsTomorrowsStart() {
        schedule(-HOUR, HOUR);
        EyeProtectAlarmScheduler.getInstance().refreshAlarm(true);
        assertTrue(EyeProtectPrefs.getInstance().isEnabled());
        Intent command = app.getNextStartedService();
        // The service command must carry mode 2 and from 5. These are exactly the values this path
        // sends.
        assertEquals(2, command.getIntExtra("mode", 0));
        assertEquals(5, command.getIntExtra("from", 0));
        // Only one start alarm and one end alarm may exist. Each is checked against its next
        // firing, and the end alarm is also checked for a one-day repeat.
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(nextFiring(EyeProtectManager.getInstance().getStartTime()),
                alarm("start_time").triggerAtTime);
        assertEquals(nextFiring(EyeProtectManager.getInstance().getEndTime()),
                alarm("end_time").triggerAtTime);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm("end_time").interval);
    }

    @Test
    public void appStartArmsTheSchedule() {
        LauncherApplication.getInstance().onCreate();
        assertEquals(2, alarms.getScheduledAlarms().size());
    }

    @Test
    public void refreshOutsideWindowTurnsOffUnlessOnlyResetting() {
        schedule(HOUR, 2 * HOUR);
        EyeProtectPrefs.getInstance().setEnabled(true);
        EyeProtectAlarmScheduler.getInstance().refreshAlarm(true);
        // With true, being outside the window leaves the enabled flag alone and starts no service.
        assertTrue(EyeProtectPrefs.getInstance().isEnabled());
        assertNull(app.getNextStartedService());

        // With false, the same window turns the feature off, sends mode 3 and logs a timer report.
        EyeProtectAlarmScheduler.getInstance().refreshAlarm(false);
        assertFalse(EyeProtectPrefs.getInstance().isEnabled());
        assertEquals(3, app.getNextStartedService().getIntExtra("mode", 0));
        assertTrue(EyeProtectServiceTest.lastReport().startsWith("launcher_nightshift_timer type=0 status=2"));
        // Re-arming replaces the two alarms instead of adding more.
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(nextFiring(EyeProtectManager.getInstance().getStartTime()),
                alarm("start_time").triggerAtTime);
    }

    @Test
    public void alarmsReachTheServiceThroughTheReceiver() {
        // Arms the alarms, then clears the started services and disables the feature. After that,
        // only the alarm's effect is seen.
        schedule(-HOUR, HOUR);
        EyeProtectAlarmScheduler.getInstance().refreshAlarm(false);
        app.clearStartedServices();
        EyeProtectPrefs.getInstance().setEnabled(false);

        alarms.fireAlarm(alarm("start_time"));
        // The receiver runs on the main looper, so the looper must be idled before the service it
        // starts shows up.
        shadowOf(Looper.getMainLooper()).idle();
        Intent command = app.getNextStartedService();
        // The receiver forwards the alarm as mode 9 and keeps its "key_state". Running that
        // command switches the feature on for the start alarm and off for the end alarm.
        assertEquals(9, command.getIntExtra("mode", 0));
        assertEquals("start_time", command.getStringExtra("key_state"));
        Robolectric.buildService(EyeProtectService.class, command).create().startCommand(0, 1);
        assertTrue(EyeProtectPrefs.getInstance().isEnabled());
        assertTrue(EyeProtectServiceTest.lastReport().startsWith("launcher_nightshift_all switch=1"));

        alarms.fireAlarm(alarm("end_time"));
        shadowOf(Looper.getMainLooper()).idle();
        command = app.getNextStartedService();
        assertEquals("end_time", command.getStringExtra("key_state"));
        Robolectric.buildService(EyeProtectService.class, command).create().startCommand(0, 1);
        assertFalse(EyeProtectPrefs.getInstance().isEnabled());
        assertTrue(EyeProtectServiceTest.lastReport().startsWith("launcher_nightshift_all switch=2"));

        // Without the overlay permission an alarm ends the feature: schedule off, alarms cancelled.
        ShadowSettings.setCanDrawOverlays(false);
        // The same end-time command is replayed, this time without the permission.
        Robolectric.buildService(EyeProtectService.class, command).create().startCommand(0, 1);
        assertFalse(EyeProtectPrefs.getInstance().isTimerOn());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
