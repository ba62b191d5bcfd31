/*
 * Immutable podcast record with metadata, categories, a partner and stations, filled from JSON by
 * Gson or built from a PodcastModel, and passed around Android as a Parcelable. writeToParcel
 * writes the scalar fields first, then each list as a flag, a size and its elements, and the
 * nested Partner through the Partner's own writeToParcel. PodcastCreator reads the same sequence
 * and hands off to the CREATOR of each nested type, so every nested type must read back exactly
 * what it wrote. equals and hashCode cover all twelve fields and compare lists element by element,
 * in order.
 */
package com.brirevio.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.brirevio.clip.PodcastModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class Podcast
        implements Parcelable {

    public static final Parcelable.Creator<Podcast> CREATOR = new PodcastCreator();
    @SerializedName("id")
    private final Integer id;
    @SerializedName("description")
    private final String description;
    @SerializedName("explicit")
    private final Boolean explicit;
    @SerializedName("image")
    private final String image;
    @SerializedName("itunes_url")
    private final String itunesUrl;
    @SerializedName("rss_feed")
    private final String rssFeed;
    @SerializedName("title")
    private final String title;
    @SerializedName("vanity_url")
    private final String vanityUrl;
    @SerializedName("site_slug")
    private final String siteSlug;
    /**
     * May be null; parceling keeps null distinct from an empty list.
     */
    @SerializedName("categories")
    private final List<PodcastCategory> categories;
    @SerializedName("partner")
    private final Partner partner;
    @SerializedName("stations")
    private final List<PodcastStation> stations;

	public Podcast(Integer id, String description, Boolean explicit, String image, String itunesUrl, String rssFeed, String title, String vanityUrl, String siteSlug,
			List<PodcastCategory> categories, Partner partner, List<PodcastStation> stations) {
		this.id = id;
		this.description = description;
		this.explicit = explicit;
		this.image = image;
		this.itunesUrl = itunesUrl;
		this.rssFeed = rssFeed;
		this.title = title;
		this.vanityUrl = vanityUrl;
		this.siteSlug = siteSlug;
		this.categories = categories;
		this.partner = partner;
		this.stations = stations;
    }

	/**
	 * Builds a Podcast from the model's id, image, title and partner id. The text fields become
	 * empty strings, explicit is false, both lists are null, and the Partner gets an empty name.
	 */
	public Podcast(PodcastModel podcastModel) {
		this(podcastModel.getId(), "", false, podcastModel.getImage(), "", "", podcastModel.getTitle(), "", "", null, new Partner(podcastModel.getPartnerId(), ""),
				null);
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
        if (!(other instanceof Podcast)) {
            return false;
        }
        final Podcast podcast = (Podcast) other;
		// Lists are compared with List.equals, so the same categories in a different order make
		// two podcasts unequal.
		return Intrinsics.areEqual(id, podcast.id) && Intrinsics.areEqual(description, podcast.description) && Intrinsics.areEqual(explicit, podcast.explicit) && Intrinsics.areEqual(image, podcast.image) && Intrinsics
				.areEqual(itunesUrl, podcast.itunesUrl) && Intrinsics.areEqual(rssFeed, podcast.rssFeed) && Intrinsics.areEqual(title, podcast.title) && Intrinsics.areEqual(vanityUrl, podcast.vanityUrl)
				&& Intrinsics.areEqual(siteSlug, podcast.siteSlug) && Intrinsics.areEqual(categories, podcast.categories) && Intrinsics.areEqual(partner, podcast.partner) && Intrinsics.areEqual(stations, podcast.stations);
    }

    public final List<PodcastCategory> getCategories() {
        return categories;
    }

    public final String getDescription() {
        return description;
    }

    /**
     * The value is boxed, so callers must handle null as well as true and false.
     */
    public final Boolean getExplicit() {
        return explicit;
    }

    public final Integer getId() {
        return id;
    }

    public final String getImage() {
        return image;
    }

    public final String getItunesUrl() {
        return itunesUrl;
    }

    public final Partner getPartner() {
        return partner;
    }

    public final String getRssFeed() {
        return rssFeed;
    }

    @Override
    public int hashCode() {
		// Eleven rounds of multiply-by-31 fold all twelve fields, with null as 0. The list and
		// partner hashes come from their own hashCode, so a change inside a nested category
		// changes this value.
		return 31 * ( 31 * ( 31 * ( 31 * ( 31 * ( 31 * ( 31 * ( 31 * ( 31 * ( 31 * ( 31 * ( id != null ? id.hashCode() : 0 ) + ( description != null ? description.hashCode()
				: 0 ) ) + ( explicit != null ? explicit.hashCode() : 0 ) ) + ( image != null ? image.hashCode() : 0 ) )
						+ ( itunesUrl != null ? itunesUrl.hashCode() : 0 ) ) + ( rssFeed != null ? rssFeed.hashCode() : 0 ) ) + ( title != null ? title.hashCode() : 0 ) )
						+ ( vanityUrl != null ? vanityUrl.hashCode() : 0 ) ) + ( siteSlug != null ? siteSlug.hashCode() : 0 ) ) + ( categories != null ? categories
								.hashCode() : 0 ) )
				+ ( partner != null ? partner.hashCode() : 0 ) ) + ( stations != null ? stations.hashCode() : 0 );
    }

    public final String getSiteSlug() {
        return siteSlug;
    }

    public final List<PodcastStation> getStations() {
        return stations;
    }

    public final String getTitle() {
        return title;
    }

    public final String getVanityUrl() {
        return vanityUrl;
    }

    @Override
    public String toString() {
		return "Podcast(id=" + id + ", description=" + description + ", explicit=" + explicit + ", image=" + image + ", itunesUrl=" + itunesUrl + ", rssFeed="
				+ rssFeed + ", title=" + title + ", vanityUrl=" + vanityUrl + ", siteSlug=" + siteSlug + ", categories=" + categories + ", partner=" + partner
				+ ", stations=" + stations + ")";
    }

	@Override
	@SuppressWarnings("ConstantConditions")
    public void writeToParcel(final Parcel parcel,
                              final int flags) {
		if ( id != null ) {
			parcel.writeInt(1);
			parcel.writeInt(id);
		} else {
			parcel.writeInt(0);
		}
		parcel.writeString(description);
		// explicit is written as flag 1 followed by 1 or 0, or as a lone 0 when null.
		if ( explicit != null ) {
			parcel.writeInt(1);
			parcel.writeInt(explicit ? 1 : 0);
		} else {
			parcel.writeInt(0);
		}
		parcel.writeString(image);
		parcel.writeString(itunesUrl);
		parcel.writeString(rssFeed);
		parcel.writeString(title);
		parcel.writeString(vanityUrl);
		parcel.writeString(siteSlug);
        // A list is written as a flag, a size, then its elements. An empty list becomes 1,0 and
        // reads back as an empty ArrayList, while null becomes a lone 0.
        if (categories != null) {
            parcel.writeInt(1);
            parcel.writeInt(categories.size());
            for (final PodcastCategory podcastCategory : categories) {
                // Each element writes itself inline with flags 0, so the reader must consume
                // exactly those bytes before the next element starts.
                podcastCategory.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        if (partner != null) {
            parcel.writeInt(1);
            // Partner is written inline rather than through writeParcelable, so no class name is
            // stored and the reader must call Partner.CREATOR directly.
            partner.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        if (stations != null) {
            parcel.writeInt(1);
            parcel.writeInt(stations.size());
            for (final PodcastStation podcastStation : stations) {
                podcastStation.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Reads values strictly in the order writeToParcel wrote them; a mismatch in any nested type
     * shifts all later reads.
     */
    public static final class PodcastCreator
            implements Parcelable.Creator<Podcast> {

        @Override
        public final Podcast createFromParcel(final Parcel in) {
			final Integer id;
			final String description;
			final Boolean explicit;
			final String image;
			final String itunesUrl;
			final String rssFeed;
			final String title;
			final String vanityUrl;
			final String siteSlug;
			final List<PodcastCategory> podcastCategories;
			final Partner partner;
			final List<PodcastStation> podcastStations;
            if (in.readInt() != 0) {
				final int value = in.readInt();
				id = value;
            } else {
				id = null;
            }
			description = in.readString();
            if (in.readInt() != 0) {
				// Any nonzero int reads as true.
				final boolean on = 0 != in.readInt();
				explicit = on;
            } else {
				explicit = null;
            }
			image = in.readString();
			itunesUrl = in.readString();
			rssFeed = in.readString();
			title = in.readString();
			vanityUrl = in.readString();
			siteSlug = in.readString();
            if (in.readInt() != 0) {
				final List<PodcastCategory> categories = new ArrayList<>();
                // Counts down from the stored size and reads one PodcastCategory on each pass; a
                // size of 0 skips the loop and leaves an empty list.
                for (int count = in.readInt(); count != 0; --count) {
					categories.add(PodcastCategory.CREATOR.createFromParcel(in));
                }
				podcastCategories = categories;
            } else {
				podcastCategories = null;
            }
            if (in.readInt() != 0) {
				// Partner.CREATOR reads the flagged id and the name that Partner.writeToParcel
				// wrote.
				partner = Partner.CREATOR.createFromParcel(in);
            } else {
				partner = null;
            }
            if (in.readInt() != 0) {
				final List<PodcastStation> stations = new ArrayList<>();
                for (int count2 = in.readInt(); count2 != 0; --count2) {
					// PodcastStation.CREATOR must consume exactly what
					// PodcastStation.writeToParcel produced, because no length marks where each
					// element ends.
					stations.add(PodcastStation.CREATOR.createFromParcel(in));
                }
				podcastStations = stations;
            } else {
				podcastStations = null;
            }

			// The lists read here are new ArrayLists, so the result equals the original but does
			// not share its list objects.
			return new Podcast(id, description, explicit, image, itunesUrl, rssFeed, title, vanityUrl, siteSlug, podcastCategories, partner, podcastStations);
        }

        @Override
        public final Podcast[] newArray(final int size) {
            return new Podcast[size];
        }
    }
}
