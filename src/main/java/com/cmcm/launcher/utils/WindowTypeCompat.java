package com.cmcm.launcher.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

public class WindowTypeCompat {

    /**
     * The overlay window type this Android version allows in place of type: from API 26 only
     * TYPE_APPLICATION_OVERLAY. -1 when the app may not draw over other apps.
     */
    public static int getWindowType(Context context, int type) {
        if (!Settings.canDrawOverlays(context)) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        return type;
    }
}
