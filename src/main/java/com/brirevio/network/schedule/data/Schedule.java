/*
 * One show of a station's schedule feed: its name, display schedule, image and weekly slots. The
 * schedule service delivers them keyed by station id and SQLiteHelper stores them.
 */
package com.brirevio.network.schedule.data;

import java.util.ArrayList;

public class Schedule {

    private String name;
    private String schedule;
    private String imageUrl;
    private ArrayList<SlotResponse> slots;

    public String getName() {
        return name;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<SlotResponse> getSlots() {
        return slots;
    }
}
