/*
 * Records "Station Autoplayed" from plain station strings through StationEvent's string
 * constructor, so only a null partner is defaulted, and adds a boolean "Favorited" flag.
 */
package com.brirevio.analytics.station;

/**
 *
 *  Station Autoplayed Event
 *
 */
public final class StationAutoplayedEvent extends StationEvent {
    private String eventName;

    public StationAutoplayedEvent(String id, String name, String format, String partnerId, String market, String category, boolean favorited) {
        super(id, name, format, partnerId, market, category);

        super.getEventMap().put("Favorited", favorited);
        this.eventName = "Station Autoplayed";
    }

    @Override
    protected String getEventName() {
        return this.eventName;
    }
}
