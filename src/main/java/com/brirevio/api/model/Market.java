/*
 * Immutable market record holding location, state and timezone details. Gson fills it from JSON
 * using the SerializedName keys, and it is sent across Android components as a Parcelable.
 * writeToParcel writes the eleven fields in a fixed order, flagging each nullable number or
 * boolean, and MarketCreator reads them back in the same order. equals and hashCode compare all
 * fields by value, so parceling and then unparceling yields an equal Market.
 */
package com.brirevio.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Market
        implements Parcelable {

    /**
     * Android uses this static CREATOR to rebuild a Market from a Parcel, so it must stay public
     * and keep exactly this name.
     */
    public static final Parcelable.Creator<Market> CREATOR = new MarketCreator();
    @SerializedName("id")
    private final Integer id;
    @SerializedName("name")
    private final String name;
    @SerializedName("display_name")
    private final String displayName;
    /**
     * Latitude and longitude are separate nullable Doubles, so either one can be present without
     * the other.
     */
    @SerializedName("latitude")
    private final Double latitude;
    @SerializedName("longitude")
    private final Double longitude;
    @SerializedName("slug")
    private final String slug;
    @SerializedName("state")
    private final String state;
    @SerializedName("state_full")
    private final String stateFull;
    @SerializedName("timezone")
    private final String timezone;
    /**
     * This is a boxed Boolean, so it has three states (true, false or null), and parceling keeps
     * all three.
     */
    @SerializedName("hidden")
    private final Boolean hidden;
    @SerializedName("station_count")
    private final Integer stationCount;

    /**
     * Stores every argument unchanged and checks none of them, so any field may be null.
     */
    public Market(final Integer id, final String name, final String displayName, final Double latitude, final Double longitude, final String slug,
            final String state, final String stateFull, final String timezone, final Boolean hidden, final Integer stationCount) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.slug = slug;
        this.state = state;
        this.stateFull = stateFull;
        this.timezone = timezone;
        this.hidden = hidden;
        this.stationCount = stationCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Market)) {
            return false;
        }
        final Market market = (Market) other;
        // latitude and longitude compare through Double.equals, so 0.0 and -0.0 differ and NaN
        // equals NaN.
        return Intrinsics.areEqual(id, market.id)
                && Intrinsics.areEqual(name, market.name)
                && Intrinsics.areEqual(displayName, market.displayName)
                && Intrinsics.areEqual(latitude, market.latitude)
                && Intrinsics.areEqual(longitude, market.longitude)
                && Intrinsics.areEqual(slug, market.slug)
                && Intrinsics.areEqual(state, market.state)
                && Intrinsics.areEqual(stateFull, market.stateFull)
                && Intrinsics.areEqual(timezone, market.timezone)
                && Intrinsics.areEqual(hidden, market.hidden)
                && Intrinsics.areEqual(stationCount, market.stationCount);
    }

    public final Integer getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getDisplayName() {
		return displayName;
	}

    @Override
    public int hashCode() {
		// Ten rounds of multiply-by-31 fold all eleven fields, with null counting as 0. If only
		// stationCount is set, to 4, the result is 4, because the last field is added without
		// being multiplied.
		return 31 * ( 31 * ( 31 * ( 31 * ( 31 * ( 31 * ( 31 * ( 31 * ( 31 * ( 31 * ( id != null ? id.hashCode() : 0 ) + ( name != null ? name.hashCode() : 0 ) )
				+ ( displayName != null ? displayName.hashCode() : 0 ) ) + ( latitude != null ? latitude.hashCode() : 0 ) ) + ( longitude != null ? longitude
				.hashCode() : 0 ) ) + ( slug != null ? slug.hashCode() : 0 ) ) + ( state != null ? state.hashCode() : 0 ) ) + ( stateFull != null ? stateFull
						.hashCode() : 0 ) ) + ( timezone != null ? timezone.hashCode() : 0 ) ) + ( hidden != null ? hidden.hashCode() : 0 ) ) + ( stationCount != null ? stationCount
								.hashCode() : 0 );
    }

    @Override
    public String toString() {
		return "Market(id=" + id + ", name=" + name + ", displayName=" + displayName + ", latitude=" + latitude + ", longitude=" + longitude + ", slug="
				+ slug + ", state=" + state + ", stateFull=" + stateFull + ", timezone=" + timezone + ", hidden=" + hidden + ", stationCount=" + stationCount
				+ ")";
    }

    @Override
	@SuppressWarnings("ConstantConditions")
    public void writeToParcel(final Parcel parcel,
                              final int flags) {
		// Each nullable Integer, Double or Boolean is preceded by a 1 or 0 flag, and the value
		// follows only when the flag is 1.
		if ( id != null ) {
			parcel.writeInt(1);
			parcel.writeInt(id);
		} else {
			parcel.writeInt(0);
		}
        parcel.writeString(name);
		parcel.writeString(displayName);
        if (latitude != null) {
            parcel.writeInt(1);
            parcel.writeDouble(latitude);
        } else {
            parcel.writeInt(0);
        }
        if (longitude != null) {
            parcel.writeInt(1);
            parcel.writeDouble(longitude);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(slug);
		parcel.writeString(state);
		parcel.writeString(stateFull);
		parcel.writeString(timezone);
        // hidden true is written as 1,1, false as 1,0, and null as a lone 0.
        if (hidden != null) {
            parcel.writeInt(1);
            parcel.writeInt(hidden ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        if (stationCount != null) {
            parcel.writeInt(1);
            parcel.writeInt(stationCount);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Mirrors writeToParcel field by field. A new field must be added at the same position in both
     * methods, or every later read is misaligned.
     */
    public static final class MarketCreator
            implements Parcelable.Creator<Market> {

        @Override
        public final Market createFromParcel(final Parcel in) {
			final Market market;
			final Integer id;
			final String name;
			final String displayName;
			final Double latitude;
			final Double longitude;
			final String slug;
			final String state;
			final String stateFull;
			final String timezone;
			final Boolean hidden;
			final Integer stationCount;
            if (in.readInt() != 0) {
				final int value = in.readInt();
				id = value;
            } else {
				id = null;
            }
			name = in.readString();
			displayName = in.readString();
            if (in.readInt() != 0) {
				// readDouble returns a primitive that is boxed into Double for the non-null case.
				latitude = in.readDouble();
            } else {
				latitude = null;
            }
            if (in.readInt() != 0) {
				longitude = in.readDouble();
            } else {
				longitude = null;
            }
			slug = in.readString();
			state = in.readString();
			stateFull = in.readString();
			timezone = in.readString();
            if (in.readInt() != 0) {
				// Any nonzero stored int reads back as true, which matches the 1 written for true.
				hidden = 0 != in.readInt();
            } else {
				hidden = null;
            }
            if (in.readInt() != 0) {
				final int value = in.readInt();
				stationCount = value;
            } else {
				stationCount = null;
            }

			// The constructor stores the values as given, so a Market read here equals the one
			// that was written.
			market = new Market(id, name, displayName, latitude, longitude, slug, state, stateFull, timezone, hidden, stationCount);
            return market;
        }

        @Override
        public final Market[] newArray(final int size) {
            return new Market[size];
        }
    }
}
