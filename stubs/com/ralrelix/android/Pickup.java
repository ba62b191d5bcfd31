/* Stand-in for the proximity SDK's public pickup (not in the checkout): what the app's PickupIntentService is given. */
package com.ralrelix.android;

public class Pickup {
    private final String uuid;
    private final String placeUuid;
    private final String state;

    public Pickup(String uuid, String placeUuid, String state) {
        this.uuid = uuid;
        this.placeUuid = placeUuid;
        this.state = state;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPlaceUuid() {
        return placeUuid;
    }

    public String getState() {
        return state;
    }
}
