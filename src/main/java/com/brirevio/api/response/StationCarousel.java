/*
 * Immutable value holding a station id, its song history entries, a title and an image URL, which
 * Gson fills from the keys "id", "song_history", "title" and "image_url". It is not Parcelable.
 * equals, hashCode and toString treat all four fields as its value.
 */
package com.brirevio.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StationCarousel {
    /**
     * The JSON key "id" lands in stationId.
     */
    @SerializedName("id")
    private final Integer stationId;
    @SerializedName("song_history")
    private final List<StationsPayload.SongHistoryEntry> songHistory;
    @SerializedName("title")
    private final String title;
    @SerializedName("image_url")
    private final String imageUrl;

    /**
     * The list is stored as passed, with no copy, so later changes to it by the caller show
     * through getSongHistory and alter equals and hashCode.
     */
    public StationCarousel(final Integer stationId, final List<StationsPayload.SongHistoryEntry> list, final String title,
                           final String imageUrl) {
        this.stationId = stationId;
        songHistory = list;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final List<StationsPayload.SongHistoryEntry> getSongHistory() {
        return songHistory;
    }

    public final Integer getStationId() {
        return stationId;
    }

    public final String getTitle() {
        return title;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (other instanceof StationCarousel) {
            StationCarousel stationCarousel = (StationCarousel) other;
            // songHistory equality follows List.equals, which compares entries in order, so the
            // same entries in a different order are not equal.
            return Intrinsics.areEqual(stationId, stationCarousel.stationId) &&
              Intrinsics.areEqual(songHistory, stationCarousel.songHistory) &&
              Intrinsics.areEqual(title, stationCarousel.title) &&
              Intrinsics.areEqual(imageUrl, stationCarousel.imageUrl);
        }
        return false;
    }

    /**
     * Example: stationId 2 with the other fields null gives 2 multiplied by 31 three times, which
     * is 59582.
     */
    public int hashCode() {
        final Integer stationId = this.stationId;
        int result = (stationId != null ? stationId.hashCode() : 0) * 31;
        final List<StationsPayload.SongHistoryEntry> songHistory = this.songHistory;
        result = (result + (songHistory != null ? songHistory.hashCode() : 0)) * 31;
        final String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        final String imageUrl = this.imageUrl;
        return result + (imageUrl != null ? imageUrl.hashCode() : 0);
    }

    /**
     * The text is labelled StationCarouselDomainObject, not StationCarousel.
     */
    public String toString() {
        return "StationCarouselDomainObject(stationId=" + this.stationId + ", songHistory=" + this.songHistory + ", title=" + this.title + ", imageUrl=" + this.imageUrl + ")";
    }
}
