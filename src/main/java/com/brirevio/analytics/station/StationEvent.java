/*
 * Base for station events that fills the event map with the station's ID, name, format, partner,
 * market and category, either read from a Station or passed in as strings. The Station constructor
 * fills every key: name and category fall back to the empty string, while format, partner and
 * market fall back to the LocationSourceType default. The string constructor stores its values
 * unchanged apart from the partner.
 */
package com.brirevio.analytics.station;

import com.brirevio.analytics.core.BaseEvent;
import com.brirevio.api.response.StationsPayload.Station;
import com.brirevio.api.response.StationsPayload.Station.StationGenre;
import com.brirevio.api.response.StationsPayload.Station.StationMarket;
import com.brirevio.util.AppConstants;

import java.util.HashMap;
import java.util.List;

public abstract class StationEvent extends BaseEvent {

    public StationEvent(Station station) {
        super();
        HashMap<String, Object> map = super.getEventMap();
        map.put("Station ID", String.valueOf(station.getStationId()));
        Object name = station.getName();
        if (name == null) {
            name = "";
        }
        map.put("Station Name", name);
        List<StationGenre> genres = station.getGenres();
        String format = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
        if (genres != null) {
            // A null genre list, a null pick from kotlin.collections.CollectionsKt.firstOrNull or a genre without a name all leave
            // format at the default; otherwise the picked genre's name is used.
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
            // Markets follow the same rule, using the display name of the picked market.
            StationMarket market = kotlin.collections.CollectionsKt.firstOrNull(markets);
            if (market != null) {
                marketName = market.getDisplayName();
            }
            if (marketName == null) {
                marketName = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
            }
        }
        map.put("Market", marketName);
        Object categoryName = station.getCategory();
        if (categoryName == null) {
            categoryName = "";
        }
        map.put("Category", categoryName);
    }

    public StationEvent(String id, String name, String format, String partnerId, String market, String category) {
        super();
        HashMap<String, Object> map = super.getEventMap();
        map.put("Station ID", id);
        map.put("Station Name", name);
        map.put("Format", format);
        // Only the partner is defaulted; a null ID, name, format, market or category is stored as
        // a null entry.
        String partnerValue = partnerId;
        if (partnerId == null) {
            partnerValue = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
        }
        map.put("Partner ID", partnerValue);
        map.put("Market", market);
        map.put("Category", category);
    }
}
