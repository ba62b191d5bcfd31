/*
 * Holds one radio station's record as a set of fields. The record is filled either directly
 * through the full constructor or by converting an API station payload. The payload constructor
 * replaces every missing value with an empty string, zero, a default from AppConstants or null,
 * and stamps the record with the current time. Equality and hashing cover all twenty-four fields,
 * timestamp included, so two records built from the same payload in different milliseconds are not
 * equal. StationMapperKt reads these getters to build a Station object.
 */
package com.brirevio.repository.room.entity;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.util.AppConstants;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Defines a station entity.
 */
public final class StationEntity {
    private String category;
    private String description;
    private String genre;
    private String heroImage;
    /**
     * Becomes 0 when the payload or its station id is null, so 0 can stand for several different
     * payload-built stations.
     */
    private int id;
    private String imageUrl;
    private String largeImageUrl;
    private String market;
    private String mount;
    private String mountType;
    private String name;
    private String partner;
    private String slogan;
    /**
     * Kept as a long; the payload constructor turns a missing status into 0L, and the mapper
     * narrows it to int with a cast.
     */
    private long status;
    private String timezone;
    /**
     * Filled from the payload's partner id, so it is null whenever the payload or that id is null.
     */
    private Integer tagStationId;
    /**
     * Milliseconds since the epoch at the moment a payload-built entity is created; it takes part
     * in equals and hashCode like every other field.
     */
    private long timestamp;
    private String partnerIdName;
    /**
     * Read by isDigitalStation; the payload constructor writes the same payload stream type into
     * both this field and mountType.
     */
    private String streamType;
    private String napsterId;
    /**
     * Boxed so it can hold null; the payload constructor leaves it null only when the payload
     * itself is null.
     */
    private Boolean interactive;
    /**
     * Null when the payload or its drift value is missing; otherwise the payload value is read as
     * an int and widened to Long.
     */
    private Long interactiveStreamDrift;
    private String interactiveStreamUrl;
    private Long streamProviderId;

    /**
     * @param category category of genre
     * @param description description
     * @param genre name of genre
     * @param heroImage image url of hero
     * @param id id
     * @param imageUrl image url
     * @param largeImageUrl large image url
     * @param market market
     * @param mount mount
     * @param mountType mount type
     * @param name name
     * @param partner partner
     * @param slogan slogan
     * @param status status of station
     * @param timezone timezone of station
     * @param timestamp timestamp
     */
    public StationEntity(int id, String category, String heroImage, long status, String imageUrl, String largeImageUrl, String genre,
                         String market, String mount, String mountType, String name, String slogan, String description,
                         String partner, String timezone, Integer tagStationId, long timestamp,
                         Long streamProviderId, String napsterId, Boolean interactive,
                         Long interactiveStreamDrift, String interactiveStreamUrl, String partnerIdName, String streamType) {
        // The full constructor stores each argument exactly as given, with no null checks or
        // defaults, so callers choose every placeholder value themselves.
        this.id = id;
        this.category = category;
        this.heroImage = heroImage;
        this.status = status;
        this.imageUrl = imageUrl;
        this.largeImageUrl = largeImageUrl;
        this.genre = genre;
        this.market = market;
        this.mount = mount;
        this.mountType = mountType;
        this.name = name;
        this.slogan = slogan;
        this.description = description;
        this.partner = partner;
        this.timezone = timezone;
        this.tagStationId = tagStationId;
        this.timestamp = timestamp;
        this.streamProviderId = streamProviderId;
        this.napsterId = napsterId;
        this.interactive = interactive;
        this.interactiveStreamDrift = interactiveStreamDrift;
        this.interactiveStreamUrl = interactiveStreamUrl;
        this.partnerIdName = partnerIdName;
        this.streamType = streamType;
    }

    /**
     * @param station station
     */
    public StationEntity(StationsPayload.Station station) {
        // heroImage, imageUrl and largeImageUrl all take the large square logo. Genre, market and
        // timezone each need the payload list, the value CollectionsKt.firstOrNull returns for it and the wanted
        // field to be non-null, otherwise the default from AppConstants.LocationSourceType is
        // used. The provider id is read as an int and widened to Long. interactive is computed by
        // ExtensionsKt.isInteractive rather than copied from a field.
        this(station != null && station.getStationId() != null ? station.getStationId() : 0,
                station != null && station.getCategory() != null ? station.getCategory() : "",
                station != null && station.getSquareLogoLarge() != null ? station.getSquareLogoLarge() : "",
                station != null && station.getStatus() != null ? station.getStatus() : 0L,
                station != null && station.getSquareLogoLarge() != null ? station.getSquareLogoLarge() : "",
                station != null && station.getSquareLogoLarge() != null ? station.getSquareLogoLarge() : "",
                station != null && station.getGenres() != null && CollectionsKt.firstOrNull(station.getGenres()) != null && CollectionsKt.firstOrNull(station.getGenres()).getName() != null
                        ? CollectionsKt.firstOrNull(station.getGenres()).getName() : AppConstants.TuneSources.LocationSourceType.getDefaultValue(),
                station != null && station.getMarkets() != null && CollectionsKt.firstOrNull(station.getMarkets()) != null && CollectionsKt.firstOrNull(station.getMarkets()).getDisplayName() != null
                        ? CollectionsKt.firstOrNull(station.getMarkets()).getDisplayName() : AppConstants.TuneSources.LocationSourceType.getDefaultValue(),
                station != null && station.getTritonName() != null ? station.getTritonName() : "",
                station != null && station.getStreamType() != null ? station.getStreamType() : "",
                station != null && station.getName() != null ? station.getName() : "",
                station != null && station.getSlogan() != null ? station.getSlogan() : "",
                station != null && station.getDescription() != null ? station.getDescription() : "",
                station != null && station.getPartner() != null ? station.getPartner() : "",
                station != null && station.getMarkets() != null && CollectionsKt.firstOrNull(station.getMarkets()) != null && CollectionsKt.firstOrNull(station.getMarkets()).getTimezone() != null
                        ? CollectionsKt.firstOrNull(station.getMarkets()).getTimezone() : AppConstants.TuneSources.LocationSourceType.getDefaultValue(),
                station != null ? station.getPartnerId() : null,
                System.currentTimeMillis(),
                station != null && station.getTritonId() != null ? Long.valueOf(station.getTritonId().intValue()) : null,
                station != null ? station.getNapsterId() : null,
                station != null ? Boolean.valueOf(com.brirevio.util.extensions.ExtensionsKt.isInteractive(station)) : null,
                station != null && station.getInteractiveStreamDrift() != null ? Long.valueOf(station.getInteractiveStreamDrift().intValue()) : null,
                station != null ? station.getInteractiveStreamUrl() : null,
                station != null ? station.getPartnerName() : null,
                (station == null || station.getStreamType() == null) ? "" : station.getStreamType());
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getGenre() {
        return this.genre;
    }

    public final String getHeroImage() {
        return this.heroImage;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * Folds the fields in constructor order as result = result * 31 + fieldHash, with null
     * contributing 0 and int overflow wrapping silently. For example, id 2 starts the accumulator
     * at 62 before category's hash is added. It uses the same fields as equals, so equal entities
     * always hash equally.
     */
    public int hashCode() {
        int i = this.id * 31;
        String category = this.category;
        int i2 = 0;
        int hashCode = (i + (category != null ? category.hashCode() : 0)) * 31;
        String heroImage = this.heroImage;
        // status and timestamp are primitive longs, so they go through Long.hashCode, which mixes
        // the high and low 32 bits rather than dropping the high half.
        int hashCode2 = (((hashCode + (heroImage != null ? heroImage.hashCode() : 0)) * 31) + Long.hashCode(this.status)) * 31;
        String imageUrl = this.imageUrl;
        int hashCode3 = (hashCode2 + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        String largeImageUrl = this.largeImageUrl;
        int hashCode4 = (hashCode3 + (largeImageUrl != null ? largeImageUrl.hashCode() : 0)) * 31;
        String genre = this.genre;
        int hashCode5 = (hashCode4 + (genre != null ? genre.hashCode() : 0)) * 31;
        String market = this.market;
        int hashCode6 = (hashCode5 + (market != null ? market.hashCode() : 0)) * 31;
        String mount = this.mount;
        int hashCode7 = (hashCode6 + (mount != null ? mount.hashCode() : 0)) * 31;
        String mountType = this.mountType;
        int hashCode8 = (hashCode7 + (mountType != null ? mountType.hashCode() : 0)) * 31;
        String name = this.name;
        int hashCode9 = (hashCode8 + (name != null ? name.hashCode() : 0)) * 31;
        String slogan = this.slogan;
        int hashCode10 = (hashCode9 + (slogan != null ? slogan.hashCode() : 0)) * 31;
        String description = this.description;
        int hashCode11 = (hashCode10 + (description != null ? description.hashCode() : 0)) * 31;
        String partner = this.partner;
        int hashCode12 = (hashCode11 + (partner != null ? partner.hashCode() : 0)) * 31;
        String timezone = this.timezone;
        int hashCode13 = (hashCode12 + (timezone != null ? timezone.hashCode() : 0)) * 31;
        Integer tagStationId = this.tagStationId;
        int hashCode14 = (((hashCode13 + (tagStationId != null ? tagStationId.hashCode() : 0)) * 31) + Long.hashCode(this.timestamp)) * 31;
        Long streamProviderId = this.streamProviderId;
        int hashCode15 = (hashCode14 + (streamProviderId != null ? streamProviderId.hashCode() : 0)) * 31;
        String napsterId = this.napsterId;
        int hashCode16 = (hashCode15 + (napsterId != null ? napsterId.hashCode() : 0)) * 31;
        Boolean interactive = this.interactive;
        int hashCode17 = (hashCode16 + (interactive != null ? interactive.hashCode() : 0)) * 31;
        Long interactiveStreamDrift = this.interactiveStreamDrift;
        int hashCode18 = (hashCode17 + (interactiveStreamDrift != null ? interactiveStreamDrift.hashCode() : 0)) * 31;
        String interactiveStreamUrl = this.interactiveStreamUrl;
        int hashCode19 = (hashCode18 + (interactiveStreamUrl != null ? interactiveStreamUrl.hashCode() : 0)) * 31;
        String partnerIdName = this.partnerIdName;
        int hashCode20 = (hashCode19 + (partnerIdName != null ? partnerIdName.hashCode() : 0)) * 31;
        String streamType = this.streamType;
        // The last field is added without a trailing multiply, so the result is hashCode20 plus
        // streamType's hash, or plus 0 when it is null.
        if (streamType != null) {
            i2 = streamType.hashCode();
        }
        return hashCode20 + i2;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final Boolean getInteractive() {
        return this.interactive;
    }

    public final Long getInteractiveStreamDrift() {
        return this.interactiveStreamDrift;
    }

    public final String getLargeImageUrl() {
        return this.largeImageUrl;
    }

    public final String getMarket() {
        return this.market;
    }

    public final String getMount() {
        return this.mount;
    }

    public final String getMountType() {
        return this.mountType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNapsterId() {
        return this.napsterId;
    }

    public final String getPartner() {
        return this.partner;
    }

    public final String getPartnerIdName() {
        return this.partnerIdName;
    }

    public final String getSlogan() {
        return this.slogan;
    }

    public final long getStatus() {
        return this.status;
    }

    public final Long getStreamProviderId() {
        return this.streamProviderId;
    }

    public final String getStreamType() {
        return this.streamType;
    }

    public final Integer getTagStationId() {
        return this.tagStationId;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getTimezone() {
        return this.timezone;
    }

    /**
     * Exact, case-sensitive match on "digital-station"; a null or empty streamType returns false.
     */
    public final boolean isDigitalStation() {
        return Intrinsics.areEqual(this.streamType, "digital-station");
    }

    public final String getInteractiveStreamUrl() {
        return this.interactiveStreamUrl;
    }

    /**
     * Lists all fields in constructor order under the label RoomStationEntity rather than the
     * class name.
     */
    public String toString() {
        return "RoomStationEntity(id=" + this.id + ", category=" + this.category + ", heroImage=" + this.heroImage + ", status=" + this.status + ", imageUrl=" + this.imageUrl + ", largeImageUrl=" + this.largeImageUrl + ", genre=" + this.genre + ", market=" + this.market + ", mount=" + this.mount + ", mountType=" + this.mountType + ", name=" + this.name + ", slogan=" + this.slogan + ", description=" + this.description + ", partner=" + this.partner + ", timezone=" + this.timezone + ", tagStationId=" + this.tagStationId + ", timestamp=" + this.timestamp + ", streamProviderId=" + this.streamProviderId + ", napsterId=" + this.napsterId + ", interactive=" + this.interactive + ", interactiveStreamDrift=" + this.interactiveStreamDrift + ", interactiveStreamUrl=" + this.interactiveStreamUrl + ", partnerIdName=" + this.partnerIdName + ", streamType=" + this.streamType + ")";
    }

    /**
     * The same reference returns true at once. Otherwise obj must be a StationEntity whose
     * twenty-four fields all match, with Intrinsics.areEqual treating two nulls as equal and
     * primitives compared with ==. A null obj fails the instanceof test and returns false.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StationEntity) {
                StationEntity stationEntity = (StationEntity) obj;
                if (this.id == stationEntity.id && Intrinsics.areEqual(this.category, stationEntity.category) && Intrinsics.areEqual(this.heroImage, stationEntity.heroImage) && this.status == stationEntity.status && Intrinsics.areEqual(this.imageUrl, stationEntity.imageUrl) && Intrinsics.areEqual(this.largeImageUrl, stationEntity.largeImageUrl) && Intrinsics.areEqual(this.genre, stationEntity.genre) && Intrinsics.areEqual(this.market, stationEntity.market) && Intrinsics.areEqual(this.mount, stationEntity.mount) && Intrinsics.areEqual(this.mountType, stationEntity.mountType) && Intrinsics.areEqual(this.name, stationEntity.name) && Intrinsics.areEqual(this.slogan, stationEntity.slogan) && Intrinsics.areEqual(this.description, stationEntity.description) && Intrinsics.areEqual(this.partner, stationEntity.partner) && Intrinsics.areEqual(this.timezone, stationEntity.timezone) && Intrinsics.areEqual(this.tagStationId, stationEntity.tagStationId) && this.timestamp == stationEntity.timestamp && Intrinsics.areEqual(this.streamProviderId, stationEntity.streamProviderId) && Intrinsics.areEqual(this.napsterId, stationEntity.napsterId) && Intrinsics.areEqual(this.interactive, stationEntity.interactive) && Intrinsics.areEqual(this.interactiveStreamDrift, stationEntity.interactiveStreamDrift) && Intrinsics.areEqual(this.interactiveStreamUrl, stationEntity.interactiveStreamUrl) && Intrinsics.areEqual(this.partnerIdName, stationEntity.partnerIdName) && Intrinsics.areEqual(this.streamType, stationEntity.streamType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
