/*
 * Immutable podcast category with an id, name, slug and sort order, read from JSON by Gson and
 * parceled as an element of Podcast's category list. writeToParcel writes a flagged id, the name,
 * the slug and a flagged sortOrder, and PodcastCategoryCreator reads them back in that order.
 * Podcast stores no per-element length, so the two methods must stay in step or every later
 * element and field is misread.
 */
package com.brirevio.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastCategory
        implements Parcelable {

    public static final Parcelable.Creator<PodcastCategory> CREATOR = new PodcastCategoryCreator();
    @SerializedName("id")
    private final Integer id;
    @SerializedName("name")
    private final String name;
    @SerializedName("slug")
    private final String slug;
    @SerializedName("sort_order")
    private final Integer sortOrder;

    public PodcastCategory(final Integer id, final String name, final String slug, final Integer sortOrder) {
        this.id = id;
        this.name = name;
		this.slug = slug;
		this.sortOrder = sortOrder;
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
        if (!(other instanceof PodcastCategory)) {
            return false;
        }
        final PodcastCategory podcastCategory = (PodcastCategory) other;
		// All four fields must match, and Intrinsics.areEqual lets null equal null.
		return Intrinsics.areEqual(id, podcastCategory.id) && Intrinsics.areEqual(name, podcastCategory.name) && Intrinsics.areEqual(slug, podcastCategory.slug)
				&& Intrinsics.areEqual(sortOrder, podcastCategory.sortOrder);
    }

    public final Integer getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public int hashCode() {
		// For example, id 1 with name, slug and sortOrder all null gives 31 × 31 × 31 × 1 = 29791.
		return 31 * ( 31 * ( 31 * ( id != null ? id.hashCode() : 0 ) + ( name != null ? name.hashCode() : 0 ) ) + ( slug != null ? slug.hashCode() : 0 ) )
				+ ( sortOrder != null ? sortOrder.hashCode() : 0 );
    }

    @Override
    public String toString() {
		return "PodcastCategory(id=" + id + ", name=" + name + ", slug=" + slug + ", sortOrder=" + sortOrder + ")";
    }

	@Override
    public void writeToParcel(final Parcel parcel,
                              final int flags) {
        // Integers carry a 1 or 0 presence flag because writeInt has no null; sortOrder 5 becomes
        // 1,5.
        if (id != null) {
            parcel.writeInt(1);
            parcel.writeInt(id);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(name);
		parcel.writeString(slug);
        if (sortOrder != null) {
            parcel.writeInt(1);
            parcel.writeInt(sortOrder);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class PodcastCategoryCreator
            implements Parcelable.Creator<PodcastCategory> {

        @Override
        public final PodcastCategory createFromParcel(final Parcel in) {
			final Integer id;
			final String name;
			final String slug;
			final Integer sortOrder;

            if (in.readInt() != 0) {
                // Integer.valueOf boxes the read int; a zero flag skips the read entirely.
                id = Integer.valueOf(in.readInt());
            } else {
                id = null;
            }
			name = in.readString();
			slug = in.readString();
            if (in.readInt() != 0) {
                sortOrder = Integer.valueOf(in.readInt());
            } else {
                sortOrder = null;
            }
			// The fields go straight into the constructor, so a round trip returns an object equal
			// to the one written.
			return new PodcastCategory(id, name, slug, sortOrder);
        }

        @Override
        public final PodcastCategory[] newArray(final int size) {
            return new PodcastCategory[size];
        }
    }
}
