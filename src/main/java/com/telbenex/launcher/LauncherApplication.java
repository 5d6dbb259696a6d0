/*
 * Keeps the running Application in a static field so any code can reach the app context. At start
 * it registers the eye-protect alarm receiver and, when the schedule is on, re-arms the alarms.
 */
package com.telbenex.launcher;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import com.telbenex.launcher.eyeprotect.EyeProtectAlarmReceiver;
import com.telbenex.launcher.eyeprotect.EyeProtectAlarmScheduler;
import com.telbenex.launcher.eyeprotect.EyeProtectPrefs;

public class LauncherApplication extends Application {
    /**
     * Null until onCreate runs, so getAppContext and the prefs classes that use it work only after
     * that.
     */
    private static LauncherApplication instance;

    public static LauncherApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The eye-protect alarms name no receiver, so one registered here receives them.
        registerReceiver(new EyeProtectAlarmReceiver(), new IntentFilter(EyeProtectAlarmReceiver.ACTION));
        // Reads the schedule switch after instance is set, because EyeProtectPrefs needs the app
        // context.
        if (EyeProtectPrefs.getInstance().isTimerOn()) {
            EyeProtectAlarmScheduler.getInstance().refreshAlarm(true);
        }
    }
}
