/*
 * Builds the analytics payload for a finished station listening session. The constructor fills the
 * event map inherited from StationEvent with plain and interactive durations, stop method, ad
 * count, rewind-share flag and a derived stream type. getDetails hands back that same map, so
 * everything is in place as soon as the object exists.
 */
package com.brirevio.analytics.station;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.util.AppConstants;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class StationListenedSummary extends StationEvent {
   /**
    * getEventName returns this, so every instance reports under one name.
    */
   private String eventName = "Station Listened Summary";

   @Override
   protected String getEventName() {
      return this.eventName;
   }

   @Override
   public HashMap<String, Object> getDetails() {
      // Returns the map held by the base class, not a copy made here, so entries added later by
      // any holder show up in it.
      return this.getEventMap();
   }

   public StationListenedSummary(StationsPayload.Station station, String hours, String mins, String seconds, String hoursInteractive, String minsInteractive, String secondsInteractive, String stopMethod, String numberOfAds, boolean rewindShare, boolean exclusive) {
      super(station);
      HashMap<String, Object> map = this.getEventMap();
      map.put("Duration (Hours)", hours);
      map.put("Duration (Minutes)", mins);
      map.put("Duration (Seconds)", seconds);
      map.put("Duration Interactive (Hours)", hoursInteractive);
      map.put("Duration Interactive (Minutes)", minsInteractive);
      map.put("Duration Interactive (Seconds)", secondsInteractive);
      // A null stop method or ad count becomes the shared default value, so those keys always hold
      // a non-null value; durations are stored as given, nulls included.
      if (stopMethod == null) {
         stopMethod = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
      }

      map.put("Stop Method", stopMethod);
      String adCount = numberOfAds;
      if (numberOfAds == null) {
         adCount = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
      }

      map.put("Number of Ads", adCount);
      map.put("Rewind Share", rewindShare);
      // Any interactive listening time marks the stream as interactive
      String streamType;
      // secondsInteractive must parse as a number: null throws NullPointerException and "abc"
      // throws NumberFormatException. Only the seconds field decides, so "0.5" gives Interactive
      // even with exclusive true, while "0" with exclusive false gives Live.
      if (Double.parseDouble(secondsInteractive) > (double)0) {
         streamType = "Interactive";
      } else if (exclusive) {
         streamType = "Exclusive";
      } else {
         streamType = "Live";
      }

      map.put("Stream Type", streamType);
   }

   // Applies the default arguments for the parameters flagged in mask
   public StationListenedSummary(StationsPayload.Station station, String hours, String mins, String seconds, String hoursInteractive, String minsInteractive, String secondsInteractive, String stopMethod, String numberOfAds, boolean rewindShare, boolean exclusive, int mask, DefaultConstructorMarker marker) {
      // Bit 512 marks rewindShare and bit 1024 marks exclusive; a mask of 1536 forces both to
      // false, and every other argument passes through unchanged.
      this(station, hours, mins, seconds, hoursInteractive, minsInteractive, secondsInteractive, stopMethod, numberOfAds, (mask & 512) != 0 ? false : rewindShare, (mask & 1024) != 0 ? false : exclusive);
   }
}
