/*
 * Immutable playlist reference made of a numeric id, a title and an omnyPlaylistId string, which
 * Gson can fill and Android can pass as a Parcelable. The id is a primitive int, so it can never
 * be null and needs no presence flag in the parcel. The two strings travel through writeString and
 * readString, which carry null.
 */
package com.brirevio.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistId implements Parcelable {
    @SerializedName("id")
    private final int id;
    @SerializedName("title")
    private final String title;
    @SerializedName("omny_playlist_id")
    private final String omnyPlaylistId;

    public static final Creator<PlaylistId> CREATOR = new PlaylistIdCreator();

    // Defaults used when no values are given
    public PlaylistId() {
        // Gson calls a no-argument constructor when one exists, so keys missing from the JSON keep
        // these values: id -1 and empty strings, rather than 0 and null.
        this(-1, "", "");
    }

    public PlaylistId(final int id, final String title, final String omnyPlaylistId) {
        this.id = id;
        this.title = title;
        this.omnyPlaylistId = omnyPlaylistId;
    }

    public final String getTitle() {
        return title;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * id is compared with ==, and the strings are compared null-safely through
     * Intrinsics.areEqual.
     */
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (other instanceof PlaylistId) {
            PlaylistId playlistId = (PlaylistId) other;
            return id == playlistId.id &&
              Intrinsics.areEqual(title, playlistId.title) &&
              Intrinsics.areEqual(omnyPlaylistId, playlistId.omnyPlaylistId);
        }
        return false;
    }

    /**
     * Integer.hashCode(id) is id itself. Example: id 3 with both strings null gives 3 times 31 =
     * 93, then 93 times 31 = 2883.
     */
    public int hashCode() {
        int result = Integer.hashCode(id) * 31;
        final String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        final String omnyPlaylistId = this.omnyPlaylistId;
        return result + (omnyPlaylistId != null ? omnyPlaylistId.hashCode() : 0);
    }

    public String toString() {
        return "PlaylistId(id=" + id + ", title=" + title + ", omnyPlaylistId=" + omnyPlaylistId + ")";
    }

    /**
     * Writes id, title and omnyPlaylistId in that order; PlaylistIdCreator must read them in the
     * same order.
     */
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeInt(id);
        parcel.writeString(title);
        parcel.writeString(omnyPlaylistId);
    }

    public static final class PlaylistIdCreator implements Parcelable.Creator<PlaylistId> {
        public final PlaylistId createFromParcel(final Parcel in) {
            return new PlaylistId(in.readInt(), in.readString(), in.readString());
        }

        public final PlaylistId[] newArray(final int size) {
            return new PlaylistId[size];
        }
    }
}
