package com.brirevio.network.roadshow.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson target for the brirevio_schedule object of a road show: the audio calls and the polls of
 * the show; both lists are empty, not null, when the JSON leaves them out.
 */
public class BrirevioSchedule {

    private List<Audio> audio = new ArrayList<>();
    private List<Poll> polls = new ArrayList<>();

    public List<Audio> getAudio() {
        return audio;
    }

    public List<Poll> getPolls() {
        return polls;
    }
}
