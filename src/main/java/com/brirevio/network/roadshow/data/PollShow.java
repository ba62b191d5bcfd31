package com.brirevio.network.roadshow.data;

/**
 * Gson target for one show of the road show poll list: the station it airs on (avalon_id), whether
 * it takes sound-off polls, and its current audio calls and polls.
 */
public class PollShow {

    private String name;
    private int avalon_id;
    private boolean soundoff;
    private BrirevioSchedule brirevio_schedule;

    public String getName() {
        return name;
    }

    public int getAvalon_id() {
        return avalon_id;
    }

    public boolean isSoundoff() {
        return soundoff;
    }

    public BrirevioSchedule getBrirevio_schedule() {
        return brirevio_schedule;
    }
}
