/*
 * Passes stats records on to UserBehaviorReporter. reportCalendar turns a calendar result into a
 * "launcher_cortana_calendar" record.
 */
package com.telbenex.thirdsdk.cortana.util;

import android.content.Context;

import com.telbenex.infoc.userbehavior.UserBehaviorReporter;
import com.telbenex.thirdsdk.cortana.bean.calendar.CalendarBean;

public class StatReporter {

    public static void report(boolean force, String table, String... keyValues) {
        UserBehaviorReporter.getInstance().report(force, table, keyValues);
    }

    /**
     * A null bean reports a failure.
     */
    public static void reportCalendar(Context context, CalendarBean bean) {
        if (bean == null) {
            // A null bean gives the record "launcher_cortana_calendar result=0".
            report(false, "launcher_cortana_calendar", "result", "0");
        } else {
            // String.valueOf turns a null start or end into "null" instead of throwing. Otherwise
            // they print as "date time".
            report(false, "launcher_cortana_calendar", "result", "1",
                    "eventid", bean.getEventId(), "title", bean.getTitle(),
                    "start", String.valueOf(bean.getStart()), "end", String.valueOf(bean.getEnd()));
        }
    }
}
