/*
 * Reads a calendar query result delivered as a JSON string, copies the last entry of its
 * "appointments" array into a CalendarBean and reports the outcome through StatReporter.
 * handleResult parses the text and calls parseAppointments, which picks the entry, fills the bean
 * through parseAppointment and parseEventTime, and reports it. Any JSONException along that path
 * is caught in handleResult and reported with a null bean instead.
 */
package com.telbenex.thirdsdk.cortana.service;

import com.cmcm.launcher.utils.log.LogUtils;
import com.telbenex.thirdsdk.cortana.bean.calendar.CalendarBean;
import com.telbenex.thirdsdk.cortana.bean.calendar.EventTime;
import com.telbenex.thirdsdk.cortana.util.JsonUtils;
import com.telbenex.thirdsdk.cortana.util.StatReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarCortanaService extends BaseCortanaService<CalendarBean> {

    public CalendarCortanaService(String name) {
        super(name);
    }

    public CalendarCortanaService() {
        super("Cal");
    }

    @Override
    protected CalendarBean createBean() {
        return new CalendarBean();
    }

    @Override
    protected void handleResult(final CalendarBean bean, String resultAction) {
        if (resultAction != null) {
            LogUtils.log("WPXKDWZIMUASCNWEYU", "resultData:" + resultAction);
            // A parse failure anywhere below, including a missing key in the chosen appointment,
            // lands in the catch, so the report then carries null rather than a partly filled
            // bean.
            try {
                JSONObject jsonObject = new JSONObject(resultAction);
                parseAppointments(bean, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.log("WPXKDWZIMUASCNWEYU", "e:" + e.getMessage());
                StatReporter.reportCalendar(this, null);
            }
            LogUtils.log("WPXKDWZIMUASCNWEYU", "calendarBean:" + bean);
        }
    }

    private void parseAppointments(CalendarBean bean, JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray = JsonUtils.getJSONArray(jsonObject, "appointments");
        if (jsonArray != null) {
            int length = jsonArray.length();
            // Only the last appointment is used: with three entries, index 2 is read and the first
            // two are ignored. An empty array still reaches the report with an untouched bean,
            // while a missing array reports nothing.
            if (length > 0) {
                JSONObject obj = jsonArray.getJSONObject(length - 1);
                parseAppointment(bean, obj);
            }
            StatReporter.reportCalendar(this, bean);
        }
    }

    private void parseAppointment(CalendarBean bean, JSONObject obj) throws JSONException {
        if (obj != null) {
            String eventId = obj.getString("eventId");
            // getString throws when the key is absent, so the isNull check only turns an explicit
            // JSON null into an empty string.
            eventId = obj.isNull("eventId") ? "" : eventId;

            String title = obj.getString("title");
            title = obj.isNull("title") ? "" : title;
            JSONObject startTimeObject = obj.getJSONObject("startTime");
            EventTime start = parseEventTime(startTimeObject);
            JSONObject endTimeObject = obj.getJSONObject("endTime");
            EventTime end = parseEventTime(endTimeObject);
            // The setters run only after both times have parsed, so a throw above leaves the bean
            // unchanged.
            bean.setEnd(end);
            bean.setStart(start);
            bean.setEventId(eventId);
            bean.setTitle(title);
        }
    }

    private EventTime parseEventTime(JSONObject jsonObject) throws JSONException {
        EventTime bean = null;
        if (jsonObject != null) {
            String date = jsonObject.getString("date");
            String time = jsonObject.getString("time");

            bean = new EventTime();
            bean.setDate(date);
            bean.setTime(time);
        }
        return bean;
    }

}
