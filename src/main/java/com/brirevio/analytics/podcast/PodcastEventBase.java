/*
 * Shared base for podcast events that fills the platform map with podcast ID, name, category,
 * partner, market and station ID, taken either from caller strings or from a Podcast model.
 * Missing values fall back to LocationSourceType.getNotSet(), so every key is always present. It
 * exposes the platform map through both getProperties and getPayload. Subclasses add their own
 * fields after calling either constructor.
 */
package com.brirevio.analytics.podcast;

import com.brirevio.analytics.core.BaseEvent;
import com.brirevio.api.model.Market;
import com.brirevio.api.model.Partner;
import com.brirevio.api.model.Podcast;
import com.brirevio.api.model.PodcastCategory;
import com.brirevio.api.model.PodcastStation;
import com.brirevio.util.AppConstants;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;

public abstract class PodcastEventBase extends BaseEvent {
    /**
     * Stores the first five arguments as given, nulls included; only stationId gets the not-set
     * fallback.
     */
    public PodcastEventBase(String id, String name, String category, String partnerId, String market, String stationId) {
        super();
        HashMap<String, Object> map = getEventMap();
        map.put("Podcast ID", id);
        map.put("Podcast Name", name);
        map.put("Category", category);
        map.put("Partner ID", partnerId);
        map.put("Market", market);
        if (null == stationId) {
            stationId = AppConstants.TuneSources.LocationSourceType.getNotSet();
        }
        map.put("Station ID", stationId);
    }

    /**
     * Walks the Podcast model and replaces every null along each path with the not-set value, so a
     * podcast with no title, categories, partner or stations still yields all six keys.
     */
    public PodcastEventBase(Podcast podcast, String stationId) {
        super();
        HashMap<String, Object> map = getEventMap();

        Integer podcastPreset = podcast.getId();
        // A null id is stored as -1, as an Integer, whereas the string constructor stores its id
        // as a String.
        int id = (podcastPreset != null) ? podcastPreset : -1;
        map.put("Podcast ID", id);

        String title = podcast.getTitle();
        String resultTitle = title != null ? title : AppConstants.TuneSources.LocationSourceType.getNotSet();
        map.put("Podcast Name", resultTitle);

        List<PodcastCategory> categories = podcast.getCategories();
        String categoryName = AppConstants.TuneSources.LocationSourceType.getNotSet();
        if (categories != null) {
            // The category name is taken from the category returned by CollectionsKt.firstOrNull, and only when that
            // category and its name are both non-null.
            PodcastCategory category = CollectionsKt.firstOrNull(categories);
            if (category != null) {
                String resultCatName = category.getName();
                if (resultCatName != null) {
                    categoryName = resultCatName;
                }
            }
        }
        map.put("Category", categoryName);

        Partner partner = podcast.getPartner();
        String nonnullPartner = AppConstants.TuneSources.LocationSourceType.getNotSet();
        if (partner != null) {
            String partnerName = partner.getPartnerName();
            if (partnerName != null) {
                nonnullPartner = partnerName;
            }
        }
        // The Partner ID key receives the partner's name.
        map.put("Partner ID", nonnullPartner);

        List<PodcastStation> stations = podcast.getStations();
        String marketName = AppConstants.TuneSources.LocationSourceType.getNotSet();
        if (stations != null) {
            // The market comes from a three-level chain of station, then markets, then market
            // name; a null at any level keeps the not-set value.
            PodcastStation podcastStation = CollectionsKt.firstOrNull(stations);
            if (podcastStation != null) {
                List<Market> markets = podcastStation.getMarkets();
                if (markets != null) {
                    Market market = CollectionsKt.firstOrNull(markets);
                    if (market != null) {
                        String name = market.getName();
                        if (name != null) {
                            marketName = name;
                        }
                    }
                }
            }
        }
        map.put("Market", marketName);

        if (null == stationId) {
            stationId = AppConstants.TuneSources.LocationSourceType.getNotSet();
        }
        map.put("Station ID", stationId);
    }

    @Override
    public HashMap<String, Object> getProperties() {
        return getEventMap();
    }

    @Override
    public HashMap<String, Object> getPayload() {
        return getEventMap();
    }
}
