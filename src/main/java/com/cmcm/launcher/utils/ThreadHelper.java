package com.cmcm.launcher.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper {
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs at once on the UI thread, and is posted to it from any other thread.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }
}
