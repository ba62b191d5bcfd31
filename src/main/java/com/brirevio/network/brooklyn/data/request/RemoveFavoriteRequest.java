/*
 * Wraps one station ID as the body of removeFavorites. Under default naming the capitalized field
 * name IdStation is the JSON key.
 */
package com.brirevio.network.brooklyn.data.request;

public class RemoveFavoriteRequest {
    private String IdStation;

    public RemoveFavoriteRequest(String stationID) {
        this.IdStation = stationID;
    }

    public String getIdStation() {
        return IdStation;
    }

    public void setIdStation(String idStation) {
        IdStation = idStation;
    }
}
