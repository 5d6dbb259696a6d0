/*
 * Tests CalendarCortanaService's handling of the "result_action" JSON it is started with, judged
 * by the reports it logs. The start helper runs the service's own worker looper so the work
 * completes before the assertions. A well-formed list reports its last appointment. JSON that
 * cannot be read, or an appointment missing its end time, reports result=0. A payload without an
 * "appointments" array logs nothing.
 */
package com.telbenex.thirdsdk.cortana.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telbenex.infoc.userbehavior.UserBehaviorReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CalendarCortanaServiceTest {

    /**
     * Starts the service once with the given JSON. It then idles the looper kept in its
     * "mServiceLooper" field, where the request is handled.
     */
    private void start(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarCortanaService.class)
                .putExtra("result_action", json);
        ServiceController<CalendarCortanaService> service =
                Robolectric.buildService(CalendarCortanaService.class, intent).create().startCommand(0, 1);
        Looper looper = ReflectionHelpers.getField(service.get(), "mServiceLooper");
        shadowOf(looper).idle();
    }

    /**
     * The number of reports logged so far. It tells which starts added none.
     */
    private int reports() {
        return ShadowLog.getLogsForTag(UserBehaviorReporter.TAG).size();
    }

    private String lastReport() {
        return ShadowLog.getLogsForTag(UserBehaviorReporter.TAG).get(reports() - 1).msg;
    }

    @Test
    public void lastAppointmentIsReported() {
        // Two appointments are given, and the report names only the second.
        start("{\"appointments\":[{\"eventId\":\"e1\",\"title\":\"Old\","
                + "\"startTime\":{\"date\":\"d0\",\"time\":\"t0\"},\"endTime\":{\"date\":\"d0\",\"time\":\"t0\"}},"
                + "{\"eventId\":\"e2\",\"title\":\"Lunch\",\"startTime\":{\"date\":\"2024-05-01\",\"time\":\"12:00\"},"
                + "\"endTime\":{\"date\":\"2024-05-01\",\"time\":\"13:00\"}}]}");
        assertEquals("launcher_cortana_calendar result=1 eventid=e2 title=Lunch"
                + " start=2024-05-01 12:00 end=2024-05-01 13:00", lastReport());
    }

    @Test
    public void badJsonReportsFailureMissingArrayNothing() {
        start("{");
        assertEquals("launcher_cortana_calendar result=0", lastReport());
        // With no "appointments" key, no report is added, so the count stays at the one from the
        // bad JSON.
        start("{\"other\":[]}");
        assertEquals(1, reports());
        // An appointment missing its end time fails the whole parse.
        start("{\"appointments\":[{\"eventId\":\"e\",\"title\":\"t\",\"startTime\":{\"date\":\"d\",\"time\":\"t\"}}]}");
        assertEquals(2, reports());
        assertEquals("launcher_cortana_calendar result=0", lastReport());
    }
}
