/*
 * EventBus payload for successful RoadShow calls, carrying the decoded poll reply when there is
 * one.
 */
package com.brirevio.network.roadshow.events;

import com.brirevio.network.roadshow.data.RoadShowResponse;

public class RoadShowEvent {

    private RoadShowResponse roadShowResponse;

    public RoadShowEvent(RoadShowResponse roadShowResponse) {
        this.roadShowResponse = roadShowResponse;
    }

    /**
     * Used after an audio upload, which leaves roadShowResponse null.
     */
    public RoadShowEvent() {}

    public RoadShowResponse getRoadShowResponse() {
        return roadShowResponse;
    }

    public void setRoadShowResponse(RoadShowResponse roadShowResponse) {
        this.roadShowResponse = roadShowResponse;
    }

}
