/*
 * Immutable clip record that Gson fills from JSON using the keys in the @SerializedName
 * annotations, and that Android can pass between components as a Parcelable. Every field is a
 * String or a boxed value, so each may be null. equals, hashCode and toString cover all nineteen
 * fields. writeToParcel and StationClipCreator.createFromParcel must write and read the fields in
 * one fixed order, with a presence flag before each boxed number or boolean. Adding, removing or
 * reordering a field means changing the constructor, writeToParcel and createFromParcel together.
 */
package com.brirevio.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StationClip implements Parcelable {
    /**
     * Gson matches these JSON keys, not the Java field names, so keyWord is read from "keyword". A
     * key absent from the JSON leaves its field null.
     */
    @SerializedName("id")
    private final Integer id;
    @SerializedName("audio_url")
    private final String audioUrl;
    @SerializedName("description")
    private final String description;
    /**
     * duration is a Double, and explicit, searchable and active are Boolean objects rather than
     * primitives, so each can represent a missing key. The parcel format keeps that null.
     */
    @SerializedName("duration")
    private final Double duration;
    @SerializedName("eguid")
    private final String eguid;
    @SerializedName("omny_clip_id")
    private final String omnyClipId;
    @SerializedName("embed_url")
    private final String embedUrl;
    @SerializedName("explicit")
    private final Boolean explicit;
    @SerializedName("image_url")
    private final String imageUrl;
    @SerializedName("keyword")
    private final String keyWord;
    @SerializedName("program_id")
    private final String programId;
    @SerializedName("publish_state")
    private final String publishState;
    @SerializedName("published_date")
    private final String publishedDate;
    @SerializedName("published_url")
    private final String publishedUrl;
    @SerializedName("site_slug")
    private final String siteSlug;
    @SerializedName("title")
    private final String title;
    @SerializedName("video_url")
    private final String videoUrl;
    @SerializedName("searchable")
    private final Boolean searchable;
    @SerializedName("active")
    private final Boolean active;

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel;
     * it delegates to StationClipCreator.
     */
    public static final Creator<StationClip> CREATOR = new StationClipCreator();

    /**
     * Parameter order is the parcel order: createFromParcel passes its reads positionally, so
     * swapping two String parameters here would silently swap their values after unparcelling.
     * eGuid and publishUrl fill the fields eguid and publishedUrl.
     */
    public StationClip(final Integer id, final String audioUrl, final String description, final Double duration,
                       final String eGuid, final String omnyClipId, final String embedUrl, final Boolean explicit,
                       final String imageUrl, final String keyWord, final String programId, final String publishState,
                       final String publishedDate, final String publishUrl, final String siteSlug, final String title,
                       final String videoUrl, final Boolean searchable, final Boolean active) {
        this.id = id;
        this.audioUrl = audioUrl;
        this.description = description;
        this.duration = duration;
        eguid = eGuid;
        this.omnyClipId = omnyClipId;
        this.embedUrl = embedUrl;
        this.explicit = explicit;
        this.imageUrl = imageUrl;
        this.keyWord = keyWord;
        this.programId = programId;
        this.publishState = publishState;
        this.publishedDate = publishedDate;
        publishedUrl = publishUrl;
        this.siteSlug = siteSlug;
        this.title = title;
        this.videoUrl = videoUrl;
        this.searchable = searchable;
        this.active = active;
    }


    public final String getAudioUrl() {
        return audioUrl;
    }

    public final String getDescription() {
        return description;
    }

    public final Double getDuration() {
        return duration;
    }

    public final Boolean getExplicit() {
        return explicit;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public final Integer getId() {
        return id;
    }

    /**
     * Two clips are equal only when all nineteen fields match. Intrinsics.areEqual is null-safe,
     * so two nulls count as equal and a null never equals a non-null. Boxed values compare through
     * their own equals, so a Double duration of 0.0 differs from -0.0.
     */
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (other instanceof StationClip) {
            StationClip stationClip = (StationClip) other;
            return Intrinsics.areEqual(id, stationClip.id) &&
              Intrinsics.areEqual(audioUrl, stationClip.audioUrl) &&
              Intrinsics.areEqual(description, stationClip.description) &&
              Intrinsics.areEqual(duration, stationClip.duration) &&
              Intrinsics.areEqual(eguid, stationClip.eguid) &&
              Intrinsics.areEqual(omnyClipId, stationClip.omnyClipId) &&
              Intrinsics.areEqual(embedUrl, stationClip.embedUrl) &&
              Intrinsics.areEqual(explicit, stationClip.explicit) &&
              Intrinsics.areEqual(imageUrl, stationClip.imageUrl) &&
              Intrinsics.areEqual(keyWord, stationClip.keyWord) &&
              Intrinsics.areEqual(programId, stationClip.programId) &&
              Intrinsics.areEqual(publishState, stationClip.publishState) &&
              Intrinsics.areEqual(publishedDate, stationClip.publishedDate) &&
              Intrinsics.areEqual(publishedUrl, stationClip.publishedUrl) &&
              Intrinsics.areEqual(siteSlug, stationClip.siteSlug) &&
              Intrinsics.areEqual(title, stationClip.title) &&
              Intrinsics.areEqual(videoUrl, stationClip.videoUrl) &&
              Intrinsics.areEqual(searchable, stationClip.searchable) &&
              Intrinsics.areEqual(active, stationClip.active);
        }
        // Reached for null and for any object that is not a StationClip.
        return false;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getPublishedDate() {
        return publishedDate;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Folds each field into result by adding its hash and multiplying by 31, with null counting as
     * 0, so it agrees with equals. Example: a clip with id 1 and every other field null multiplies
     * 1 by 31 eighteen times, giving 31 to the 18th power wrapped silently to int.
     */
    public int hashCode() {
        final Integer id = this.id;
        int result = (id != null ? id.hashCode() : 0) * 31;
        final String audioUrl = this.audioUrl;
        result = (result + (audioUrl != null ? audioUrl.hashCode() : 0)) * 31;
        final String description = this.description;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        final Double duration = this.duration;
        result = (result + (duration != null ? duration.hashCode() : 0)) * 31;
        final String eGuid = this.eguid;
        result = (result + (eGuid != null ? eGuid.hashCode() : 0)) * 31;
        final String omnyClipId = this.omnyClipId;
        result = (result + (omnyClipId != null ? omnyClipId.hashCode() : 0)) * 31;
        final String embedUrl = this.embedUrl;
        result = (result + (embedUrl != null ? embedUrl.hashCode() : 0)) * 31;
        final Boolean explicit = this.explicit;
        result = (result + (explicit != null ? explicit.hashCode() : 0)) * 31;
        final String imageUrl = this.imageUrl;
        result = (result + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        final String keyWord = this.keyWord;
        result = (result + (keyWord != null ? keyWord.hashCode() : 0)) * 31;
        final String programId = this.programId;
        result = (result + (programId != null ? programId.hashCode() : 0)) * 31;
        final String publishState = this.publishState;
        result = (result + (publishState != null ? publishState.hashCode() : 0)) * 31;
        final String publishedDate = this.publishedDate;
        result = (result + (publishedDate != null ? publishedDate.hashCode() : 0)) * 31;
        final String publishedUrl = this.publishedUrl;
        result = (result + (publishedUrl != null ? publishedUrl.hashCode() : 0)) * 31;
        final String siteSlug = this.siteSlug;
        result = (result + (siteSlug != null ? siteSlug.hashCode() : 0)) * 31;
        final String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        final String videoUrl = this.videoUrl;
        result = (result + (videoUrl != null ? videoUrl.hashCode() : 0)) * 31;
        final Boolean searchable = this.searchable;
        result = (result + (searchable != null ? searchable.hashCode() : 0)) * 31;
        final Boolean active = this.active;
        return result + (active != null ? active.hashCode() : 0);
    }

    /**
     * Prints every field in declaration order, with null fields shown as the text null.
     */
    public String toString() {
        return "StationClip(id=" + this.id + ", audioUrl=" + this.audioUrl + ", description=" + this.description + ", duration=" + this.duration + ", eguid=" + this.eguid + ", omnyClipId=" + this.omnyClipId + ", embedUrl=" + this.embedUrl + ", explicit=" + this.explicit + ", imageUrl=" + this.imageUrl + ", keyWord=" + this.keyWord + ", programId=" + this.programId + ", publishState=" + this.publishState + ", publishedDate=" + this.publishedDate + ", publishedUrl=" + this.publishedUrl + ", siteSlug=" + this.siteSlug + ", title=" + this.title + ", videoUrl=" + this.videoUrl + ", searchable=" + this.searchable + ", active=" + this.active + ")";
    }

    /**
     * Layout, in field order: each boxed Integer, Double or Boolean becomes an int flag, either 1
     * followed by the value or a lone 0 for null. Booleans are then written as int 1 or 0. Strings
     * go straight to writeString, which carries null itself. Example: id 5 writes ints 1 and 5, id
     * null writes just 0, and explicit false writes 1 and 0.
     */
    public void writeToParcel(final Parcel parcel, final int flags) {
        final Integer id = this.id;
        if (id != null) {
            parcel.writeInt(1);
            parcel.writeInt(id);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.audioUrl);
        parcel.writeString(this.description);
        final Double duration = this.duration;
        if (duration != null) {
            parcel.writeInt(1);
            parcel.writeDouble(duration);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.eguid);
        parcel.writeString(this.omnyClipId);
        parcel.writeString(this.embedUrl);
        final Boolean explicit = this.explicit;
        if (explicit != null) {
            parcel.writeInt(1);
            parcel.writeInt(explicit ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.keyWord);
        parcel.writeString(this.programId);
        parcel.writeString(this.publishState);
        parcel.writeString(this.publishedDate);
        parcel.writeString(this.publishedUrl);
        parcel.writeString(this.siteSlug);
        parcel.writeString(this.title);
        parcel.writeString(this.videoUrl);
        final Boolean searchable = this.searchable;
        if (searchable != null) {
            parcel.writeInt(1);
            parcel.writeInt(searchable ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        final Boolean active = this.active;
        if (active != null) {
            parcel.writeInt(1);
            parcel.writeInt(active ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class StationClipCreator implements Parcelable.Creator<StationClip> {
        /**
         * Java evaluates arguments left to right, so the reads run in exactly the order
         * writeToParcel wrote them. Each ternary reads the presence flag first and reads the value
         * only when the flag is non-zero; for booleans the second int becomes true when non-zero.
         * Any mismatch with writeToParcel in count or order shifts every later read.
         */
        public final StationClip createFromParcel(final Parcel in) {
            return new StationClip(in.readInt() != 0 ? in.readInt() : null, in.readString(), in.readString(),
              in.readInt() != 0 ? in.readDouble() : null, in.readString(), in.readString(), in.readString(),
              in.readInt() != 0 ? in.readInt() != 0 : null, in.readString(), in.readString(), in.readString(),
              in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
              in.readInt() != 0 ? in.readInt() != 0 : null, in.readInt() != 0 ? in.readInt() != 0 : null);
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        public final StationClip[] newArray(final int size) {
            return new StationClip[size];
        }
    }
}
