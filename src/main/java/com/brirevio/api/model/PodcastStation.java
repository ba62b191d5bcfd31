/*
 * A station a podcast belongs to, as nested in the podcasts API's answers; Podcast parcels its
 * list of them through writeToParcel and CREATOR.
 */
package com.brirevio.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class PodcastStation implements Parcelable {

    public static final Parcelable.Creator<PodcastStation> CREATOR = new Parcelable.Creator<PodcastStation>() {
        @Override
        public PodcastStation createFromParcel(Parcel in) {
            // Reads in writeToParcel's order: the id as a tagged value so a null survives, then
            // the name and provider name, then the two typed lists.
            Integer id = (Integer) in.readValue(Integer.class.getClassLoader());
            String name = in.readString();
            String streamProviderName = in.readString();
            // createTypedArrayList returns null when writeTypedList was given null, so a station
            // parcelled without markets or genres comes back with null rather than an empty list.
            List<Market> markets = in.createTypedArrayList(Market.CREATOR);
            List<Genre> genres = in.createTypedArrayList(Genre.CREATOR);
            return new PodcastStation(id, name, streamProviderName, markets, genres);
        }

        @Override
        public PodcastStation[] newArray(int size) {
            return new PodcastStation[size];
        }
    };

    @SerializedName("id")
    private final Integer stationId;
    @SerializedName("name")
    private final String name;
    @SerializedName("stream_provider_name")
    private final String streamProviderName;
    @SerializedName("markets")
    private final List<Market> markets;
    @SerializedName("genres")
    private final List<Genre> genres;

    /**
     * The lists are stored as given, without a copy, so getMarkets and getGenres return the same
     * list objects the caller passed in.
     */
    public PodcastStation(Integer stationId, String name, String streamProviderName, List<Market> markets, List<Genre> genres) {
        this.stationId = stationId;
        this.name = name;
        this.streamProviderName = streamProviderName;
        this.markets = markets;
        this.genres = genres;
    }

    public Integer getStationId() {
        return stationId;
    }

    public String getName() {
        return name;
    }

    public String getStreamProviderName() {
        return streamProviderName;
    }

    public List<Market> getMarkets() {
        return markets;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    @Override
    public int describeContents() {
        // Nothing written here carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(stationId);
        parcel.writeString(name);
        parcel.writeString(streamProviderName);
        // A null list is passed through as null, which the reader turns back into null. Otherwise
        // a copy of the list is written, and each Market and Genre is parcelled through its own
        // writeToParcel.
        parcel.writeTypedList(markets == null ? null : new ArrayList<>(markets));
        parcel.writeTypedList(genres == null ? null : new ArrayList<>(genres));
    }
}
