package com.brirevio.network.brooklyn.data.request;

import java.util.ArrayList;

/**
 * Body for addFavorites: the ids of the stations to add.
 */
public class AddFavoriteRequest {
    private ArrayList<Integer> ids;

    public AddFavoriteRequest(ArrayList<Integer> ids) {
        this.ids = ids;
    }
}
