/*
 * Gson target for the poll-list reply; the JSON "objects" array fills the objects list by field
 * name.
 */
package com.brirevio.network.roadshow.data;

import java.util.List;

public class RoadShowResponse {

    private List<PollShow> objects;

    public List<PollShow> getObjects() {
        return objects;
    }

    public void setObjects(List<PollShow> objects) {
        this.objects = objects;
    }
}
