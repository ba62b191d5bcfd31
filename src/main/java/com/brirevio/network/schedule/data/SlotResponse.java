/*
 * Gson model for one schedule slot, holding UTC and non-UTC copies of the start, end and day
 * values, with times kept as unparsed strings.
 */
package com.brirevio.network.schedule.data;

import com.google.gson.annotations.SerializedName;

public class SlotResponse {

    /**
     * SerializedName maps the snake_case JSON keys onto camelCase fields; end, start and day need
     * no annotation because their JSON keys match the field names.
     */
    @SerializedName("utc_start") private String utcStart;
    @SerializedName("utc_day") private Integer utcDay;
    @SerializedName("utc_end") private String utcEnd;
    private String end;
    private String start;
    private Integer day;

    public String getUtcStart() {
        return utcStart;
    }

    public void setUtcStart(String utcStart) {
        this.utcStart = utcStart;
    }

    public Integer getUtcDay() {
        return utcDay;
    }

    public void setUtcDay(Integer utcDay) {
        this.utcDay = utcDay;
    }

    public String getUtcEnd() {
        return utcEnd;
    }

    public void setUtcEnd(String utcEnd) {
        this.utcEnd = utcEnd;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }
}
