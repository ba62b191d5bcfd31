/*
 * Records "Station Favorited" and also writes the station ID into the custom map under "Stations
 * Favorited". One constructor reads a Station and defaults a null source page, the other takes
 * plain strings. The accessors read values and keys only from the custom map, while getValue and
 * getEventKeys return null and isUnsubscribed is always false.
 */
package com.brirevio.analytics.station;

import com.brirevio.api.response.StationsPayload.Station;
import com.brirevio.util.AppConstants;

import java.util.HashMap;
import java.util.Set;

/**
 * Station Favorited Event
 */
public class StationFavoritedEvent extends StationEvent {
    private String eventName;

    public StationFavoritedEvent(Station station, String sourcePage, Integer sourceModule) {
        super(station);

        this.eventName = "Station Favorited";
        HashMap<String, Object> map = super.getEventMap();
        String pageValue = sourcePage;
        // A null source page falls back to the LocationSourceType default, and the module is added
        // only when present.
        if (sourcePage == null) {
            pageValue = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
        }
        map.put("Source Page", pageValue);
        if (sourceModule != null) {
            map.put("Source Module", sourceModule.intValue());
        }
        super.getCustomMap().put("Stations Favorited", String.valueOf(station.getStationId()));
    }

    public StationFavoritedEvent(String id, String name, String format, String partnerId, String market, String category) {
        super(id, name, format, partnerId, market, category);

        this.eventName = "Station Favorited";
        super.getCustomMap().put("Stations Favorited", id);
    }

    @Override
    public Object getValue(String key) {
        return null;
    }

    @Override
    public Boolean isUnsubscribed() {
        return false;
    }

    @Override
    public HashMap<String, Object> getDetails() {
        return super.getEventMap();
    }

    @Override
    public Object getCustomValue(String key) {
        return super.getCustomMap().get(key);
    }

    /**
     * Returns the custom map's key set, which is a live view, so later changes to that map show
     * through.
     */
    @Override
    public Set<String> getCustomKeys() {
        return super.getCustomMap().keySet();
    }

    @Override
    public Set<String> getEventKeys() {
        return null;
    }

    @Override
    protected String getEventName() {
        return this.eventName;
    }
}
