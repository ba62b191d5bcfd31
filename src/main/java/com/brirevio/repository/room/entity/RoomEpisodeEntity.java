/*
 * Holds one playable audio item (a podcast episode or a station clip) as a flat set of 25 fields
 * that can be passed between Android components as a Parcelable. The convenience constructors take
 * API models: a PodcastEpisode with a PodcastEntity or a Podcast, or a StationClip with its
 * station. They swap missing values for fixed fallbacks and all end in the full 25-argument
 * constructor. The constructors that take a DefaultConstructorMarker let callers leave out
 * trailing arguments and get defaults instead. writeToParcel and EpisodeParcelCreator must keep
 * the same field order, and equals, hashCode and toString each cover every field.
 */
package com.brirevio.repository.room.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirevio.api.model.Genre;
import com.brirevio.api.model.Market;
import com.brirevio.api.model.Podcast;
import com.brirevio.api.model.PodcastCategory;
import com.brirevio.api.model.PodcastEpisode;
import com.brirevio.api.model.PodcastStation;
import com.brirevio.api.model.StationClip;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.clip.Clip;
import com.brirevio.clip.PodcastModel;
import com.brirevio.util.AppConstants;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RoomEpisodeEntity implements Parcelable {
    /**
     * Android uses this creator to rebuild an instance from a Parcel, and its read order has to
     * match writeToParcel exactly.
     */
    public static final Parcelable.Creator<RoomEpisodeEntity> CREATOR = new EpisodeParcelCreator();
    private String audioUrl;

    private String category;

    /**
     * This is the only field with a setter, and every converting constructor starts it at 0.
     */
    private int clipProgress;

    private String description;

    /**
     * -1 means no request id: it is the masked default and the value the station-clip constructor
     * always stores.
     */
    private long downloadRequestId;

    private boolean explicit;

    private String filePath;

    private String genre;

    /**
     * This is -1 when the source model's id is null.
     */
    private int episodeId;

    private String imageUrl;

    private boolean isQueued;

    private long lastPlayedTimestamp;

    private String market;

    /**
     * This is -1 when the partner or its id is missing, which is also the masked default.
     */
    private int partnerId;

    private String partnerName;

    /**
     * This is 0 for station clips and -1 when a Podcast or its id is null.
     */
    private int podcastId;

    private String podcastTitle;

    private String publishedDate;

    private boolean shouldBeDeleted;

    /**
     * Holds an AppConstants.ContentType ordinal: CLIP for podcast episodes and ON_DEMAND for
     * station clips. An ordinal follows the enum's declaration order, so reordering that enum
     * changes what stored values mean.
     */
    private int sourceType;

    /**
     * Only the station-clip constructor sets a real station id; the podcast paths store 0.
     */
    private int stationId;

    private String stationName;

    /**
     * Every converting constructor stores -1 here, and only the full constructor, the masked one
     * (0L default) and the parcel creator set another value.
     */
    private long timestamp;

    private String title;

    /**
     * Kept as text: the converting constructors store String.valueOf of the duration as a double,
     * so 1800 becomes "1800.0". When no duration is given they store the LocationSourceType
     * default duration instead.
     */
    private String durationSeconds;

    /**
     * Delegates to the masked constructor. The placeholder arguments count only where the mask bit
     * is clear, and the marker is passed as null.
     */
    public RoomEpisodeEntity() {
        this(0,0, 0,null,null,
                null,null,null,null,0L,
                null,null,null,null,0,null,
                null,null,false, false , 0,0L, 0L, false, 0, 33554431, null);
    }

    /**
     * Stores each argument as given, with no null checks. Every other constructor and the parcel
     * creator end here, so a new field must be added to this signature and to all of them.
     */
    public RoomEpisodeEntity(int episodeId, int podcastId, int stationId, String stationName, String market, String category, String genre, String title, String imageUrl, long timestamp, String publishedDate, String podcastTitle, String description, String durationSeconds, int partnerId, String partnerName, String filePath, String audioUrl, boolean isQueued, boolean shouldBeDeleted, int clipProgress, long lastPlayedTimestamp, long downloadRequestId, boolean explicit, int sourceType) {
        this.episodeId = episodeId;
        this.podcastId = podcastId;
        this.stationId = stationId;
        this.stationName = stationName;
        this.market = market;
        this.category = category;
        this.genre = genre;
        this.title = title;
        this.imageUrl = imageUrl;
        this.timestamp = timestamp;
        this.publishedDate = publishedDate;
        this.podcastTitle = podcastTitle;
        this.description = description;
        this.durationSeconds = durationSeconds;
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.filePath = filePath;
        this.audioUrl = audioUrl;
        this.isQueued = isQueued;
        this.shouldBeDeleted = shouldBeDeleted;
        this.clipProgress = clipProgress;
        this.lastPlayedTimestamp = lastPlayedTimestamp;
        this.downloadRequestId = downloadRequestId;
        this.explicit = explicit;
        this.sourceType = sourceType;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public RoomEpisodeEntity(int episodeId, int podcastId, int stationId, String stationName, String market, String category, String genre, String title, String imageUrl, long timestamp, String publishedDate, String podcastTitle, String description, String durationSeconds, int partnerId, String partnerName, String filePath, String audioUrl, boolean isQueued, boolean shouldBeDeleted, int clipProgress, long lastPlayedTimestamp, long downloadRequestId, boolean explicit, int sourceType, int mask, DefaultConstructorMarker marker) {
        // Bit n matches argument n+1. For example, a mask of 0x4000 alone keeps every argument but
        // sets partnerId to -1, and 0x1000000 resets sourceType to the CLIP ordinal. Strings
        // default to "", partnerId, lastPlayedTimestamp and downloadRequestId default to -1, and
        // the rest default to 0 or false.
        this((mask & 1) != 0 ? 0 : episodeId,
                (mask & 2) != 0 ? 0 : podcastId,
                (mask & 4) != 0 ? 0 : stationId,
                (mask & 8) != 0 ? "" : stationName,
                (mask & 0x10) != 0 ? "" : market,
                (mask & 0x20) != 0 ? "" : category,
                (mask & 0x40) != 0 ? "" : genre,
                (mask & 0x80) != 0 ? "" : title,
                (mask & 0x100) != 0 ? "" : imageUrl,
                (mask & 0x200) != 0 ? 0L : timestamp,
                (mask & 0x400) != 0 ? "" : publishedDate,
                (mask & 0x800) != 0 ? "" : podcastTitle,
                (mask & 0x1000) != 0 ? "" : description,
                (mask & 0x2000) != 0 ? "" : durationSeconds,
                (mask & 0x4000) != 0 ? -1 : partnerId,
                (mask & 0x8000) != 0 ? "" : partnerName,
                (mask & 0x10000) != 0 ? "" : filePath,
                (mask & 0x20000) != 0 ? "" : audioUrl,
                (mask & 0x40000) != 0 ? false : isQueued,
                (mask & 0x80000) != 0 ? false : shouldBeDeleted,
                (mask & 0x100000) != 0 ? 0 : clipProgress,
                (mask & 0x200000) != 0 ? -1L : lastPlayedTimestamp,
                (mask & 0x400000) != 0 ? -1L : downloadRequestId,
                (mask & 0x800000) != 0 ? false : explicit,
                (mask & 0x1000000) != 0 ? AppConstants.ContentType.CLIP.ordinal() : sourceType);
    }

    /**
     * Builds an entry from an episode plus a stored PodcastEntity. Show-level fields (station
     * name, market, category, genre, partner and podcast title) come straight from the entity,
     * while episode text falls back to "" when null. The image and the explicit flag fall back to
     * the podcast entity's values, and a null episode id becomes -1. timestamp is fixed at -1,
     * stationId at 0 and sourceType at CLIP.
     */
    public RoomEpisodeEntity(PodcastEpisode episode, PodcastEntity podcastEntity, boolean isQueued, long downloadRequestId, String filePath, long lastPlayedTimestamp) {
        this(episode.getId() != null ? episode.getId().intValue() : -1,
                podcastEntity.getId(),
                0,
                podcastEntity.getStationName(),
                podcastEntity.getMarket(),
                podcastEntity.getCategory(),
                podcastEntity.getGenre(),
                episode.getTitle() != null ? episode.getTitle() : "",
                episode.getImageUrl() != null ? episode.getImageUrl() : podcastEntity.getImageUrl(),
                -1,
                episode.getPublishedDate() != null ? episode.getPublishedDate() : "",
                podcastEntity.getTitle(),
                episode.getDescription() != null ? episode.getDescription() : "",
                episode.getDuration() != null ? String.valueOf(episode.getDuration().doubleValue()) : AppConstants.TuneSources.LocationSourceType.getDefaultDuration(),
                podcastEntity.getPartnerId(),
                podcastEntity.getPartnerName(),
                filePath != null ? filePath : "",
                !(episode.getAudioUrl() == null) ?  episode.getAudioUrl() : AppConstants.TuneSources.LocationSourceType.getDefaultValue(),
                isQueued,
                false,
                0,
                lastPlayedTimestamp,
                downloadRequestId,
                episode.getExplicit() != null ? episode.getExplicit().booleanValue() : podcastEntity.isExplicit(),
                AppConstants.ContentType.CLIP.ordinal());
    }

    /**
     * Bits 4, 8, 16 and 32 replace isQueued, downloadRequestId, filePath and lastPlayedTimestamp
     * with false, -1, "" and -1; episode and podcastEntity have no bits and are always taken as
     * given. For example, i = 40 (8 + 32) keeps isQueued and filePath but stores -1 for both the
     * request id and the last-played time.
     */
    /** The entry with the defaults: not queued, no download request, no file and never played. */
    public RoomEpisodeEntity(PodcastEpisode episode, PodcastEntity podcastEntity) {
        this(episode, podcastEntity, false, -1, "", -1);
    }

    public RoomEpisodeEntity(PodcastEpisode episode, PodcastEntity podcastEntity, boolean isQueued, long downloadRequestId, String filePath, long lastPlayedTimestamp, int i, DefaultConstructorMarker marker) {
        this(episode, podcastEntity, (i & 4) != 0 ? false : isQueued, (i & 8) != 0 ? -1 : downloadRequestId, (i & 16) != 0 ? "" : filePath, (i & 32) != 0 ? -1 : lastPlayedTimestamp);
    }

    /**
     * Builds an entry from raw API models where podcast, station and category may each be null. A
     * missing podcast gives podcastId and partnerId -1 and an empty title, image and partner name.
     * A missing station or category gives the LocationSourceType default value for station name,
     * market, category and genre. Market and genre are read from what CollectionsKt.firstOrNull returns for the
     * station's lists, each checked for null first. Explicit comes from the episode, then the
     * podcast, then false.
     */
    public RoomEpisodeEntity(PodcastEpisode episode, Podcast podcast, boolean isQueued, long downloadRequestId, PodcastStation station, PodcastCategory category, String filePath) {
        this(episode.getId() != null ? episode.getId().intValue() : -1,
                podcast != null && podcast.getId() != null ? podcast.getId().intValue() : -1,
                0,
                station != null && station.getName() != null ? station.getName() : AppConstants.TuneSources.LocationSourceType.getDefaultValue(),
                station != null && station.getMarkets() != null && CollectionsKt.firstOrNull(station.getMarkets()) != null && ((Market) CollectionsKt.firstOrNull(station.getMarkets())).getName() != null ? ((Market) CollectionsKt.firstOrNull(station.getMarkets())).getName() : AppConstants.TuneSources.LocationSourceType.getDefaultValue(),
                category != null && category.getName() != null ? category.getName() : AppConstants.TuneSources.LocationSourceType.getDefaultValue(),
                station != null && station.getGenres() != null && CollectionsKt.firstOrNull(station.getGenres()) != null && ((Genre) CollectionsKt.firstOrNull(station.getGenres())).getName() != null ? ((Genre) CollectionsKt.firstOrNull(station.getGenres())).getName() : AppConstants.TuneSources.LocationSourceType.getDefaultValue(),
                episode.getTitle() != null ? episode.getTitle() : "",
                episode.getImageUrl() != null ? episode.getImageUrl() : podcast != null && podcast.getImage() != null ? podcast.getImage() : "",
                -1,
                episode.getPublishedDate() != null ? episode.getPublishedDate() : "",
                podcast != null && podcast.getTitle() != null ? podcast.getTitle() : "",
                episode.getDescription() != null ? episode.getDescription() : "",
                episode.getDuration() != null ? String.valueOf(episode.getDuration().doubleValue()) : AppConstants.TuneSources.LocationSourceType.getDefaultDuration(),
                podcast != null && podcast.getPartner() != null && podcast.getPartner().getId() != null ? podcast.getPartner().getId().intValue() : -1,
                podcast != null && podcast.getPartner() != null && podcast.getPartner().getPartnerName() != null ? podcast.getPartner().getPartnerName() : "",
                filePath != null ? filePath : "",
                episode.getAudioUrl() != null ? episode.getAudioUrl() : AppConstants.TuneSources.LocationSourceType.getDefaultValue(),
                isQueued ,
                false,
                0,
                -1,
                downloadRequestId,
                episode.getExplicit() != null ? episode.getExplicit().booleanValue() : podcast != null && podcast.getExplicit() != null ? podcast.getExplicit().booleanValue() : false ,
                AppConstants.ContentType.CLIP.ordinal());

    }

    /**
     * When bit 16 or bit 32 is set, the passed station or category is ignored and what CollectionsKt.firstOrNull
     * returns for the podcast's station or category list is used instead. That value is null if
     * the podcast or the list is null. Bits 4, 8 and 64 reset isQueued, downloadRequestId and
     * filePath to false, -1 and "".
     */
    /** The podcast's first station and category, and no file yet. */
    public RoomEpisodeEntity(PodcastEpisode episode, Podcast podcast, boolean isQueued, long downloadRequestId) {
        this(episode, podcast, isQueued, downloadRequestId, null, null, "", 48, null);
    }

    /** As above, not queued and with no download request. */
    public RoomEpisodeEntity(PodcastEpisode episode, Podcast podcast) {
        this(episode, podcast, false, -1);
    }

    public RoomEpisodeEntity(PodcastEpisode episode, Podcast podcast, boolean isQueued, long downloadRequestId, PodcastStation station, PodcastCategory category, String filePath, int i, DefaultConstructorMarker marker) {
        this(episode, podcast, (i & 4) != 0 ? false : isQueued, (i & 8) != 0 ? -1 : downloadRequestId, (i & 16) != 0 ? (podcast == null || podcast.getStations() == null) ? null : (PodcastStation) CollectionsKt.firstOrNull(podcast.getStations()) : station, (i & 32) != 0 ? (podcast == null || podcast.getCategories() == null) ? null : (PodcastCategory) CollectionsKt.firstOrNull(podcast.getCategories()) : category, (i & 64) != 0 ? "" : filePath);
    }

    /**
     * Builds a station clip entry. The station supplies stationId, name, market, category, genre
     * and partner, its name is also stored as podcastTitle, and podcastId is 0. A null station
     * gives stationId and partnerId -1, "" for most text, and the LocationSourceType default value
     * for market and partner name. The clip is never queued or downloaded: filePath is "",
     * downloadRequestId is -1 and sourceType is ON_DEMAND.
     */
    public RoomEpisodeEntity(StationClip stationClip, StationsPayload.Station station, long lastPlayedTimestamp) {
        this(stationClip.getId() != null ? stationClip.getId().intValue() : -1,
                0,
                station != null && station.getStationId() != null ? station.getStationId().intValue() : -1,
                station != null && station.getName() != null ? station.getName() : "",
                station != null && station.getMarkets() != null && CollectionsKt.firstOrNull(station.getMarkets()) != null && ((StationsPayload.Station.StationMarket) CollectionsKt.firstOrNull(station.getMarkets())).getName() != null ? ((StationsPayload.Station.StationMarket) CollectionsKt.firstOrNull(station.getMarkets())).getName() : AppConstants.TuneSources.LocationSourceType.getDefaultValue(),
                station != null && station.getCategory() != null ? station.getCategory() : "",
                station != null && station.getGenres() != null && CollectionsKt.firstOrNull(station.getGenres()) != null && ((StationsPayload.Station.StationGenre) CollectionsKt.firstOrNull(station.getGenres())).getName() != null ? ((StationsPayload.Station.StationGenre) CollectionsKt.firstOrNull(station.getGenres())).getName() : "",
                stationClip.getTitle() != null ? stationClip.getTitle() : "",
                stationClip.getImageUrl() != null ? stationClip.getImageUrl() : "",
                -1,
                stationClip.getPublishedDate() != null ? stationClip.getPublishedDate() : "",
                station != null && station.getName() != null ? station.getName() : "",
                stationClip.getDescription() != null ? stationClip.getDescription() : "",
                stationClip.getDuration() != null ? String.valueOf(stationClip.getDuration().doubleValue()) : AppConstants.TuneSources.LocationSourceType.getDefaultDuration(),
                station != null?  station.getPartnerId() != null ? station.getPartnerId().intValue() : -1:-1,
                station != null && station.getPartnerName() != null ? station.getPartnerName() : AppConstants.TuneSources.LocationSourceType.getDefaultValue(),
                "",
                stationClip.getAudioUrl() != null ? stationClip.getAudioUrl() : AppConstants.TuneSources.LocationSourceType.getDefaultValue(),
                false,
                false,
                0,
                lastPlayedTimestamp,
                -1,
                stationClip.getExplicit() != null ? stationClip.getExplicit().booleanValue() : false,
                AppConstants.ContentType.ON_DEMAND.ordinal());

    }

    /**
     * Bit 4 replaces lastPlayedTimestamp with -1, and the clip and station are always passed on
     * unchanged.
     */
    /**
     * Builds an entry from the GraphQL clip and its podcast, as the podcast details query gives
     * them. Category comes from the podcast's first category; station name, market, genre and
     * partner name from its first station. A missing one gives the LocationSourceType default
     * value, and the rest fall back as in the Podcast constructor above: no file, no download
     * request, never played, sourceType CLIP.
     */
    public RoomEpisodeEntity(Clip clip, PodcastModel podcast, boolean isQueued) {
        this(clip.getId(),
                podcast.getId(),
                0,
                orDefault(firstStation(podcast) != null ? firstStation(podcast).getName() : null),
                orDefault(firstStation(podcast) != null && firstStation(podcast).getMarket() != null ? firstStation(podcast).getMarket().getName() : null),
                orDefault(firstCategory(podcast)),
                orDefault(firstGenre(firstStation(podcast))),
                clip.getTitle(),
                clip.getImageUrl() != null ? clip.getImageUrl() : podcast.getImage() != null ? podcast.getImage() : "",
                -1,
                clip.getPublishedDate() != null ? String.valueOf(clip.getPublishedDate()) : "",
                podcast.getTitle() != null ? podcast.getTitle() : "",
                clip.getDescription() != null ? clip.getDescription() : "",
                clip.getDurationSeconds() != null ? clip.getDurationSeconds() : AppConstants.TuneSources.LocationSourceType.getDefaultDuration(),
                podcast.getPartnerId() != null ? podcast.getPartnerId().intValue() : -1,
                firstStation(podcast) != null && firstStation(podcast).getPartnerByPartnerId() != null && firstStation(podcast).getPartnerByPartnerId().getName() != null ? firstStation(podcast).getPartnerByPartnerId().getName() : "",
                "",
                clip.getAudioUrl() != null ? clip.getAudioUrl() : AppConstants.TuneSources.LocationSourceType.getDefaultValue(),
                isQueued,
                false,
                0,
                -1,
                -1,
                podcast.getExplicit() != null && podcast.getExplicit().booleanValue(),
                AppConstants.ContentType.CLIP.ordinal());
    }

    private static String orDefault(String value) {
        return value != null ? value : AppConstants.TuneSources.LocationSourceType.getDefaultValue();
    }

    private static PodcastModel.Station firstStation(PodcastModel podcast) {
        List<PodcastModel.StationNode> nodes = podcast.getStationPodcast() != null ? podcast.getStationPodcast().getNodes() : null;
        return nodes != null && !nodes.isEmpty() && nodes.get(0) != null ? nodes.get(0).getStation() : null;
    }

    private static String firstCategory(PodcastModel podcast) {
        List<PodcastModel.CategoryNode> nodes = podcast.getCategories() != null ? podcast.getCategories().getNodes() : null;
        PodcastModel.Category category = nodes != null && !nodes.isEmpty() && nodes.get(0) != null ? nodes.get(0).getCategory() : null;
        return category != null ? category.getName() : null;
    }

    private static String firstGenre(PodcastModel.Station station) {
        List<PodcastModel.StationGenreNode> nodes = station != null && station.getStationGenre() != null ? station.getStationGenre().getNodes() : null;
        PodcastModel.Genre genre = nodes != null && !nodes.isEmpty() && nodes.get(0) != null ? nodes.get(0).getGenre() : null;
        return genre != null ? genre.getName() : null;
    }

    /** A station clip entry that was never played. */
    public RoomEpisodeEntity(StationClip stationClip, StationsPayload.Station station) {
        this(stationClip, station, -1);
    }

    public RoomEpisodeEntity(StationClip stationClip, StationsPayload.Station station, long lastPlayedTimestamp, int i, DefaultConstructorMarker marker) {
        this(stationClip, station, (i & 4) != 0 ? -1 : lastPlayedTimestamp);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public final String getAudioUrl() {
        return this.audioUrl;
    }


    public final String getCategory() {
        return this.category;
    }


    public final int getClipProgress() {
        return this.clipProgress;
    }


    public final String getDescription() {
        return this.description;
    }


    public final long getDownloadRequestId() {
        return this.downloadRequestId;
    }

    /**
     * Returns the text form, such as "1800.0", so callers that need a number must parse it.
     */
    public final String getDurationSeconds() {
        return this.durationSeconds;
    }


    public final String getFilePath() {
        return this.filePath;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    public final String getGenre() {
        return this.genre;
    }


    public final int getEpisodeId() {
        return this.episodeId;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }


    public final long getLastPlayedTimestamp() {
        return this.lastPlayedTimestamp;
    }

    public final void setLastPlayedTimestamp(long lastPlayedTimestamp) {
        this.lastPlayedTimestamp = lastPlayedTimestamp;
    }

    public final String getMarket() {
        return this.market;
    }

    public final int getPartnerId() {
        return this.partnerId;
    }


    public final String getPartnerName() {
        return this.partnerName;
    }


    public final int getPodcastId() {
        return this.podcastId;
    }


    public final String getPodcastTitle() {
        return this.podcastTitle;
    }


    public final String getPublishedDate() {
        return this.publishedDate;
    }


    public final boolean getShouldBeDeleted() {
        return this.shouldBeDeleted;
    }


    /**
     * Compare this against AppConstants.ContentType ordinals such as CLIP.ordinal().
     */
    public final int getSourceType() {
        return this.sourceType;
    }


    public final int getStationId() {
        return this.stationId;
    }

    public final String getStationName() {
        return this.stationName;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getTitle() {
        return this.title;
    }


    public final boolean isExplicit() {
        return this.explicit;
    }


    public final boolean isQueued() {
        return this.isQueued;
    }

    /**
     * clipProgress takes part in equals and hashCode, so changing it changes both results for this
     * instance.
     */
    public final void setClipProgress(int i) {
        this.clipProgress = i;
    }

    /**
     * Compares all 25 fields, with strings going through Intrinsics.areEqual so that two nulls
     * count as equal. Any mismatch, or an argument that is not a RoomEpisodeEntity, returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RoomEpisodeEntity) {
                RoomEpisodeEntity otherEntity = (RoomEpisodeEntity) other;
                if (this.episodeId == otherEntity.episodeId && this.podcastId == otherEntity.podcastId
                        && this.stationId == otherEntity.stationId
                        && Intrinsics.areEqual(this.stationName, otherEntity.stationName)
                        && Intrinsics.areEqual(this.market, otherEntity.market)
                        && Intrinsics.areEqual(this.category, otherEntity.category)
                        && Intrinsics.areEqual(this.genre, otherEntity.genre)
                        && Intrinsics.areEqual(this.title, otherEntity.title)
                        && Intrinsics.areEqual(this.imageUrl, otherEntity.imageUrl)
                        && this.timestamp == otherEntity.timestamp
                        && Intrinsics.areEqual(this.publishedDate, otherEntity.publishedDate)
                        && Intrinsics.areEqual(this.podcastTitle, otherEntity.podcastTitle)
                        && Intrinsics.areEqual(this.description, otherEntity.description)
                        && Intrinsics.areEqual(this.durationSeconds, otherEntity.durationSeconds)
                        && this.partnerId == otherEntity.partnerId
                        && Intrinsics.areEqual(this.partnerName, otherEntity.partnerName)
                        && Intrinsics.areEqual(this.filePath, otherEntity.filePath)
                        && Intrinsics.areEqual(this.audioUrl, otherEntity.audioUrl)
                        && this.isQueued == otherEntity.isQueued && this.shouldBeDeleted == otherEntity.shouldBeDeleted
                        && this.clipProgress == otherEntity.clipProgress
                        && this.lastPlayedTimestamp == otherEntity.lastPlayedTimestamp
                        && this.downloadRequestId == otherEntity.downloadRequestId
                        && this.explicit == otherEntity.explicit && this.sourceType == otherEntity.sourceType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the same 25 fields as equals, in the same order, multiplying by 31 at each step. A
     * null string adds 0 and a boolean adds 1 or 0, so equal entities always get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.episodeId);
        result = result * 31 + Integer.hashCode(this.podcastId);
        result = result * 31 + Integer.hashCode(this.stationId);
        result = result * 31 + (this.stationName != null ? this.stationName.hashCode() : 0);
        result = result * 31 + (this.market != null ? this.market.hashCode() : 0);
        result = result * 31 + (this.category != null ? this.category.hashCode() : 0);
        result = result * 31 + (this.genre != null ? this.genre.hashCode() : 0);
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
        result = result * 31 + Long.hashCode(this.timestamp);
        result = result * 31 + (this.publishedDate != null ? this.publishedDate.hashCode() : 0);
        result = result * 31 + (this.podcastTitle != null ? this.podcastTitle.hashCode() : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.durationSeconds != null ? this.durationSeconds.hashCode() : 0);
        result = result * 31 + Integer.hashCode(this.partnerId);
        result = result * 31 + (this.partnerName != null ? this.partnerName.hashCode() : 0);
        result = result * 31 + (this.filePath != null ? this.filePath.hashCode() : 0);
        result = result * 31 + (this.audioUrl != null ? this.audioUrl.hashCode() : 0);
        result = result * 31 + (this.isQueued ? 1 : 0);
        result = result * 31 + (this.shouldBeDeleted ? 1 : 0);
        result = result * 31 + Integer.hashCode(this.clipProgress);
        result = result * 31 + Long.hashCode(this.lastPlayedTimestamp);
        result = result * 31 + Long.hashCode(this.downloadRequestId);
        result = result * 31 + (this.explicit ? 1 : 0);
        return result * 31 + Integer.hashCode(this.sourceType);
    }

    /**
     * Lists every field, with episodeId labelled as id.
     */
    @Override
    public String toString() {
        return ("RoomEpisodeEntity(id=" + this.episodeId + ", podcastId=" + this.podcastId + ", stationId=" + this.stationId) +
                ", stationName=" + this.stationName + ", market=" + this.market + ", category=" + this.category +
                ", genre=" + this.genre + ", title=" + this.title + ", imageUrl=" + this.imageUrl +
                ", timestamp=" + this.timestamp + ", publishedDate=" + this.publishedDate + ", podcastTitle=" + this.podcastTitle +
                ", description=" + this.description + ", durationSeconds=" + this.durationSeconds + ", partnerId=" +
                this.partnerId + ", partnerName=" + this.partnerName + ", filePath=" + this.filePath +
                ", audioUrl=" + this.audioUrl + ", isQueued=" + this.isQueued + ", shouldBeDeleted=" + this.shouldBeDeleted +
                ", clipProgress=" + this.clipProgress + ", lastPlayedTimestamp=" + this.lastPlayedTimestamp +
                ", downloadRequestId=" + this.downloadRequestId + ", explicit=" + this.explicit +
                ", sourceType=" + this.sourceType + ')';
    }

    /**
     * Writes the fields in constructor order, with each boolean as an int of 1 or 0.
     * EpisodeParcelCreator reads them back in the same order, so any write added, removed or moved
     * here needs the matching change there.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.episodeId);
        parcel.writeInt(this.podcastId);
        parcel.writeInt(this.stationId);
        parcel.writeString(this.stationName);
        parcel.writeString(this.market);
        parcel.writeString(this.category);
        parcel.writeString(this.genre);
        parcel.writeString(this.title);
        parcel.writeString(this.imageUrl);
        parcel.writeLong(this.timestamp);
        parcel.writeString(this.publishedDate);
        parcel.writeString(this.podcastTitle);
        parcel.writeString(this.description);
        parcel.writeString(this.durationSeconds);
        parcel.writeInt(this.partnerId);
        parcel.writeString(this.partnerName);
        parcel.writeString(this.filePath);
        parcel.writeString(this.audioUrl);
        parcel.writeInt(this.isQueued ? 1 : 0);
        parcel.writeInt(this.shouldBeDeleted ? 1 : 0);
        parcel.writeInt(this.clipProgress);
        parcel.writeLong(this.lastPlayedTimestamp);
        parcel.writeLong(this.downloadRequestId);
        parcel.writeInt(this.explicit ? 1 : 0);
        parcel.writeInt(this.sourceType);
    }


    /**
     * Turns parcel data back into an entity by passing the values straight to the full
     * constructor.
     */
    public static final class EpisodeParcelCreator implements Parcelable.Creator<RoomEpisodeEntity> {
        @Override
        public final RoomEpisodeEntity createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, which keeps the reads in write order. Each
            // boolean is true for any nonzero int, and true ^ (x == 0) gives the same result as x
            // != 0.
            return new RoomEpisodeEntity(
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readLong(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0,
                    true ^ (in.readInt() == 0),
                    in.readInt(),
                    in.readLong(),
                    in.readLong(),
                    true ^ (in.readInt() == 0),
                    in.readInt());
        }

        @Override
        public final RoomEpisodeEntity[] newArray(int size) {
            return new RoomEpisodeEntity[size];
        }
    }
}
