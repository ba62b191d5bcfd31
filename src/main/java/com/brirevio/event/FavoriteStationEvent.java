/*
 * Asks for a station to be made a favorite or removed from the favorites; the details overlay
 * posts it from its favorite button and applies it when it comes back from the bus.
 */
package com.brirevio.event;

public final class FavoriteStationEvent extends BaseEvent {
    private final int stationId;
    private final boolean favorite;

    public FavoriteStationEvent(int stationId, boolean favorite) {
        this.stationId = stationId;
        this.favorite = favorite;
    }

    public final int getStationId() {
        return stationId;
    }

    public final boolean isFavorite() {
        return favorite;
    }
}
