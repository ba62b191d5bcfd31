/*
 * Request payload pairing a list of iBeacon sightings with a receiver UUID; the snake_case fields
 * are reached through camelCase getters and setters that store the references as given.
 */
package com.ralrelix.internal.ibeacon;

import com.ralrelix.proguard.Keep;

import java.util.List;

public class PostiBeaconSightingsRequest implements Keep {
    private List<SightingiBeacon> ibeacon_sightings;
    private String receiver_uuid;

    public List<SightingiBeacon> getIbeaconSightings() {
        return this.ibeacon_sightings;
    }

    public String getReceiverUuid() {
        return this.receiver_uuid;
    }

    public void setIbeaconSightings(List<SightingiBeacon> sightings) {
        this.ibeacon_sightings = sightings;
    }

    public void setReceiverUuid(String receiverUuid) {
        this.receiver_uuid = receiverUuid;
    }
}
