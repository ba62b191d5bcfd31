/*
 * Holds one station's ID, name, stream URL, image URL, type and description, and carries it
 * between components as a Parcelable. Instances come from the no-arg defaults, from a Station, or
 * back out of a Parcel through CREATOR. Rebuilding from a Parcel depends on writeToParcel and the
 * Parcel constructor using the same field order.
 */
package com.brirevio.station.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirevio.graphql.Station;
import com.brirevio.util.AppConfig;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StationInfo implements Parcelable {
    /**
     * Parcelable entry point: createFromParcel rebuilds a StationInfo written by writeToParcel,
     * and newArray supplies typed arrays.
     */
    public static final Creator<StationInfo> CREATOR = new Creator<StationInfo>() {
        @Override
        public StationInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new StationInfo(parcel);
        }

        @Override
        public StationInfo[] newArray(int size) {
            return new StationInfo[size];
        }
    };
    private String description;
    private String imageUrl;
    private String stationName;
    private String stationType;
    private String streamUrl;
    private int stationId;

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getStationName() {
        return this.stationName;
    }

    public final String getStationType() {
        return this.stationType;
    }

    public final String getStreamUrl() {
        return this.streamUrl;
    }

    public final int getStationId() {
        return stationId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The order is the int ID, then name, stream URL, image URL, type and description. The
        // Parcel constructor reads in exactly this order, so adding or moving a field means
        // changing both.
        parcel.writeInt(this.stationId);
        parcel.writeString(this.stationName);
        parcel.writeString(this.streamUrl);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.stationType);
        parcel.writeString(this.description);
    }

    /**
     * Baseline values are ID -1 and empty strings, and every other constructor starts from them
     * through this().
     */
    public StationInfo() {
        this.stationId = -1;
        this.stationName = "";
        this.streamUrl = "";
        this.imageUrl = "";
        this.stationType = "";
        this.description = "";
    }

    public StationInfo(int id, int stationid) {
        this();
        this.stationId = id;
    }

    public StationInfo(int id, int defaultValue, int mask, DefaultConstructorMarker marker) {
        // When bit value 2 is set in mask, AppConfig.INSTANCE.getOneValue() replaces defaultValue.
        // For example, mask 2 takes the config value and mask 0 passes defaultValue through.
        this(id, (mask & 2) != 0 ? AppConfig.INSTANCE.getOneValue() : defaultValue);
    }

    public StationInfo(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.stationId = parcel.readInt();
        String name = parcel.readString();
        // A null name, type or description leaves the empty default in place. The stream and image
        // URLs are assigned as read, so they can end up null.
        if (name != null) {
            Intrinsics.checkNotNullExpressionValue(name, "it");
            this.stationName = name;
        }
        this.streamUrl = parcel.readString();
        this.imageUrl = parcel.readString();
        String type = parcel.readString();
        if (type != null) {
            Intrinsics.checkNotNullExpressionValue(type, "it");
            this.stationType = type;
        }
        String descriptionValue = parcel.readString();
        if (descriptionValue != null) {
            Intrinsics.checkNotNullExpressionValue(descriptionValue, "it");
            this.description = descriptionValue;
        }
    }

    public StationInfo(Station station, int stationid) {
        this();
        Intrinsics.checkNotNullParameter(station, "station");
        this.stationId = station.getId();
        this.stationName = station.getName();
        // The stream URL comes from the format entry that CollectionsKt.firstOrNull returns. If that entry
        // or its form is absent, streamUrl becomes null rather than empty.
        Station.FormatEntry formatEntry = CollectionsKt.firstOrNull(station.getFormats().getItems());
        Station.Form form;
        String url;
        if (formatEntry != null && (form = formatEntry.getForm()) != null) {
            url = form.getUrl();
        } else {
            url = null;
        }
        this.streamUrl = url;
        Station.Market market = station.getMarket();
        this.imageUrl = market != null ? market.getImageUrl() : null;
        // The type is stored as the enum constant's name, so renaming a constant changes the
        // stored string.
        this.stationType = station.getType().name();
        this.description = station.getDescription();
        station.getOrg();
    }

    public StationInfo(Station station, int defaultValue, int mask, DefaultConstructorMarker marker) {
        this(station, (mask & 2) != 0 ? AppConfig.INSTANCE.getOneValue() : defaultValue);
    }
}
