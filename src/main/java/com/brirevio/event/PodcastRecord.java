/*
 * Builds a podcast event record either from explicit values or from an API Podcast model. The
 * model-based constructor reads the id, title, image and partner details directly. It reduces the
 * station, market and category lists to the name of their first element through small helpers that
 * turn missing data into null. Only the podcast id is exposed by a getter.
 */
package com.brirevio.event;

import com.brirevio.api.model.Market;
import com.brirevio.api.model.Podcast;
import com.brirevio.api.model.PodcastCategory;
import com.brirevio.api.model.PodcastStation;

import java.util.List;

public final class PodcastRecord extends BaseEvent {
    private int podcastId;
    private String title;
    private String feedUrl;
    private String description;
    private Integer episodeCount;
    private final String imageUrl;
    private final String author;
    private final String source;
    private String category;
    private String language;
    private String type;

    public PodcastRecord(int podcastId, String title, String feedUrl, String description, Integer episodeCount, String imageUrl, String author, String source, String category, String language, String type) {
        super();
        this.podcastId = podcastId;
        this.title = title;
        this.feedUrl = feedUrl;
        this.description = description;
        this.episodeCount = episodeCount;
        this.imageUrl = imageUrl;
        this.author = author;
        this.source = source;
        this.category = category;
        this.language = language;
        this.type = type;
    }

    // Values are taken from the first station, market and category of the podcast, where present.
    public PodcastRecord(Podcast podcast, String source) {
        // A null id becomes 0, both partner-derived values are null when the partner is missing,
        // and the last argument is always "Podcast"; arguments are passed positionally to the
        // eleven-value constructor.
        this(podcast.getId() != null ? podcast.getId().intValue() : 0, podcast.getTitle(), marketName(podcast.getStations()), podcast.getImage(), podcast.getPartner() != null ? podcast.getPartner().getId() : null, podcast.getPartner() != null ? podcast.getPartner().getPartnerName() : null, streamProviderName(podcast.getStations()), source, categoryName(podcast.getCategories()), stationName(podcast.getStations()), "Podcast");
    }

    /**
     * Returns the first element, or null for a null or empty list, so each helper below needs only
     * one null check; for example, an empty station list yields null.
     */
    private static <T> T firstOrNull(List<? extends T> list) {
        if (list != null) {
            return list.isEmpty() ? null : list.get(0);
        }

        return null;
    }

    private static String marketName(List<PodcastStation> list) {
        // Only the first station is consulted, so markets of later stations are ignored.
        PodcastStation podcast = firstOrNull(list);
        // A null station list, an empty list or a first station without markets all yield null
        // here.
        Market market = firstOrNull(podcast != null ? podcast.getMarkets() : null);
        return market != null ? market.getName() : null;
    }

    private static String streamProviderName(List<PodcastStation> list) {
        PodcastStation podcast = firstOrNull(list);
        return podcast != null ? podcast.getStreamProviderName() : null;
    }

    private static String stationName(List<PodcastStation> list) {
        PodcastStation podcast = firstOrNull(list);
        return podcast != null ? podcast.getName() : null;
    }

    /**
     * Reads only the first category's name; the rest of the list is ignored.
     */
    private static String categoryName(List<PodcastCategory> list) {
        PodcastCategory category = firstOrNull(list);
        return category != null ? category.getName() : null;
    }

    public final int getPodcastId() {
        return podcastId;
    }
}
