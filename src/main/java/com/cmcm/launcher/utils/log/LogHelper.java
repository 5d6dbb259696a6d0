/*
 * Static wrapper that writes info-level messages to android.util.Log under the given tag.
 */
package com.cmcm.launcher.utils.log;

import android.util.Log;

public class LogHelper {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
