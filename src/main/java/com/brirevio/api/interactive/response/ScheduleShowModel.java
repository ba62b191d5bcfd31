/*
 * Holds one show as Gson reads it from JSON through the SerializedName keys, and passes it between
 * Android components as a Parcelable. The Parcel constructor, reached through CREATOR, reads the
 * fields in exactly the order writeToParcel writes them: id, image, name, replayable flag, site
 * URL.
 */
package com.brirevio.api.interactive.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleShowModel implements Parcelable {

    public static final Companion Companion = new Companion(null);

    @SerializedName("id")
    private long id;
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("replayable")
    private Boolean isReplayable;
    @SerializedName("site_url")
    private String siteUrl;

    /**
     * Any change to the read order here must be mirrored in writeToParcel, or the later fields
     * read the wrong values.
     */
    public ScheduleShowModel(Parcel parcel) {
        id = parcel.readLong();
        imageUrl = parcel.readString();
        name = parcel.readString();
        // The flag travels as an int, so a null isReplayable is written as 0 and comes back as
        // false, not null.
        isReplayable = parcel.readInt() == 1;
        siteUrl = parcel.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances, and arrays of them
     * through newArray, from a Parcel.
     */
    public static final Creator<ScheduleShowModel> CREATOR = new Creator<ScheduleShowModel>() {
        @Override
        public ScheduleShowModel createFromParcel(Parcel parcel) {
            return new ScheduleShowModel(parcel);
        }

        @Override
        public ScheduleShowModel[] newArray(int size) {
            return new ScheduleShowModel[size];
        }
    };

    public final long getId() {
        return id;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getName() {
        return name;
    }

    public final String getSiteUrl() {
        return siteUrl;
    }

    public final Boolean isReplayable() {
        return isReplayable;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setReplayable(Boolean replayable) {
        isReplayable = replayable;
    }

    public final void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(imageUrl);
        parcel.writeString(name);
        // Intrinsics.areEqual treats null as not equal to TRUE, so only a TRUE value writes 1.
        parcel.writeInt(Intrinsics.areEqual(isReplayable, Boolean.TRUE) ? 1 : 0);
        parcel.writeString(siteUrl);
    }

    @SuppressWarnings("KotlinConstantConditions")
    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static void getCREATOR$annotations() {}
    }
}
