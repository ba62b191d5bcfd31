/*
 * One episode of a podcast as the podcasts API returns it, passed between screens as a Parcelable
 * (EpisodeList writes each through writeToParcel and reads it back through CREATOR).
 */
package com.brirevio.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class PodcastEpisode implements Parcelable {

    /**
     * Rebuilds an episode from a parcel made by writeToParcel, so the two must agree field by
     * field and in the same order.
     */
    public static final Parcelable.Creator<PodcastEpisode> CREATOR = new Parcelable.Creator<PodcastEpisode>() {
        @Override
        public PodcastEpisode createFromParcel(Parcel in) {
            // Reads in writeToParcel's order: id, four strings, duration, published date, explicit
            // flag, publish state. The boxed values go through readValue so that a null Integer,
            // Double or Boolean comes back as null, and readString likewise returns null for a
            // string written as null.
            PodcastEpisode episode = new PodcastEpisode((Integer) in.readValue(Integer.class.getClassLoader()), in.readString(), in.readString(), in.readString(),
                    in.readString(), (Double) in.readValue(Double.class.getClassLoader()), in.readString(),
                    (Boolean) in.readValue(Boolean.class.getClassLoader()), in.readString());
            // podcastId is not a constructor argument. It is written last, so it is read after the
            // episode is built and set on the field directly. A new field must keep its read
            // position matched to its write position.
            episode.podcastId = (Integer) in.readValue(Integer.class.getClassLoader());
            return episode;
        }

        @Override
        public PodcastEpisode[] newArray(int size) {
            return new PodcastEpisode[size];
        }
    };

    @SerializedName("id")
    private final Integer id;
    @SerializedName("title")
    private final String title;
    @SerializedName("description")
    private final String description;
    @SerializedName("image")
    private final String imageUrl;
    @SerializedName("audio_url")
    private final String audioUrl;
    @SerializedName("duration")
    private final Double duration;
    @SerializedName("published_date")
    private final String publishedDate;
    @SerializedName("explicit")
    private final Boolean explicit;
    @SerializedName("publish_state")
    private final String publishState;
    /** The podcast the episode belongs to, as the episodes service names it (null when it names none). */
    @SerializedName("podcast_id")
    private Integer podcastId;

    /**
     * podcastId stays null here; only Gson, filling it from podcast_id, or createFromParcel sets
     * it.
     */
    public PodcastEpisode(Integer id, String title, String description, String imageUrl, String audioUrl, Double duration,
            String publishedDate, Boolean explicit, String publishState) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.audioUrl = audioUrl;
        this.duration = duration;
        this.publishedDate = publishedDate;
        this.explicit = explicit;
        this.publishState = publishState;
    }

    public Integer getId() {
        return id;
    }

    public Integer getPodcastId() {
        return podcastId;
    }

    /** The id under the name the Auto browser's clip items read. */
    public Integer getEpisodeId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public Double getDuration() {
        return duration;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public Boolean getExplicit() {
        return explicit;
    }

    public String getPublishState() {
        return publishState;
    }

    @Override
    public int describeContents() {
        // Nothing written here carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue writes a type tag before each boxed value, which lets a null id, duration or
        // explicit flag be written and read back through readValue.
        parcel.writeValue(id);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(imageUrl);
        parcel.writeString(audioUrl);
        parcel.writeValue(duration);
        parcel.writeString(publishedDate);
        parcel.writeValue(explicit);
        parcel.writeString(publishState);
        // Last in the parcel, matching the read in createFromParcel that comes after construction.
        parcel.writeValue(podcastId);
    }
}
