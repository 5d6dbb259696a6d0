package com.telbenex.launcher.notification.shortcutbar;

import android.content.Context;

import com.telbenex.launcher.LauncherApplication;

public class ShortcutBarHelper {
    public static final String PREFS = "shortcut_bar";
    public static final String KEY_ENABLED = "enabled";

    /**
     * The stored switch of the notification shortcut bar; off until set.
     */
    public static boolean isShortcutBarEnabled() {
        return LauncherApplication.getAppContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_ENABLED, false);
    }
}
