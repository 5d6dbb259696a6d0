/*
 * Date and time text of an event. toString joins them with a space, and unset parts print as
 * "null".
 */
package com.telbenex.thirdsdk.cortana.bean.calendar;

import java.io.Serializable;

public class EventTime implements Serializable {
    private String date;
    private String time;

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return date + " " + time;
    }
}
