/*
 * One calendar event taken from the assistant's data: an id, a title, and start and end
 * EventTimes. It is Serializable through CortanaBean, and StatReporter.reportCalendar reports it
 * field by field.
 */
package com.telbenex.thirdsdk.cortana.bean.calendar;

import com.telbenex.thirdsdk.cortana.bean.CortanaBean;

public class CalendarBean extends CortanaBean {
    private String eventId;
    private String title;
    private EventTime start;
    private EventTime end;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EventTime getStart() {
        return start;
    }

    public void setStart(EventTime start) {
        this.start = start;
    }

    public EventTime getEnd() {
        return end;
    }

    public void setEnd(EventTime end) {
        this.end = end;
    }

    /**
     * String concatenation prints unset fields as "null"; start and end print through
     * EventTime.toString.
     */
    @Override
    public String toString() {
        return "CalendarBean{eventId=" + eventId + ", title=" + title + ", start=" + start
                + ", end=" + end + "}";
    }
}
