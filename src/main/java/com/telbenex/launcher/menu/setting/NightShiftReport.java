package com.telbenex.launcher.menu.setting;

import com.telbenex.infoc.userbehavior.UserBehaviorReporter;

public class NightShiftReport {

    /**
     * One record of the night-shift schedule: type, status and the schedule's start and end.
     */
    public static void report(String type, String status, String start, String end) {
        UserBehaviorReporter.getInstance().report(false,
                "launcher_nightshift_timer",
                "type",
                type,
                "status",
                status,
                "start_time",
                start,
                "end_time",
                end);
    }
}
