/*
 * Holds the episodes of a response and hands out a copy sorted by EpisodeDateComparator. The sort
 * is lazy and cached. The parcel carries only the raw list, as a count followed by each episode,
 * which PodcastEpisode.CREATOR reads back.
 */
package com.brirevio.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.brirevio.api.model.PodcastEpisode;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EpisodeList implements Parcelable {
    /**
     * Built on the first getSortedEpisodes call and never rebuilt; it is not parcelled, so an
     * unparcelled EpisodeList sorts again.
     */
    private List<PodcastEpisode> sortedEpisodes;

    public final List<PodcastEpisode> getSortedEpisodes() {
        if (sortedEpisodes == null) {
            // sortedWith returns a new list, so episodes keeps its original order.
            sortedEpisodes = CollectionsKt.sortedWith(this.episodes, new EpisodeDateComparator<>());
        }
        return sortedEpisodes;
    }

    @SerializedName("episodes")
    private final List<PodcastEpisode> episodes;
    public static final Creator<EpisodeList> CREATOR = new EpisodeListCreator();

    public EpisodeList(final List<PodcastEpisode> episodes) {
        this.episodes = episodes;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        final List<PodcastEpisode> episodeList = episodes;
        // The count is written without a null flag, so episodes must be non-null here.
        parcel.writeInt(episodeList.size());
        for (PodcastEpisode episode : episodeList) {
            episode.writeToParcel(parcel, 0);
        }
    }

    // For deserialization
    public static final class EpisodeListCreator implements Parcelable.Creator<EpisodeList> {
        public final EpisodeList createFromParcel(final Parcel in) {
            // The count bounds the loop; a count of 0 yields an empty list.
            int i = in.readInt();
            final ArrayList<PodcastEpisode> podcast = new ArrayList<>(i);
            while (i != 0) {
                podcast.add(PodcastEpisode.CREATOR.createFromParcel(in));
                i--;
            }
            return new EpisodeList(podcast);
        }

        public final EpisodeList[] newArray(final int size) {
            return new EpisodeList[size];
        }
    }
}
