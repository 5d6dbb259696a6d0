package com.telbenex.launcher;

import android.app.Application;
import android.content.Context;

public class LauncherApplication extends Application {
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
    }
}
