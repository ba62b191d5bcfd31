package com.brirevio.network.goliath.data;

import com.brirevio.models.Station;

import java.util.ArrayList;

/**
 * One page of the Goliath station list: the stations of the page and the count of all stations,
 * from which GoliathService works out how many pages to fetch.
 */
public class GoliathStations {
    private Integer totalCount;
    private ArrayList<Station> stations;

    public Integer getTotalCount() {
        return totalCount;
    }

    public ArrayList<Station> getStations() {
        return stations;
    }
}
