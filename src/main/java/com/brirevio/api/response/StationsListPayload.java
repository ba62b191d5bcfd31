/*
 * Holds a list of stations and an optional list of utterances, which Gson can fill and Android can
 * pass as a Parcelable. The parcel layout is a station count followed by each station, then a flag
 * for utterances: 0 for null, or else 1, a count and each utterance. writeToParcel and
 * StationsListPayloadCreator must stay in step. Each element's own writeToParcel and CREATOR
 * define the data written between these counts.
 */
package com.brirevio.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StationsListPayload implements Parcelable {
    /**
     * stations must be non-null whenever the object is parcelled, because its size is written
     * without a null flag; utterances may be null.
     */
    @SerializedName("stations")
    private final List<StationsPayload.Station> stations;
    @SerializedName("utterances")
    private final List<StationsPayload.Utterance> utterances;
    public static final Creator<StationsListPayload> CREATOR = new StationsListPayloadCreator();

    public StationsListPayload(final List<StationsPayload.Station> stations, final List<StationsPayload.Utterance> utterances) {
        this.stations = stations;
        this.utterances = utterances;
    }


    public final List<StationsPayload.Station> getStations() {
        return stations;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Both lists compare null-safely with List.equals, element by element in order.
     */
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (other instanceof StationsListPayload) {
            StationsListPayload stationsListPayload = (StationsListPayload) other;
            return Intrinsics.areEqual(stations, stationsListPayload.stations) &&
              Intrinsics.areEqual(utterances, stationsListPayload.utterances);
        }
        return false;
    }

    /**
     * Example: two null lists give 0. An empty stations list hashes as 1 under the List contract,
     * so with utterances null the result is 31.
     */
    public int hashCode() {
        final List<StationsPayload.Station> stations = this.stations;
        int result = (stations != null ? stations.hashCode() : 0) * 31;
        final List<StationsPayload.Utterance> utterances = this.utterances;
        return result + (utterances != null ? utterances.hashCode() : 0);
    }

    public String toString() {
        return "StationsListPayload(stations=" + this.stations + ", utterances=" + this.utterances + ")";
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        final List<StationsPayload.Station> stationList = stations;
        parcel.writeInt(stationList.size());
        for (StationsPayload.Station station : stationList) {
            station.writeToParcel(parcel, 0);
        }
        final List<StationsPayload.Utterance> utteranceList = utterances;
        // A null list writes just 0, while an empty list writes 1 then 0, so null and empty stay
        // distinct after unparcelling.
        if (utteranceList != null) {
            parcel.writeInt(1);
            parcel.writeInt(utteranceList.size());
            for (StationsPayload.Utterance utterance : utteranceList) {
                utterance.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
    }


    // For deserialization
    public static final class StationsListPayloadCreator implements Parcelable.Creator<StationsListPayload> {
        public final StationsListPayload createFromParcel(final Parcel in) {
            // The count bounds the loop; a count of 0 yields an empty stations list, never null.
            int i = in.readInt();
            List<StationsPayload.Station> stations = new ArrayList<>(i);
            while (i != 0) {
                stations.add(StationsPayload.Station.CREATOR.createFromParcel(in));
                i--;
            }

            // Stays null when the flag read next is 0, which restores a null utterances list.
            List<StationsPayload.Utterance> utterances = null;

            if (0 != in.readInt()) {
                int j = in.readInt();
                utterances = new ArrayList<>(j);
                while (j != 0) {
                    utterances.add(StationsPayload.Utterance.CREATOR.createFromParcel(in));
                    j--;
                }

            }

            return new StationsListPayload(stations, utterances);
        }

        public final StationsListPayload[] newArray(final int size) {
            return new StationsListPayload[size];
        }
    }
}
