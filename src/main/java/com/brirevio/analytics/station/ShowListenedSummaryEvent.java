/*
 * Records a "Show Listened Summary" on top of ShowEvent's fields. It carries the total and
 * interactive durations, each split into hours, minutes and seconds strings, along with the ad
 * count, the stop method and the rewind flag. The stream type is derived from the interactive
 * seconds.
 */
package com.brirevio.analytics.station;

import com.brirevio.api.response.StationsPayload.Station;
import com.brirevio.util.AppConstants;

import java.util.HashMap;

/**
 * Show Listened Summary Event
 *
 */
public final class ShowListenedSummaryEvent extends ShowEvent {
    private String eventName;

    public ShowListenedSummaryEvent(String showId, String showName, Station station, String hours,
                                    String mins, String seconds, String hoursInteractive, String minsInteractive,
                                    String secondsInteractive, String numberOfAds, String stopMethod,
                                    boolean rewindShare) {
        super(showId, showName, station);

        this.eventName = "Show Listened Summary";

        HashMap<String, Object> map = super.getEventMap();
        map.put("Duration (Hours)", hours);
        map.put("Duration (Minutes)", mins);
        map.put("Duration (Seconds)", seconds);
        map.put("Duration Interactive (Hours)", hoursInteractive);
        map.put("Duration Interactive (Minutes)", minsInteractive);
        map.put("Duration Interactive (Seconds)", secondsInteractive);
        // The ad count and the stop method fall back to the LocationSourceType default when null;
        // the duration strings are stored unchanged.
        String adsValue = numberOfAds;
        if (numberOfAds == null) {
            adsValue = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
        }
        map.put("Number of Ads", adsValue);
        String stopValue = stopMethod;
        if (stopMethod == null) {
            stopValue = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
        }
        map.put("Stop Method", stopValue);
        map.put("Rewind Share", rewindShare);
        // A secondsInteractive of "0" gives "Live" and "12" gives "Interactive"; null throws
        // NullPointerException and non-numeric text throws NumberFormatException, so the value
        // must parse as a double.
        map.put("Stream Type", Double.parseDouble(secondsInteractive) > 0 ? "Interactive" : "Live");
    }

    @Override
    protected String getEventName() {
        return this.eventName;
    }
}
