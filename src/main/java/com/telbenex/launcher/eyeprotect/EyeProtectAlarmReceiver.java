package com.telbenex.launcher.eyeprotect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the scheduler's "eye_protect_alarm" broadcasts and hands them to EyeProtectService as
 * mode 9 with their key_state.
 */
public class EyeProtectAlarmReceiver extends BroadcastReceiver {
    public static final String ACTION = "eye_protect_alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, EyeProtectService.class);
        service.putExtra("mode", 9);
        service.putExtra("key_state", intent.getStringExtra("key_state"));
        context.startService(service);
    }
}
