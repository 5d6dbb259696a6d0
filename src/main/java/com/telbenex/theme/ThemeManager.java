/*
 * Single shared instance that says whether a theme is applied, judged only by the stored theme
 * package.
 */
package com.telbenex.theme;

import android.content.Context;
import android.text.TextUtils;

import com.telbenex.launcher.LauncherApplication;

public class ThemeManager {
    public static final String PREFS = "theme";
    /**
     * The package of the applied theme; absent or empty for the built-in look.
     */
    public static final String KEY_APPLIED_THEME = "applied_theme";
    private static final ThemeManager instance = new ThemeManager();

    public static ThemeManager getInstance() {
        return instance;
    }

    /**
     * TextUtils.isEmpty treats null and "" the same. So a missing key, which defaults to null, and
     * an empty string both count as the built-in look.
     */
    public boolean isThemeEnabled() {
        return !TextUtils.isEmpty(LauncherApplication.getAppContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_APPLIED_THEME, null));
    }
}
