/*
 * Immutable genre record that Gson fills from JSON using the SerializedName keys, and that is
 * passed between Android components as a Parcelable. writeToParcel flattens the fields in a fixed
 * order, and GenreCreator reads them back in that same order to rebuild an equal Genre. equals and
 * hashCode cover all seven fields, so two genres compare by value, not by identity.
 */
package com.brirevio.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Genre
        implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name when it unparcels a Genre.
     */
    public static final Parcelable.Creator<Genre> CREATOR = new GenreCreator();
    @SerializedName("id")
    private final Integer id;
    @SerializedName("name")
    private final String name;
    @SerializedName("slug")
    private final String slug;
    @SerializedName("sort_order")
    private final Integer sortOrder;
    @SerializedName("circular_image")
    private final String circularImage;
    @SerializedName("banner_image")
    private final String bannerImage;
    @SerializedName("header_image")
    private final String headerImage;

	public Genre(final Integer id, final String name, final String slug, final Integer sortOrder, final String circularImage, final String bannerImage,
			final String headerImage) {
		this.id = id;
		this.name = name;
		this.slug = slug;
		this.sortOrder = sortOrder;
		this.circularImage = circularImage;
		this.bannerImage = bannerImage;
		this.headerImage = headerImage;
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
        if (!(other instanceof Genre)) {
            return false;
        }
        final Genre genre = (Genre) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so an absent
        // field matches only another absent field.
        return Intrinsics.areEqual(id, genre.id)
                && Intrinsics.areEqual(name, genre.name)
				&& Intrinsics.areEqual(slug, genre.slug)
                && Intrinsics.areEqual(sortOrder, genre.sortOrder)
				&& Intrinsics.areEqual(circularImage, genre.circularImage)
				&& Intrinsics.areEqual(bannerImage, genre.bannerImage)
				&& Intrinsics.areEqual(headerImage, genre.headerImage);
    }

    public final Integer getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public int hashCode() {
		// Folds each field into the running total with multiplier 31 and counts null as 0. For
		// example, id 3 with every other field null gives 3 × 31^6 = 2,662,511,043, which
		// overflows int and wraps negative without error.
		return 31 * ( 31 * ( 31 * ( 31 * ( 31 * ( 31 * ( id != null ? id.hashCode() : 0 ) + ( name != null ? name.hashCode() : 0 ) )
				+ ( slug != null ? slug.hashCode() : 0 ) ) + ( sortOrder != null ? sortOrder.hashCode() : 0 ) ) + ( circularImage != null ? circularImage.hashCode() : 0 ) )
				+ ( bannerImage != null ? bannerImage.hashCode() : 0 ) ) + ( headerImage != null ? headerImage.hashCode() : 0 );
    }

    @Override
    public String toString() {
        return "Genre(id=" + id + ", name=" + name + ", slug=" + slug + ", sortOrder=" + sortOrder + ", circularImage=" + circularImage + ", bannerImage="
				+ bannerImage + ", headerImage=" + headerImage + ")";
    }

    @Override
    public void writeToParcel(final Parcel parcel,
                              final int flags) {
        // A nullable Integer is written as a presence flag because writeInt cannot carry null: id
        // 7 becomes 1,7, and null becomes a lone 0.
        if (id != null) {
            parcel.writeInt(1);
            parcel.writeInt(id);
        } else {
            parcel.writeInt(0);
        }
		// writeString accepts null itself, so strings need no flag.
		parcel.writeString(name);
		parcel.writeString(slug);
        if (sortOrder != null) {
            parcel.writeInt(1);
            parcel.writeInt(sortOrder);
        } else {
            parcel.writeInt(0);
        }
		parcel.writeString(circularImage);
		parcel.writeString(bannerImage);
		parcel.writeString(headerImage);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side alone
     * shifts every later read onto the wrong data.
     */
    public static final class GenreCreator
            implements Parcelable.Creator<Genre> {

        @Override
        public final Genre createFromParcel(final Parcel in) {
			final Integer id;
			final String name;
			final String slug;
			final Integer sorOrder;
			final String circularImage;
			final String bannerImage;
			final String headerImage;
            // A zero flag means the writer had null and wrote no value, so nothing more is read
            // for this field.
            if (in.readInt() != 0) {
				final int id1 = in.readInt();
				id = id1;
            } else {
				id = null;
            }
			name = in.readString();
			slug = in.readString();
            if (in.readInt() != 0) {
				final int sortOrder1 = in.readInt();
				sorOrder = sortOrder1;
            } else {
				sorOrder = null;
            }
			circularImage = in.readString();
			bannerImage = in.readString();
			headerImage = in.readString();

			return new Genre(id, name, slug, sorOrder, circularImage, bannerImage, headerImage);
        }

        @Override
        public final Genre[] newArray(final int size) {
            return new Genre[size];
        }
    }
}
