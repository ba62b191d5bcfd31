/*
 * Describes a station-unfavorite analytics event. StationFavoritedEvent records station, source
 * and position, then the station id is stored in the custom map, which the custom-key methods read
 * directly.
 */
package com.brirevio.analytics.station;

import com.brirevio.api.response.StationsPayload;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Set;

public final class StationUnfavorited extends StationFavoritedEvent {
   private String eventName = "Station Unfavorited";

   @Override
   protected String getEventName() {
      return this.eventName;
   }

   /**
    * Returns null for every key, and getEventKeys also returns null, so only the custom entries
    * carry data for this event.
    */
   @Override
   public Object getValue(String key) {
      return null;
   }

   @Override
   public Boolean isUnsubscribed() {
      return true;
   }

   @Override
   public Set<String> getCustomKeys() {
      return this.getCustomMap().keySet();
   }

   @Override
   public Object getCustomValue(String key) {
      return this.getCustomMap().get(key);
   }

   @Override
   public Set<String> getEventKeys() {
      return null;
   }

   public StationUnfavorited(StationsPayload.Station station, String source, Integer position) {
      super(station, source, position);
      // station must be non-null because its id is read here; an id of 42 is stored as the string
      // "42".
      this.getCustomMap().put("Stations Favorited", String.valueOf(station.getStationId()));
   }

   // Applies the default arguments for the parameters flagged in mask
   public StationUnfavorited(StationsPayload.Station station, String source, Integer position, int mask, DefaultConstructorMarker marker) {
      // Bit 4 marks position as defaulted and replaces it with null.
      this(station, source, (mask & 4) != 0 ? null : position);
   }
}
