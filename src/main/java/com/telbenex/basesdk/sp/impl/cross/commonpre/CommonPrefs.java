/*
 * Singleton that reads the int under "state" from the private "common" preferences file, giving 0
 * when it was never written.
 */
package com.telbenex.basesdk.sp.impl.cross.commonpre;

import android.content.Context;

import com.telbenex.launcher.LauncherApplication;

public class CommonPrefs {
    public static final String PREFS = "common";
    public static final String KEY_STATE = "state";
    private static final CommonPrefs instance = new CommonPrefs();

    public static CommonPrefs getInstance() {
        return instance;
    }

    /**
     * The file is fetched again through the app context on each call, so this works only after
     * LauncherApplication.onCreate has run.
     */
    public int getState() {
        return LauncherApplication.getAppContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt(KEY_STATE, 0);
    }
}
