/*
 * Keeps eye protection in line with a daily time window by setting two repeating wakeup alarms, at
 * the start time and at the end time, that broadcast EyeProtectAlarmReceiver's action. A lazily
 * created singleton holds the application context, the AlarmManager and the two PendingIntents
 * from the last refresh. refreshAlarm first cancels those alarms, then reads the window from
 * EyeProtectManager, switches the mode if needed, reports the outcome to NightShiftReport and
 * schedules both alarms again.
 */
package com.telbenex.launcher.eyeprotect;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cmcm.launcher.utils.log.LogHelper;
import com.telbenex.launcher.LauncherApplication;
import com.telbenex.launcher.eyeprotect.util.EyeProtectTimeUtil;
import com.telbenex.launcher.menu.setting.NightShiftReport;

import java.util.Date;

public class EyeProtectAlarmScheduler {
    private static EyeProtectAlarmScheduler instance;
    private Context mContext;
    private AlarmManager alarmManager;
    private PendingIntent startPendingIntent;
    private PendingIntent endPendingIntent;
    public static final String TAG_BROADCAST_START = "start_time";
    public static final String TAG_BROADCAST_END = "end_time";


    /**
     * Created on first call, and the constructor reads LauncherApplication's context, so that
     * context must exist before the first call.
     */
    public static EyeProtectAlarmScheduler getInstance() {
        if (instance == null) {
            instance = new EyeProtectAlarmScheduler();
        }
        return instance;
    }

    private EyeProtectAlarmScheduler() {
        mContext = LauncherApplication.getAppContext();
        alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * 刷新闹钟
     */
    public void refreshAlarm(boolean resetSwitchIfAlarmToClose) {
        // Cancelling first means the fields end up holding only the alarms set below.
        LogHelper.i("EyeProtectAlarm", "refreshAlarm");
        cancelAlarm();
        Date start = EyeProtectManager.getInstance().getStartTime();
        Date end  = EyeProtectManager.getInstance().getEndTime();

        //当前是否处于定时区间内
        boolean alarmOn = EyeProtectTimeUtil.isInTimeRange(start, end);

        // In this mode protection is only ever switched on, and only when the timer setting is on.
        // The report is sent with type "1" and status "1" when it turned on, "0" otherwise.
        if (resetSwitchIfAlarmToClose) {
            String status = "0";
            if (alarmOn
                    && EyeProtectPrefs.getInstance().isTimerOn()
                    && !EyeProtectPrefs.getInstance().isEyeProtectOn()) {
                EyeProtectManager.getInstance()
                        .turnOn(5);
                status = "1";

            }

            NightShiftReport.report("1",
                    status, EyeProtectPrefs.getInstance().getStartTimeSetting(),
                    EyeProtectPrefs.getInstance().getEndTimeSetting());

        } else {
            // Otherwise the mode is forced to match the window: status "1" when turned on, "2"
            // when turned off, "0" when it already matched, reported with type "0".
            String status = "0";
            if (alarmOn && !EyeProtectPrefs.getInstance().isEyeProtectOn()) {
                //处于定时区间内但护眼未开启，则开启
                EyeProtectManager.getInstance().turnOn(5);
                status = "1";
            } else if (!alarmOn && EyeProtectPrefs.getInstance().isEyeProtectOn()) {
                //不在定时区间内，但护眼仍开着
                EyeProtectManager.getInstance().turnOff(5);
                //这次是关闭
                status = "2";//因为不在黑夜模式需要关闭
            }
            NightShiftReport.report("0", status, EyeProtectPrefs.getInstance().getStartTimeSetting(),
                    EyeProtectPrefs.getInstance().getEndTimeSetting());
        }

        long currentTime = System.currentTimeMillis();
        long startTime = start.getTime();
        long endTime = end.getTime();

        // Pushes a time that has already passed to the next day so the first trigger lies ahead.
        // For example, a start one hour before now moves forward 86,400,000 ms and fires about 23
        // hours later. An equal time is not moved.
        if(currentTime > startTime) {
            startTime += AlarmManager.INTERVAL_DAY;
        }
        if (currentTime > endTime) {
            endTime += AlarmManager.INTERVAL_DAY;
        }

        startPendingIntent = createStartPendingIntent(mContext);
        // Inexact repeating lets the system delay delivery, and RTC_WAKEUP wakes the device when
        // the alarm fires.
        alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP, startTime, AlarmManager.INTERVAL_DAY,
                startPendingIntent);
        endPendingIntent = createEndPendingIntent(mContext);
        alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP, endTime, AlarmManager.INTERVAL_DAY,
                endPendingIntent);
        LogHelper.i("EyeProtectAlarm",
                "====alarm 设置定时-start-" + startTime + "-end-" + endTime);
    }

    public void cancelAlarm() {
        LogHelper.i("EyeProtectAlarm", "====取消定时");
        // Before the first refresh the intents are still null, so nothing is cancelled.
        if (alarmManager == null || startPendingIntent == null || endPendingIntent == null) {
            return;
        }
        LogHelper.i("EyeProtectAlarm", "====取消定时成功");
        alarmManager.cancel(startPendingIntent);
        alarmManager.cancel(endPendingIntent);
    }

    private static PendingIntent createStartPendingIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(EyeProtectAlarmReceiver.ACTION);
        intent.putExtra("key_state", TAG_BROADCAST_START);
        // Request codes 0 and 1 keep the start and end PendingIntents separate.
        // FLAG_UPDATE_CURRENT reuses a matching one and replaces its extras.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent createEndPendingIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(EyeProtectAlarmReceiver.ACTION);
        intent.putExtra("key_state", TAG_BROADCAST_END);
        return PendingIntent.getBroadcast(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
