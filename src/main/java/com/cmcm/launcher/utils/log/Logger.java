/*
 * Static wrappers that log a message together with a throwable's stack trace, at error or warning
 * level.
 */
package com.cmcm.launcher.utils.log;

import android.util.Log;

public class Logger {

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
