/*
 * Immutable pair of a numeric id and a partner name that Gson reads from JSON and that is parceled
 * for Android, including when nested inside Podcast. writeToParcel and PartnerCreator use the same
 * order, a flagged id and then the name, so a round trip yields an equal Partner.
 */
package com.brirevio.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Partner
        implements Parcelable {

    public static final Parcelable.Creator<Partner> CREATOR = new PartnerCreator();
    @SerializedName("id")
    private final Integer id;
    @SerializedName("partner_name")
    private final String partnerName;

    public Partner(final Integer id, final String partnerName) {
        this.id = id;
        this.partnerName = partnerName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
	@SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Partner)) {
            return false;
        }
        final Partner partner = (Partner) other;
		return Intrinsics.areEqual(id, partner.id) && Intrinsics.areEqual(partnerName, partner.partnerName);
    }

    public final Integer getId() {
        return id;
    }

    public final String getPartnerName() {
        return partnerName;
    }

    @Override
    public int hashCode() {
        // For example, id 2 with a null name hashes to 31 × 2 + 0 = 62.
        return 31 * ( id != null ? id.hashCode() : 0 ) + ( partnerName != null ? partnerName.hashCode() : 0 );
    }

    @Override
    public String toString() {
        return "Partner(id=" + id + ", name=" + partnerName + ")";
    }

    @Override
    public void writeToParcel(final Parcel parcel,
                              final int flags) {
        // The id is written as a 1 flag plus the value, or a lone 0 when null, so the reader knows
        // whether to read an int.
        if (id != null) {
            parcel.writeInt(1);
            parcel.writeInt(id);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(partnerName);
    }

    /**
     * Reading consumes exactly the ints and the string that writeToParcel produced. Podcast relies
     * on this when it reads a nested Partner and then continues with its stations.
     */
    public static final class PartnerCreator
            implements Parcelable.Creator<Partner> {

        @Override
        public final Partner createFromParcel(final Parcel in) {
			final Integer id;
			final String name;
            if (in.readInt() != 0) {
				final int value = in.readInt();
				id = value;
            } else {
                id = null;
            }
			name = in.readString();
			return new Partner(id, name);
        }

        @Override
        public final Partner[] newArray(final int size) {
            return new Partner[size];
        }
    }
}
