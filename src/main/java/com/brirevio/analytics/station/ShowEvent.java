/*
 * Base for show events that fills the event map with the show's identity plus station fields,
 * either derived from a Station or passed in as strings. Values derived from a Station fall back
 * to the LocationSourceType default when the genre, partner or market is missing. The string
 * constructor stores its values unchanged apart from the partner. Subclasses call one of the two
 * constructors and then add their own keys.
 */
package com.brirevio.analytics.station;

import com.brirevio.analytics.core.BaseEvent;
import com.brirevio.api.response.StationsPayload.Station;
import com.brirevio.api.response.StationsPayload.Station.StationGenre;
import com.brirevio.api.response.StationsPayload.Station.StationMarket;
import com.brirevio.util.AppConstants;

import java.util.HashMap;
import java.util.List;

public abstract class ShowEvent extends BaseEvent {

    public ShowEvent(String showId, String showName, Station station) {
        super();

        HashMap<String, Object> map = super.getEventMap();
        map.put("Show ID", showId);
        map.put("Show Name", showName);
        // String.valueOf is used here, so a null name becomes the text "null" rather than the
        // empty string that StationEvent stores.
        map.put("Station ID", String.valueOf(station.getStationId()));
        map.put("Station Name", String.valueOf(station.getName()));
        List<StationGenre> genres = station.getGenres();
        String format = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
        if (genres != null) {
            // Format starts at the default and is replaced by the name of the genre that
            // kotlin.collections.CollectionsKt.firstOrNull picks; a null genre list, a null pick or a null genre name all leave the
            // default in place.
            StationGenre genre = kotlin.collections.CollectionsKt.firstOrNull(genres);
            if (genre != null) {
                format = genre.getName();
            }
            if (format == null) {
                format = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
            }
        }
        map.put("Format", format);
        String partnerId = station.getPartnerName();
        if (partnerId == null) {
            partnerId = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
        }
        map.put("Partner ID", partnerId);
        List<StationMarket> markets = station.getMarkets();
        String marketName = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
        if (markets != null) {
            // Market follows the same fallback rule as format, but uses the market's display name.
            StationMarket market = kotlin.collections.CollectionsKt.firstOrNull(markets);
            if (market != null) {
                marketName = market.getDisplayName();
            }
            if (marketName == null) {
                marketName = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
            }
        }
        map.put("Market", marketName);
        // Category is not defaulted; String.valueOf stores "null" when it is missing.
        map.put("Category", String.valueOf(station.getCategory()));
    }

    public ShowEvent(String showId, String showName, String stationId, String stationName, String format, String partnerId, String market, String category) {
        super();

        HashMap<String, Object> map = super.getEventMap();
        map.put("Show ID", showId);
        map.put("Show Name", showName);
        map.put("Station ID", stationId);
        map.put("Station Name", stationName);
        map.put("Format", format);
        // Only the partner is defaulted here; a null format, market or category is stored as a
        // null entry.
        String partnerValue = partnerId;
        if (partnerId == null) {
            partnerValue = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
        }
        map.put("Partner ID", partnerValue);
        map.put("Market", market);
        map.put("Category", category);
    }
}
