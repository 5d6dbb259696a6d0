/*
 * Drives the eye-protect overlay. It turns the stored "HH:mm" schedule into Dates for today, and
 * switches protection by saving the flag in EyeProtectPrefs and then starting EyeProtectService
 * with a mode. It also checks the overlay permission, opens the system screen that grants it, and
 * shows a guide dialog. stopEyeProtect stops the service and cancels the scheduler's alarms.
 */
package com.telbenex.launcher.eyeprotect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.cmcm.launcher.utils.log.LogUtils;
import com.telbenex.launcher.LauncherApplication;
import com.telbenex.launcher.R;

import java.util.Calendar;
import java.util.Date;

public class EyeProtectManager {
    private static final EyeProtectManager instance = new EyeProtectManager();

    public static EyeProtectManager getInstance() {
        return instance;
    }

    /**
     * Today at the schedule's start time.
     */
    public Date getStartTime() {
        return todayAt(EyeProtectPrefs.getInstance().getStartTimeSetting());
    }

    /**
     * Today at the schedule's end time.
     */
    public Date getEndTime() {
        // With the default "07:00", the end falls before the default 22:00 start;
        // EyeProtectTimeUtil.isInTimeRange reads that as a window running over midnight.
        return todayAt(EyeProtectPrefs.getInstance().getEndTimeSetting());
    }

    /**
     * Splits "HH:mm" and sets today's hour and minute, with seconds and milliseconds zeroed.
     * "22:00" gives today at 22:00:00.000. Text without a colon throws
     * ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    private static Date todayAt(String hhmm) {
        String[] parts = hhmm.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public void turnOn(int from) {
        setEyeProtectEnabled(LauncherApplication.getAppContext(), true, from);
    }

    public void turnOff(int from) {
        setEyeProtectEnabled(LauncherApplication.getAppContext(), false, from);
    }

    /**
     * Stores the state and tells EyeProtectService to fade the overlay in (mode 2) or out (mode 3).
     */
    public void setEyeProtectEnabled(Context context, boolean enabled, int from) {
        // The flag is saved before the service starts, so the service can read the new state.
        EyeProtectPrefs.getInstance().setEnabled(enabled);
        Intent intent = new Intent(context, EyeProtectService.class);
        // Mode 2 and mode 3 are read by EyeProtectService, and from is passed along unchanged.
        intent.putExtra("mode", enabled ? 2 : 3);
        intent.putExtra("from", from);
        context.startService(intent);
    }

    /**
     * Whether the app may draw over other apps.
     */
    public boolean hasPermission() {
        return Settings.canDrawOverlays(LauncherApplication.getAppContext());
    }

    /**
     * Opens the system's overlay-permission screen for this app.
     */
    public void requestPermission(Context context, int from) {
        LogUtils.d("EyeDefendModel", "request overlay permission from " + from);
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // The context may be the application rather than an activity, and starting an activity
        // from such a context needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows the guide telling the user to allow drawing over other apps.
     */
    public void showPermissionGuide(Context context, int from) {
        LogUtils.d("EyeDefendModel", "show permission guide from " + from);
        TextView text = new TextView(context);
        text.setText(R.string.eye_protect_guide_text);
        MyAlertDialog dialog = new MyAlertDialog.Builder(context)
                .setView(text, false)
                .create();
        dialog.setTitle(context.getString(R.string.eye_protect_guide_title));
        dialog.show();
    }

    /**
     * Stops the overlay service and cancels the schedule's alarms.
     */
    public void stopEyeProtect() {
        Context context = LauncherApplication.getAppContext();
        // Only the service and the alarms are stopped; the stored enabled and timer flags stay as
        // they are.
        context.stopService(new Intent(context, EyeProtectService.class));
        EyeProtectAlarmScheduler.getInstance().cancelAlarm();
    }
}
