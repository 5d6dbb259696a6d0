/*
 * Reads and writes every eye-protect setting in the private "eye_protect" preferences file. Each
 * accessor fetches the file again through the app context, so none can be used before
 * LauncherApplication.onCreate. Writes use apply, which updates memory at once and saves to disk
 * in the background. KEY_START_TIME holds milliseconds, while the two *_SETTING keys hold "HH:mm"
 * text.
 */
package com.telbenex.launcher.eyeprotect;

import android.content.Context;
import android.content.SharedPreferences;

import com.telbenex.launcher.LauncherApplication;

/**
 * The eye-protect settings, all in the "eye_protect" preferences file.
 */
public class EyeProtectPrefs {
    public static final String PREFS = "eye_protect";
    public static final String KEY_ENABLED = "enabled";
    public static final String KEY_TIMER_ON = "timer_on";
    public static final String KEY_START_TIME = "start_time";
    public static final String KEY_START_TIME_SETTING = "start_time_setting";
    public static final String KEY_END_TIME_SETTING = "end_time_setting";
    public static final String KEY_ALPHA = "alpha";
    private static final EyeProtectPrefs instance = new EyeProtectPrefs();

    public static EyeProtectPrefs getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return LauncherApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean(KEY_ENABLED, false);
    }

    public void setEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    /**
     * Reads the same flag as isEnabled.
     */
    public boolean isEyeProtectOn() {
        return isEnabled();
    }

    public boolean isTimerOn() {
        return prefs().getBoolean(KEY_TIMER_ON, false);
    }

    /**
     * LauncherApplication reads this flag at start to decide whether to re-arm the alarms.
     */
    public void setScheduleEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_TIMER_ON, enabled).apply();
    }

    /**
     * When protection was last turned on, in milliseconds; 0 when never.
     */
    public long getStartTime() {
        return prefs().getLong(KEY_START_TIME, 0);
    }

    public void setStartTime(long time) {
        prefs().edit().putLong(KEY_START_TIME, time).apply();
    }

    /**
     * The schedule's start as "HH:mm".
     */
    public String getStartTimeSetting() {
        // The defaults, 22:00 to 07:00, make a window that runs over midnight.
        return prefs().getString(KEY_START_TIME_SETTING, "22:00");
    }

    /**
     * The schedule's end as "HH:mm".
     */
    public String getEndTimeSetting() {
        return prefs().getString(KEY_END_TIME_SETTING, "07:00");
    }

    /**
     * The overlay alpha, 0 to 255.
     */
    public int getAlpha() {
        // 122 of 255 is a little under half opacity.
        return prefs().getInt(KEY_ALPHA, 122);
    }
}
