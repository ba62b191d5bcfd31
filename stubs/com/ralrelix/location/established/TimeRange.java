/* Stand-in for the proximity SDK's time range of an established location (not in the checkout): the first and last
 * fix times in milliseconds, and the same two as minutes of the week in the fix's time zone (the only form older
 * stored ranges hold). */
package com.ralrelix.location.established;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeRange {
    private Long startTimeMillis;
    private Long endTimeMillis;
    private Integer start;
    private Integer end;

    public TimeRange() {
    }

    public TimeRange(TimeRange other) {
        if (other != null) {
            startTimeMillis = other.startTimeMillis;
            endTimeMillis = other.endTimeMillis;
            start = other.start;
            end = other.end;
        }
    }

    public void add(long time, String timezone) {
        Calendar calendar = Calendar.getInstance(timezone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timezone));
        calendar.setTimeInMillis(time);
        int minuteOfWeek = ((calendar.get(Calendar.DAY_OF_WEEK) - 1) * 24 + calendar.get(Calendar.HOUR_OF_DAY)) * 60
                + calendar.get(Calendar.MINUTE);
        if (startTimeMillis == null || time < startTimeMillis) {
            startTimeMillis = time;
            start = minuteOfWeek;
        }
        if (endTimeMillis == null || time > endTimeMillis) {
            endTimeMillis = time;
            end = minuteOfWeek;
        }
    }

    public boolean isRangeWithTimeInMillis() {
        return startTimeMillis != null && endTimeMillis != null;
    }

    public long getDurationInMillis() {
        return endTimeMillis - startTimeMillis;
    }

    public Long getStartTimeMillis() {
        return startTimeMillis;
    }

    public Long getEndTimeMillis() {
        return endTimeMillis;
    }

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public Integer getEnd() {
        return end;
    }

    public void setEnd(Integer end) {
        this.end = end;
    }
}
