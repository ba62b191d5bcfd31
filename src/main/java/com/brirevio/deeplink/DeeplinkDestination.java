/*
 * Carries one deeplink target: a numeric id, an id string, a type that selects the route, and the
 * link's source. It also holds an optional rover screen id and start time, plus flags for
 * auto-favorite handling, whether playback should start and whether this is a first session. It is
 * Parcelable, so it can be passed between Android components: writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order through small reader
 * helpers. Equality and hashing cover every field. Only willPlay and firstSession can change after
 * construction, each through its setter.
 */
package com.brirevio.deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

public final class DeeplinkDestination implements Parcelable {

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Android uses CREATOR to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor, and newArray allocates a typed array of the requested size.
     */
    public static final Parcelable.Creator<DeeplinkDestination> CREATOR = new Parcelable.Creator<DeeplinkDestination>() {
        @Override
        public DeeplinkDestination createFromParcel(@NotNull Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new DeeplinkDestination(source);
        }

        @Override
        public DeeplinkDestination[] newArray(int size) {
            return new DeeplinkDestination[size];
        }
    };
    private final int destinationId;

    @NotNull
    private final String idString;
    /**
     * This field is mutable and part of equals and hashCode, so changing it changes the hash; it
     * should not change while the object is a key in a hash-based set or map.
     */
    private boolean willPlay;
    private final boolean shouldHandleAutoFavorite;

    @NotNull
    private final String source;

    @NotNull
    private final String type;

    @Nullable
    private final String roverScreenId;

    @Nullable
    private final Date startTime;
    private boolean firstSession;

    /**
     * The three strings must be non-null or checkNotNullParameter throws; the rover screen id and
     * start time may be null.
     */
    public DeeplinkDestination(int destinationId, @NotNull String idString, @NotNull String type, @NotNull String source, boolean shouldHandleAutoFavorite, @Nullable String roverScreenId, @Nullable Date startTime, boolean willPlay, boolean firstSession) {
        Intrinsics.checkNotNullParameter(idString, "idString");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(source, "source");
        this.destinationId = destinationId;
        this.idString = idString;
        this.type = type;
        this.source = source;
        this.shouldHandleAutoFavorite = shouldHandleAutoFavorite;
        this.roverScreenId = roverScreenId;
        this.startTime = startTime;
        this.willPlay = willPlay;
        this.firstSession = firstSession;
    }

    public final boolean isFirstSession() {
        return this.firstSession;
    }

    public final void setFirstSession(boolean firstSession) {
        this.firstSession = firstSession;
    }

    public final int getDestinationId() {
        return this.destinationId;
    }

    @NotNull
    public final String getIdString() {
        return this.idString;
    }

    @Nullable
    public final String getRoverScreenId() {
        return this.roverScreenId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Bits 16 to 256 of the mask select the default value of the matching optional argument
    public DeeplinkDestination(int destinationId, String idString, String type, String source, boolean shouldHandleAutoFavorite, String roverScreenId, Date startTime, boolean willPlay, boolean firstSession, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: with mask 144 (16 + 128), shouldHandleAutoFavorite becomes false and willPlay
        // becomes true whatever was passed, while the rover screen id, start time and firstSession
        // arguments are used as given. The id, idString, type and source are always taken as
        // passed.
        this(destinationId, idString, type, source, (defaultsMask & 16) != 0 ? false : shouldHandleAutoFavorite, (defaultsMask & 32) != 0 ? null : roverScreenId, (defaultsMask & 64) != 0 ? null : startTime, (defaultsMask & 128) != 0 ? true : willPlay, (defaultsMask & 256) != 0 ? false : firstSession);
    }

    public final boolean getShouldHandleAutoFavorite() {
        return this.shouldHandleAutoFavorite;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference short-circuits to true; otherwise the other object must be a
        // DeeplinkDestination with all nine fields equal, comparing strings and the date with
        // null-aware equality.
        if (this != other) {
            return (other instanceof DeeplinkDestination) && this.destinationId == ((DeeplinkDestination) other).destinationId && Intrinsics.areEqual(this.idString, ((DeeplinkDestination) other).idString) && Intrinsics.areEqual(this.type, ((DeeplinkDestination) other).type) && Intrinsics.areEqual(this.source, ((DeeplinkDestination) other).source) && this.shouldHandleAutoFavorite == ((DeeplinkDestination) other).shouldHandleAutoFavorite && Intrinsics.areEqual(this.roverScreenId, ((DeeplinkDestination) other).roverScreenId) && Intrinsics.areEqual(this.startTime, ((DeeplinkDestination) other).startTime) && this.willPlay == ((DeeplinkDestination) other).willPlay && this.firstSession == ((DeeplinkDestination) other).firstSession;
        }
        return true;
    }

    @NotNull
    public final String getSource() {
        return this.source;
    }

    @Nullable
    public final Date getStartTime() {
        return this.startTime;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals using a multiplier of 31. Booleans count as
        // 1 or 0 and null references as 0, so equal objects always hash alike.
        int destinationIdHash = Integer.hashCode(this.destinationId) * 31;
        String idString = this.idString;
        int idStringHash = (destinationIdHash + (idString != null ? idString.hashCode() : 0)) * 31;
        String type = this.type;
        int typeHash = (idStringHash + (type != null ? type.hashCode() : 0)) * 31;
        String source = this.source;
        int sourceHash = (typeHash + (source != null ? source.hashCode() : 0)) * 31;
        int autoFavorite = this.shouldHandleAutoFavorite ? 1 : 0;
        int autoFavoriteHash = (sourceHash + autoFavorite) * 31;
        String roverScreenId = this.roverScreenId;
        int roverScreenIdHash = (autoFavoriteHash + (roverScreenId != null ? roverScreenId.hashCode() : 0)) * 31;
        Date startTime = this.startTime;
        int startTimeHash = (roverScreenIdHash + (startTime != null ? startTime.hashCode() : 0)) * 31;
        int willPlay = this.willPlay ? 1 : 0;
        int willPlayHash = (startTimeHash + willPlay) * 31;
        int firstSession = this.firstSession ? 1 : 0;
        return willPlayHash + firstSession;
    }

    public final boolean getWillPlay() {
        return this.willPlay;
    }

    public final void setWillPlay(boolean willPlay) {
        this.willPlay = willPlay;
    }

    @Override
    @NotNull
    public String toString() {
        return "DeeplinkDestination(id=" + this.destinationId + ", idString=" + this.idString + ", type=" + this.type + ", source=" + this.source + ", shouldHandleAutoFavorite=" + this.shouldHandleAutoFavorite + ", roverScreenId=" + this.roverScreenId + ", startTime=" + this.startTime + ", willPlay=" + this.willPlay + ", firstSession=" + this.firstSession + ")";
    }

    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The field order here is the wire format, and the Parcel constructor must read in exactly
        // this order, so any added field has to go in the same position on both sides.
        dest.writeInt(this.destinationId);
        dest.writeString(this.idString);
        dest.writeString(this.type);
        dest.writeString(this.source);
        // Booleans travel as ints, 1 for true and 0 for false, matching readFlag.
        dest.writeInt(this.shouldHandleAutoFavorite ? 1 : 0);
        dest.writeString(this.roverScreenId);
        Date date = this.startTime;
        // A null start time is written as 0, and readOptionalDate turns 0 back into null, so a
        // Date of exactly 0 milliseconds also comes back as null.
        dest.writeLong(date != null ? date.getTime() : 0L);
        dest.writeInt(this.willPlay ? 1 : 0);
        dest.writeInt(this.firstSession ? 1 : 0);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Arguments are evaluated left to right, so the fields are read in writeToParcel order
    public DeeplinkDestination(Parcel parcel) {
        this(readDestinationId(parcel), readNonNullString(parcel), readNonNullString(parcel), readNonNullString(parcel), readFlag(parcel), readOptionalString(parcel), readOptionalDate(parcel), readFlag(parcel), readFlag(parcel));
    }

    private static final int readDestinationId(Parcel parcel) {
        // This reader runs first, so a null parcel fails its parameter check before any other
        // reader touches it.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return parcel.readInt();
    }

    private static final boolean readFlag(Parcel parcel) {
        // Any int other than 1 reads as false.
        return parcel.readInt() == 1;
    }

    private static final String readNonNullString(Parcel parcel) {
        // A null string from the parcel becomes empty, so the non-null fields stay non-null after
        // reading.
        String value = parcel.readString();
        if (value == null) {
            value = "";
        }
        Intrinsics.checkNotNullExpressionValue(value, "parcel.readString() ?: EMPTY_STRING");
        return value;
    }

    private static final String readOptionalString(Parcel parcel) {
        return parcel.readString();
    }

    private static final Date readOptionalDate(Parcel parcel) {
        long timestamp = parcel.readLong();
        if (timestamp != 0) {
            return new Date(timestamp);
        }
        return null;
    }
}
