/*
 * Single shared instance whose getTypeface gives every caller the platform's default typeface.
 */
package com.telbenex.launcher.font;

import android.graphics.Typeface;

public class FontManager {
    private static final FontManager instance = new FontManager();

    public static FontManager getInstance() {
        return instance;
    }

    /**
     * The app's typeface: the system's default one.
     */
    public Typeface getTypeface() {
        return Typeface.DEFAULT;
    }
}
