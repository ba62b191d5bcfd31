/*
 * Stores a flattened podcast record, built from stored column values or from a Podcast response
 * object. The Podcast constructor resolves every nested value into a non-null field. Missing ids
 * become -1 and missing plain text fields become empty strings. A missing title or list-derived
 * name falls back to AppConstants.TuneSources.LocationSourceType.getDefaultValue(). Market,
 * provider, station name and genre come from the item CollectionsKt.firstOrNull yields from the stations list, and
 * category from the categories list. The timestamp is taken at construction and is part of equals
 * and hashCode, so two entities mapped from the same podcast at different milliseconds are not
 * equal.
 */
package com.brirevio.repository.room.entity;

import com.brirevio.api.model.Genre;
import com.brirevio.api.model.Market;
import com.brirevio.api.model.Partner;
import com.brirevio.api.model.Podcast;
import com.brirevio.api.model.PodcastCategory;
import com.brirevio.api.model.PodcastStation;
import com.brirevio.util.AppConstants;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Podcast entity.
 */
public final class PodcastEntity {

    /**
     * id is -1 when the entity is built from a Podcast that has no id.
     */
    private int id;

    private String description;

    private boolean explicit;

    private String imageUrl;

    private String itunesUrl;

    private String rssFeed;

    private String title;

    private String vanityUrl;

    private String siteSlug;

    private String market;

    /**
     * partnerId is -1 when the podcast has no partner or its partner has no id.
     */
    private int partnerId;

    private String partnerName;

    private String providerName;

    private String category;

    private String stationName;

    private String genre;

    /**
     * Construction time in epoch milliseconds when built from a Podcast; the column constructor
     * takes it as given.
     */
    private long timestamp;

    /**
     * Restores all seventeen stored columns unchanged, applying no defaults.
     */
    public PodcastEntity(int id, String description, boolean explicit, String imageUrl, String itunesUrl, String rssFeed, String title, String vanityUrl, String siteSlug, String market, int partnerId, String partnerName, String providerName, String category, String stationName, String genre, long timestamp) {
        this.id = id;
        this.description = description;
        this.explicit = explicit;
        this.imageUrl = imageUrl;
        this.itunesUrl = itunesUrl;
        this.rssFeed = rssFeed;
        this.title = title;
        this.vanityUrl = vanityUrl;
        this.siteSlug = siteSlug;
        this.market = market;
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.providerName = providerName;
        this.category = category;
        this.stationName = stationName;
        this.genre = genre;
        this.timestamp = timestamp;
    }

    /**
     * All values are gathered into locals first and assigned together at the end. podcast must be
     * non-null because it is dereferenced immediately.
     */
    public PodcastEntity(Podcast podcast) {
        Integer id = podcast.getId();
        // partnerId starts at -1 and is replaced only when both a partner and its id exist.
        int partnerId = -1;
        int id1 = id != null ? id : -1;
        String description = podcast.getDescription();
        // Description, image, iTunes URL, RSS feed, vanity URL and site slug default to an empty
        // string, while title uses the shared default value instead.
        String str = description != null ? description : "";
        Boolean explicit = podcast.getExplicit();
        boolean booleanValue = explicit != null ? explicit : false;
        String image = podcast.getImage();
        String str2 = image != null ? image : "";
        String itunesUrl = podcast.getItunesUrl();
        String str3 = itunesUrl != null ? itunesUrl : "";
        String rssFeed = podcast.getRssFeed();
        String str4 = rssFeed != null ? rssFeed : "";
        String title = podcast.getTitle();
        String defaultValue = title != null ? title : AppConstants.TuneSources.LocationSourceType.getDefaultValue();
        String vanityUrl = podcast.getVanityUrl();
        String str5 = vanityUrl != null ? vanityUrl : "";
        String siteSlug = podcast.getSiteSlug();
        String str6 = siteSlug != null ? siteSlug : "";
        List<PodcastStation> stations = podcast.getStations();
        PodcastStation podcastStation;
        List<Market> markets;
        Market market;
        String marketName;
        // Each link is checked in turn and the first null ends the chain. A null stations list, a
        // null result from CollectionsKt.firstOrNull, a null markets list, a null market or a null name all leave
        // marketName at the default.
        if (stations == null || (podcastStation = CollectionsKt.firstOrNull(stations)) == null || (markets = podcastStation.getMarkets()) == null
                || (market = CollectionsKt.firstOrNull(markets)) == null || (marketName = market.getName()) == null) {
            marketName = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
        }
        Partner partner = podcast.getPartner();
        if (partner != null) {
            Integer id2 = partner.getId();
            if (id2 != null) {
                partnerId = id2;
            }
        }
        // The partner is fetched again for its name, so a partner with an id but no name keeps its
        // id yet gets the default name.
        Partner partner2 = podcast.getPartner();
        String partnerName;
        if (partner2 == null || (partnerName = partner2.getPartnerName()) == null) {
            partnerName = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
        }
        // getStations() is read again for each derived field, so provider, station name and genre
        // are each resolved independently of the market chain above.
        List<PodcastStation> stations2 = podcast.getStations();
        PodcastStation podcastStation2;
        String providerName;
        if (stations2 == null || (podcastStation2 = CollectionsKt.firstOrNull(stations2)) == null || (providerName = podcastStation2.getStreamProviderName()) == null) {
            providerName = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
        }
        List<PodcastCategory> categories = podcast.getCategories();
        PodcastCategory podcastCategory;
        String category;
        // category is taken from the podcast's own categories list rather than from a station.
        if (categories == null || (podcastCategory = CollectionsKt.firstOrNull(categories)) == null || (category = podcastCategory.getName()) == null) {
            category = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
        }
        List<PodcastStation> stations3 = podcast.getStations();
        PodcastStation podcastStation3;
        String stationName;
        if (stations3 == null || (podcastStation3 = CollectionsKt.firstOrNull(stations3)) == null || (stationName = podcastStation3.getName()) == null) {
            stationName = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
        }
        List<PodcastStation> stations4 = podcast.getStations();
        PodcastStation podcastStation4;
        List<Genre> genres;
        Genre genre;
        String genreName;
        // Genre goes two lists deep, through the station's genres, and follows the same
        // stop-at-the-first-null rule.
        if (stations4 == null || (podcastStation4 = CollectionsKt.firstOrNull(stations4)) == null || (genres = podcastStation4.getGenres()) == null
                || (genre = CollectionsKt.firstOrNull(genres)) == null || (genreName = genre.getName()) == null) {
            genreName = AppConstants.TuneSources.LocationSourceType.getDefaultValue();
        }
        this.id = id1;
        this.description = str;
        this.explicit = booleanValue;
        this.imageUrl = str2;
        this.itunesUrl = str3;
        this.rssFeed = str4;
        this.title = defaultValue;
        this.vanityUrl = str5;
        this.siteSlug = str6;
        this.market = marketName;
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.providerName = providerName;
        this.category = category;
        this.stationName = stationName;
        this.genre = genreName;
        // The timestamp is read last, at the moment of construction, so it differs between any two
        // mappings made in different milliseconds.
        this.timestamp = System.currentTimeMillis();
    }

    public final String getCategory() {
        return category;
    }

    public final String getDescription() {
        return description;
    }

    public final boolean isExplicit() {
        return explicit;
    }

    public final String getGenre() {
        return genre;
    }

    public final int getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PodcastEntity) {
                PodcastEntity podcastEntity = (PodcastEntity)  other;
                // Any differing field returns false. id, explicit, partnerId and timestamp are
                // compared by value and the strings through Intrinsics.areEqual.
                if (id != podcastEntity.id || !Intrinsics.areEqual(description, podcastEntity.description) || explicit != podcastEntity.explicit || !Intrinsics.areEqual(imageUrl, podcastEntity.imageUrl) || !Intrinsics.areEqual(itunesUrl, podcastEntity.itunesUrl) || !Intrinsics.areEqual(rssFeed, podcastEntity.rssFeed) || !Intrinsics.areEqual(title, podcastEntity.title) || !Intrinsics.areEqual(vanityUrl, podcastEntity.vanityUrl) || !Intrinsics.areEqual(siteSlug, podcastEntity.siteSlug) || !Intrinsics.areEqual(market, podcastEntity.market) || partnerId != podcastEntity.partnerId || !Intrinsics.areEqual(partnerName, podcastEntity.partnerName) || !Intrinsics.areEqual(providerName, podcastEntity.providerName) || !Intrinsics.areEqual(category, podcastEntity.category) ||
                        !Intrinsics.areEqual(stationName, podcastEntity.stationName) || !Intrinsics.areEqual(genre, podcastEntity.genre) || timestamp != podcastEntity.timestamp) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getItunesUrl() {
        return itunesUrl;
    }

    public final String getMarket() {
        return market;
    }

    public final int getPartnerId() {
        return partnerId;
    }

    public final String getPartnerName() {
        return partnerName;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals, multiplying by 31 between fields and counting nulls
        // as 0; explicit adds 1 or 0.
        int hashCode = id * 31;
        String str = description;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        hashCode = (hashCode2 + (explicit ? 1 : 0)) * 31;
        String str2 = imageUrl;
        hashCode += (str2 != null ? str2.hashCode() : 0);
        hashCode *= 31;
        String str3 = itunesUrl;
        hashCode += (str3 != null ? str3.hashCode() : 0);
        hashCode *= 31;
        String str4 = rssFeed;
        hashCode += (str4 != null ? str4.hashCode() : 0);
        hashCode *= 31;
        String str5 = title;
        hashCode += (str5 != null ? str5.hashCode() : 0);
        hashCode *= 31;
        String str6 = vanityUrl;
        hashCode += (str6 != null ? str6.hashCode() : 0);
        hashCode *= 31;
        String str7 = siteSlug;
        hashCode += (str7 != null ? str7.hashCode() : 0);
        hashCode *= 31;
        String str8 = market;
        hashCode += (str8 != null ? str8.hashCode() : 0);
        // partnerId is added as is, so the default -1 lowers the running sum by one before the
        // next multiply.
        hashCode = (hashCode * 31) + (partnerId);
        hashCode *= 31;
        String str9 = partnerName;
        hashCode += (str9 != null ? str9.hashCode() : 0);
        hashCode *= 31;
        String str10 = providerName;
        hashCode += (str10 != null ? str10.hashCode() : 0);
        hashCode *= 31;
        String str11 = category;
        hashCode += (str11 != null ? str11.hashCode() : 0);
        hashCode *= 31;
        String str12 = stationName;
        hashCode += (str12 != null ? str12.hashCode() : 0);
        hashCode *= 31;
        String str13 = genre;
        hashCode += (str13 != null ? str13.hashCode() : 0);
        // Long.hashCode folds the timestamp's high and low 32 bits together; a timestamp of 0
        // contributes 0.
        return (hashCode * 31) + Long.hashCode(timestamp);
    }

    public final String getProviderName() {
        return providerName;
    }

    public final String getRssFeed() {
        return rssFeed;
    }

    public final String getSiteSlug() {
        return siteSlug;
    }

    public final String getStationName() {
        return stationName;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final String getTitle() {
        return title;
    }

    public final String getVanityUrl() {
        return vanityUrl;
    }

    @Override
    public String toString() {
        return "RoomPodcastEntity(id=" + id + ", description=" + description + ", explicit=" + explicit + ", imageUrl=" + imageUrl + ", itunesUrl=" + itunesUrl + ", rssFeed=" + rssFeed + ", title=" + title + ", vanityUrl=" + vanityUrl + ", siteSlug=" + siteSlug + ", market=" + market + ", partnerId=" + partnerId + ", partnerName=" + partnerName + ", providerName=" + providerName + ", category=" + category + ", stationName=" + stationName + ", genre=" + genre + ", timestamp=" + timestamp + ')';
    }
}
