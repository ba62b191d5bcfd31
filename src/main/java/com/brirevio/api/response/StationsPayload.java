/*
 * Models a station response as a tree of immutable value objects that can be filled from JSON and
 * carried across Android Parcels. StationsPayload holds the now-playing song, playlists, podcasts,
 * song history, one station and voice utterances, and each of these is a nested class with its own
 * CREATOR. A parent writes itself by calling each child's writeToParcel in turn and reads itself
 * back by calling the child's CREATOR.createFromParcel in the same sequence, so the whole tree
 * shares one flat stream. Every class defines value equality through null-safe field comparison, a
 * 31-based hash over the same fields, and a toString for logs. Each creator must read in exactly
 * the order its writeToParcel wrote, because a Parcel carries no field names and one skipped or
 * extra int shifts every later value.
 */
package com.brirevio.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Root of the tree. Every one of its six parts may be null, because each field is a nullable
 * reference and both the constructor and the creator accept null for it. Only the station is
 * exposed through a getter.
 */
public final class StationsPayload implements Parcelable {
    /**
     * Android's Parcelable contract looks up this static field by name to rebuild instances, so it
     * has to stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<StationsPayload> CREATOR = new StationsPayloadCreator();

    @SerializedName("current_song")
    private final CurrentSong currentSong;

    /**
     * Read from the JSON key playlists. In the parcel each Playlist is written whole after the
     * list count, with no per-playlist null flag.
     */
    @SerializedName("playlists")
    private final List<Playlist> playlists;

    /**
     * Each Podcast is parcelled back to back after the count, with no per-element flag. The
     * podcast's own nested lists follow their own rules.
     */
    @SerializedName("podcasts")
    private final List<Podcast> podcasts;

    /**
     * The recently played songs use the same six-string shape as currentSong but a separate type,
     * SongHistoryEntry.
     */
    @SerializedName("song_history")
    private final List<SongHistoryEntry> songHistory;

    /**
     * The single station for this response. It is parcelled behind a presence int and then
     * Station's full layout.
     */
    @SerializedName("station")
    private final Station station;

    /**
     * The list read from the JSON key utterance. Each element also has a String field named
     * utterance, which holds the phrase itself.
     */
    @SerializedName("utterance")
    private final List<Utterance> utterance;

    /**
     * A plain six-string record. Its parcel layout is just the six strings in constructor order,
     * with no presence ints, because Parcel.writeString and readString already round-trip null.
     */
    public static final class CurrentSong implements Parcelable {
        @SerializedName("album")
        private final String album;

        @SerializedName("artist")
        private final String artist;

        @SerializedName("image_url")
        private final String imageUrl;

        @SerializedName("time_played")
        private final String timePlayed;

        @SerializedName("title")
        private final String title;

        @SerializedName("ufid")
        private final String ufid;

        /**
         * Although this class has the same fields as SongHistoryEntry, equals checks instanceof
         * CurrentSong, so a CurrentSong and a SongHistoryEntry holding identical values never
         * compare equal.
         */
        public static final Parcelable.Creator<CurrentSong> CREATOR = new CurrentSongCreator();
        /**
         * Stores the references as given, with no copying and no validation, so any null reaches
         * equals, hashCode, toString and the parcel unchanged.
         */
        public CurrentSong(String album, String artist, String imageUrl, String timePlayed, String title, String ufid) {
            this.album = album;
            this.artist = artist;
            this.imageUrl = imageUrl;
            this.timePlayed = timePlayed;
            this.title = title;
            this.ufid = ufid;
        }

        /**
         * Returns 0 because no field holds a file descriptor. Every describeContents in this tree
         * does the same.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Two songs are equal when all six fields match. Intrinsics.areEqual treats two nulls as
         * equal and a null against a non-null as unequal, and identity short-circuits before any
         * field is compared.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof CurrentSong) {
                CurrentSong that = (CurrentSong) other;
                if (Intrinsics.areEqual(this.album, that.album) && Intrinsics.areEqual(this.artist, that.artist)
                        && Intrinsics.areEqual(this.imageUrl, that.imageUrl)
                        && Intrinsics.areEqual(this.timePlayed, that.timePlayed)
                        && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.ufid, that.ufid)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Folds the six field hashes from left to right as h = (h + next) * 31, using 0 for null
         * and skipping the multiply on the last field, so the result agrees with equals. Example:
         * if only title has a value, with hash t, the result is t*31, because title is fifth and
         * ufid then adds 0.
         */
        public int hashCode() {
            int result = (this.album != null ? this.album.hashCode() : 0) * 31;
            result = (result + (this.artist != null ? this.artist.hashCode() : 0)) * 31;
            result = (result + (this.imageUrl != null ? this.imageUrl.hashCode() : 0)) * 31;
            result = (result + (this.timePlayed != null ? this.timePlayed.hashCode() : 0)) * 31;
            result = (result + (this.title != null ? this.title.hashCode() : 0)) * 31;
            return result + (this.ufid != null ? this.ufid.hashCode() : 0);
        }

        /**
         * Prints every field, with nulls shown as null, so the output suits logs but is not meant
         * to be parsed back.
         */
        public String toString() {
            return "CurrentSong(album=" + this.album + ", artist=" + this.artist + ", imageUrl=" + this.imageUrl + ", timePlayed=" + this.timePlayed + ", title=" + this.title + ", ufid=" + this.ufid + ")";
        }

        /**
         * Writes the six strings in declaration order. The flags argument is ignored, and
         * CurrentSongCreator must read the strings back in exactly this order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.album);
            parcel.writeString(this.artist);
            parcel.writeString(this.imageUrl);
            parcel.writeString(this.timePlayed);
            parcel.writeString(this.title);
            parcel.writeString(this.ufid);
        }

        /**
         * Rebuilds a CurrentSong from six consecutive strings in the parcel.
         */
        public static final class CurrentSongCreator
        implements Parcelable.Creator<CurrentSong> {
            @Override
            public final CurrentSong createFromParcel(Parcel parcel) {
                // Java evaluates arguments left to right, so the six readString calls consume the
                // parcel in constructor order: album, artist, imageUrl, timePlayed, title, ufid.
                // This matches writeToParcel.
                return new CurrentSong(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            /**
             * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
             * contract expects for typed arrays.
             */
            @Override
            public final CurrentSong[] newArray(int size) {
                return new CurrentSong[size];
            }
        }

    }

    /**
     * A playlist entry with scalar details and two lists of id-only references to shows and
     * stations. It is the only list holder here whose parcel format keeps null elements inside its
     * lists.
     */
    public static final class Playlist
    implements Parcelable {
        @SerializedName("description")
        private final String description;

        /**
         * This is an Integer rather than an int, so an absent JSON id stays null instead of
         * becoming 0. The parcel keeps that difference with a presence int written before the
         * value.
         */
        @SerializedName("id")
        private final Integer playlistId;

        @SerializedName("image")
        private final String image;

        @SerializedName("keywords")
        private final String keywords;

        @SerializedName("omny_playlist_id")
        private final String omnyPlaylistId;

        /**
         * A nullable Boolean, so three states survive JSON and the parcel: true, false and absent.
         */
        @SerializedName("searchable")
        private final Boolean searchable;

        /**
         * Each element is a PlaylistShow wrapping one optional id. Elements may be null, and the
         * parcel gives each one its own presence int.
         */
        @SerializedName("shows")
        private final List<PlaylistShow> shows;

        /**
         * Shaped the same way as shows, but its elements are PlaylistStation, which never equals a
         * PlaylistShow even when the ids match.
         */
        @SerializedName("stations")
        private final List<PlaylistStation> stations;

        @SerializedName("title")
        private final String title;

        /**
         * The framework uses this to unparcel Playlist. The parent creator in
         * StationsPayloadCreator also calls it directly for each list element.
         */
        public static final Parcelable.Creator<Playlist> CREATOR = new PlaylistCreator();
        /**
         * Nine fields in the order the parcel uses, except that the parcel inserts flags and
         * counts between them. Keep this order aligned with PlaylistCreator's final call.
         */
        public Playlist(String description, Integer playlistId, String image, String keywords, String omnyPlaylistId, Boolean searchable, List<PlaylistShow> shows, List<PlaylistStation> stations, String title) {
            this.description = description;
            this.playlistId = playlistId;
            this.image = image;
            this.keywords = keywords;
            this.omnyPlaylistId = omnyPlaylistId;
            this.searchable = searchable;
            this.shows = shows;
            this.stations = stations;
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The lists compare through List.equals, so two playlists differ when their shows or
         * stations appear in a different order, even if they hold the same ids.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof Playlist) {
                Playlist playlist = (Playlist) other;
                if (Intrinsics.areEqual(this.description, playlist.description) && Intrinsics.areEqual(this.playlistId, playlist.playlistId) && Intrinsics.areEqual(this.image, playlist.image) && Intrinsics.areEqual(this.keywords, playlist.keywords) && Intrinsics.areEqual(this.omnyPlaylistId, playlist.omnyPlaylistId) && Intrinsics.areEqual(this.searchable, playlist.searchable) && Intrinsics.areEqual(this.shows, playlist.shows) && Intrinsics.areEqual(this.stations, playlist.stations) && Intrinsics.areEqual(this.title, playlist.title)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The list fields contribute List.hashCode, which depends on element order and on each
         * element's own hash; a null element contributes 0. The fold is the same 31-based one used
         * everywhere in this tree.
         */
        public int hashCode() {
            int result = (this.description != null ? this.description.hashCode() : 0) * 31;
            result = (result + (this.playlistId != null ? this.playlistId.hashCode() : 0)) * 31;
            result = (result + (this.image != null ? this.image.hashCode() : 0)) * 31;
            result = (result + (this.keywords != null ? this.keywords.hashCode() : 0)) * 31;
            result = (result + (this.omnyPlaylistId != null ? this.omnyPlaylistId.hashCode() : 0)) * 31;
            result = (result + (this.searchable != null ? this.searchable.hashCode() : 0)) * 31;
            result = (result + (this.shows != null ? this.shows.hashCode() : 0)) * 31;
            result = (result + (this.stations != null ? this.stations.hashCode() : 0)) * 31;
            return result + (this.title != null ? this.title.hashCode() : 0);
        }

        /**
         * The label is Playlists( and the field is printed as id=, so log text does not match this
         * class or field name.
         */
        public String toString() {
            return "Playlists(description=" + this.description + ", id=" + this.playlistId + ", image=" + this.image + ", keywords=" + this.keywords + ", omnyPlaylistId=" + this.omnyPlaylistId + ", searchable=" + this.searchable + ", shows=" + this.shows + ", stations=" + this.stations + ", title=" + this.title + ")";
        }

        /**
         * Write order is description, id, image, keywords, omnyPlaylistId, searchable, shows,
         * stations, title. PlaylistCreator reads in exactly this sequence.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.description);
            // A null id writes a lone 0. An id of 12 writes 1 and then 12, which is why the reader
            // reads the value only after a nonzero presence int.
            Integer id = this.playlistId;
            if (id != null) {
                parcel.writeInt(1);
                parcel.writeInt(id);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.image);
            parcel.writeString(this.keywords);
            parcel.writeString(this.omnyPlaylistId);
            // A Boolean takes a presence int followed by 1 for true or 0 for false. The reader
            // treats any nonzero value as true.
            Boolean isSearchable = this.searchable;
            if (isSearchable != null) {
                parcel.writeInt(1);
                parcel.writeInt(isSearchable ? 1 : 0);
            } else {
                parcel.writeInt(0);
            }
            // Example: shows = [Show(7), null] writes 1 for the list, 2 for the size, then 1
            // followed by the show's own 1 and 7, then 0 for the null element. That is six ints in
            // all.
            List<PlaylistShow> showList = this.shows;
            if (showList != null) {
                parcel.writeInt(1);
                parcel.writeInt(showList.size());
                for (PlaylistShow playlistShow : showList) {
                    // Every element gets its own presence int, so null entries survive the round
                    // trip. The reader checks this int before it calls PlaylistShow.CREATOR.
                    if (playlistShow != null) {
                        parcel.writeInt(1);
                        // Nested writes pass 0 for flags, and every writeToParcel in this tree
                        // ignores that argument.
                        playlistShow.writeToParcel(parcel, 0);
                        continue;
                    }
                    parcel.writeInt(0);
                }
            } else {
                parcel.writeInt(0);
            }
            // Same element-by-element layout as shows: list presence, size, then a presence int
            // before each PlaylistStation's own bytes.
            List<PlaylistStation> stationList = this.stations;
            if (stationList != null) {
                parcel.writeInt(1);
                parcel.writeInt(stationList.size());
                for (PlaylistStation playlistStation : stationList) {
                    if (playlistStation != null) {
                        parcel.writeInt(1);
                        playlistStation.writeToParcel(parcel, 0);
                        continue;
                    }
                    parcel.writeInt(0);
                }
            } else {
                parcel.writeInt(0);
            }
            // Written last, so it is also the last read in PlaylistCreator.
            parcel.writeString(this.title);
        }

        /**
         * Rebuilds a Playlist by reading in the sequence that writeToParcel wrote.
         */
        public static final class PlaylistCreator
        implements Parcelable.Creator<Playlist> {
            @Override
            public final Playlist createFromParcel(Parcel parcel) {
                // Strings need no separate presence int, because readString returns null for a
                // string written as null.
                String description = parcel.readString();
                // The presence int is read first, and only a nonzero value triggers the second
                // read. Reading the value unconditionally would consume the next field's bytes and
                // shift everything after it.
                Integer id = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                String image = parcel.readString();
                String keywords = parcel.readString();
                String omnyPlaylistId = parcel.readString();
                // The inner readInt() != 0 turns the stored 1 or 0 back into a Boolean. The outer
                // int decides between a value and null.
                Boolean searchable = parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null;
                ArrayList<PlaylistShow> shows;
                // Continuing the example above: presence 1, count 2, then element presence 1 hands
                // the parcel to PlaylistShow.CREATOR, which reads 1 and 7. Element presence 0 then
                // adds null.
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    // The capacity is the stored count. A count of 0 produces an empty ArrayList
                    // rather than null, which keeps an empty list distinct from an absent one.
                    shows = new ArrayList<>(count);
                    // Counts down from the stored size and reads exactly as many elements as
                    // writeToParcel wrote.
                    for (; count != 0; count--) {
                        shows.add(parcel.readInt() != 0 ? PlaylistShow.CREATOR.createFromParcel(parcel) : null);
                    }
                } else {
                    // A 0 presence int for the list yields null, not an empty list.
                    shows = null;
                }
                // Same per-element reading as shows, delegating each present element to
                // PlaylistStation.CREATOR.
                ArrayList<PlaylistStation> stations;
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    stations = new ArrayList<>(count);
                    for (; count != 0; count--) {
                        stations.add(parcel.readInt() != 0 ? PlaylistStation.CREATOR.createFromParcel(parcel) : null);
                    }
                } else {
                    stations = null;
                }
                // Read after both lists, matching the last writeString in writeToParcel.
                String title = parcel.readString();
                // Argument order must follow the constructor, not the local variable names,
                // because several parameters share the type String.
                return new Playlist(description, id, image, keywords, omnyPlaylistId, searchable, shows, stations, title);
            }

            /**
             * Returns a null-filled array of the given size.
             */
            @Override
            public final Playlist[] newArray(int size) {
                return new Playlist[size];
            }
        }

        /**
         * Wraps a single optional show id. Equality, hash and the parcel layout all depend on that
         * id alone.
         */
        public static final class PlaylistShow implements Parcelable {
            @SerializedName("id")
            private final Integer showId;

            /**
             * Assigned in the static initializer below rather than inline. Either way it is set
             * when the class initializes, before any unparcelling can reach it.
             */
            public static final Parcelable.Creator<PlaylistShow> CREATOR;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The negated instanceof check returns false early for null or any other type.
             * Otherwise the single id is compared null-safely.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof PlaylistShow)) {
                    return false;
                }
                PlaylistShow playlistShow = (PlaylistShow) other;
                return Intrinsics.areEqual(this.showId, playlistShow.showId);
            }

            /**
             * Integer.hashCode is the int value itself, so Show(7) hashes to 7 and Show(null) to
             * 0.
             */
            public int hashCode() {
                Integer id = this.showId;
                return id != null ? id.hashCode() : 0;
            }

            public String toString() {
                return "Show(id=" + this.showId + ")";
            }

            /**
             * One trailing writeInt serves both branches. For a null id it writes only 0, which
             * the reader takes as the absent marker; for an id of 7 it writes 1 and then 7.
             */
            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                Integer id = this.showId;
                int value;
                if (id != null) {
                    parcel.writeInt(1);
                    value = id;
                } else {
                    // Here 0 is the absence marker itself, not an id, and no second int follows
                    // it.
                    value = 0;
                }
                parcel.writeInt(value);
            }
            static {
                CREATOR = new PlaylistShowCreator();
            }

            /**
             * Stores the id as given, including null.
             */
            public PlaylistShow(Integer showId) {
                this.showId = showId;
            }

            /**
             * Rebuilds a PlaylistShow from the one-or-two-int layout that writeToParcel produces.
             */
            public static final class PlaylistShowCreator implements Parcelable.Creator<PlaylistShow> {
                @Override
                public final PlaylistShow createFromParcel(Parcel parcel) {
                    // Reads the presence int, and reads the id only when that int is nonzero. A 0
                    // gives Show(null), which matches the single 0 written for a null id.
                    return new PlaylistShow(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
                }

                @Override
                public final PlaylistShow[] newArray(int size) {
                    return new PlaylistShow[size];
                }
            }
        }

        /**
         * Has the same single-id shape as PlaylistShow but is its own type, so a show and a
         * station with the same id never compare equal.
         */
        public static final class PlaylistStation
        implements Parcelable {
            @SerializedName("id")
            private final Integer stationId;

            /**
             * Initialized inline, unlike PlaylistShow's static block. Both are ready once the
             * class initializes.
             */
            public static final Parcelable.Creator<PlaylistStation> CREATOR = new PlaylistStationCreator();
            public PlaylistStation(Integer stationId) {
                this.stationId = stationId;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Equal only to another PlaylistStation whose id matches under null-safe comparison.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (other instanceof PlaylistStation) {
                    PlaylistStation playlistStation = (PlaylistStation) other;
                    if (Intrinsics.areEqual(this.stationId, playlistStation.stationId)) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Returns the id's int value, or 0 when the id is null.
             */
            public int hashCode() {
                Integer id = this.stationId;
                return id != null ? id.hashCode() : 0;
            }

            /**
             * Prints Station(id=...), the same prefix that Station and PodcastStation use, so log
             * lines alone cannot tell these types apart.
             */
            public String toString() {
                return "Station(id=" + this.stationId + ")";
            }

            /**
             * Same shared trailing writeInt as PlaylistShow: a null id writes just 0, and a
             * present id writes 1 and then the id.
             */
            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                Integer id = this.stationId;
                int value;
                if (id != null) {
                    parcel.writeInt(1);
                    value = id;
                } else {
                    // A 0 that stands in as the absence marker. No id int follows it.
                    value = 0;
                }
                parcel.writeInt(value);
            }

            /**
             * Rebuilds a PlaylistStation from the one-or-two-int layout.
             */
            public static final class PlaylistStationCreator
            implements Parcelable.Creator<PlaylistStation> {
                @Override
                public final PlaylistStation createFromParcel(Parcel parcel) {
                    // A nonzero presence int is followed by the id; a 0 gives a PlaylistStation
                    // with a null id.
                    return new PlaylistStation(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
                }

                @Override
                public final PlaylistStation[] newArray(int size) {
                    return new PlaylistStation[size];
                }
            }

        }

    }

    /**
     * A podcast entry. Its category and station lists are parcelled without per-element presence
     * ints, unlike Playlist's lists.
     */
    public static final class Podcast
    implements Parcelable {
        @SerializedName("category")
        private final List<PodcastCategory> categories;

        @SerializedName("description")
        private final String description;

        /**
         * A nullable Boolean, parcelled as a presence int followed by 1 or 0.
         */
        @SerializedName("explicit")
        private final Boolean explicit;

        @SerializedName("id")
        private final Integer podcastId;

        @SerializedName("image")
        private final String image;

        @SerializedName("itunes_url")
        private final String itunesUrl;

        @SerializedName("rss_feed")
        private final String rssFeed;

        @SerializedName("site_slug")
        private final String siteSlug;

        /**
         * Bound to the JSON key station but holds a list of PodcastStation, a different type from
         * the root Station.
         */
        @SerializedName("station")
        private final List<PodcastStation> stations;

        @SerializedName("title")
        private final String title;

        @SerializedName("vanity_url")
        private final String vanityUrl;

        /**
         * Used by StationsPayloadCreator once for each podcast after the list count.
         */
        public static final Parcelable.Creator<Podcast> CREATOR = new PodcastCreator();
        /**
         * Eleven fields in parcel order. Keep PodcastCreator's final call in this same sequence.
         */
        public Podcast(List<PodcastCategory> categories, String description, Boolean explicit, Integer podcastId, String image, String itunesUrl, String rssFeed, String siteSlug, List<PodcastStation> stations, String title, String vanityUrl) {
            this.categories = categories;
            this.description = description;
            this.explicit = explicit;
            this.podcastId = podcastId;
            this.image = image;
            this.itunesUrl = itunesUrl;
            this.rssFeed = rssFeed;
            this.siteSlug = siteSlug;
            this.stations = stations;
            this.title = title;
            this.vanityUrl = vanityUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Compares all eleven fields null-safely. The two lists compare element by element and in
         * order.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof Podcast) {
                Podcast podcast = (Podcast) other;
                if (Intrinsics.areEqual(this.categories, podcast.categories) && Intrinsics.areEqual(this.description, podcast.description) && Intrinsics.areEqual(this.explicit, podcast.explicit) && Intrinsics.areEqual(this.podcastId, podcast.podcastId) && Intrinsics.areEqual(this.image, podcast.image) && Intrinsics.areEqual(this.itunesUrl, podcast.itunesUrl) && Intrinsics.areEqual(this.rssFeed, podcast.rssFeed) && Intrinsics.areEqual(this.siteSlug, podcast.siteSlug) && Intrinsics.areEqual(this.stations, podcast.stations) && Intrinsics.areEqual(this.title, podcast.title) && Intrinsics.areEqual(this.vanityUrl, podcast.vanityUrl)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Folds eleven field hashes with 31. Int overflow wraps silently, which is normal for
         * hashing and keeps the result deterministic.
         */
        public int hashCode() {
            int result = (this.categories != null ? this.categories.hashCode() : 0) * 31;
            result = (result + (this.description != null ? this.description.hashCode() : 0)) * 31;
            result = (result + (this.explicit != null ? this.explicit.hashCode() : 0)) * 31;
            result = (result + (this.podcastId != null ? this.podcastId.hashCode() : 0)) * 31;
            result = (result + (this.image != null ? this.image.hashCode() : 0)) * 31;
            result = (result + (this.itunesUrl != null ? this.itunesUrl.hashCode() : 0)) * 31;
            result = (result + (this.rssFeed != null ? this.rssFeed.hashCode() : 0)) * 31;
            result = (result + (this.siteSlug != null ? this.siteSlug.hashCode() : 0)) * 31;
            result = (result + (this.stations != null ? this.stations.hashCode() : 0)) * 31;
            result = (result + (this.title != null ? this.title.hashCode() : 0)) * 31;
            return result + (this.vanityUrl != null ? this.vanityUrl.hashCode() : 0);
        }

        /**
         * Prints category= and station= using the JSON key names rather than the Java field names.
         */
        public String toString() {
            return "Podcast(category=" + this.categories + ", description=" + this.description + ", explicit=" + this.explicit + ", id=" + this.podcastId + ", image=" + this.image + ", itunesUrl=" + this.itunesUrl + ", rssFeed=" + this.rssFeed + ", siteSlug=" + this.siteSlug + ", station=" + this.stations + ", title=" + this.title + ", vanityUrl=" + this.vanityUrl + ")";
        }

        /**
         * Write order is categories, description, explicit, podcastId, image, itunesUrl, rssFeed,
         * siteSlug, stations, title, vanityUrl.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            List<PodcastCategory> categoryList = this.categories;
            if (categoryList != null) {
                parcel.writeInt(1);
                parcel.writeInt(categoryList.size());
                // Each category's writeToParcel is called directly after the count, with no
                // per-element presence int. Every element must therefore be non-null, and the
                // reader calls PodcastCategory.CREATOR exactly count times.
                for (PodcastCategory podcastCategory : categoryList) {
                    podcastCategory.writeToParcel(parcel, 0);
                }
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.description);
            // A Boolean becomes a presence int plus 1 or 0, or a single 0 when null.
            Boolean isExplicit = this.explicit;
            if (isExplicit != null) {
                parcel.writeInt(1);
                parcel.writeInt(isExplicit ? 1 : 0);
            } else {
                parcel.writeInt(0);
            }
            // Example: a podcast id of 42 writes 1 and then 42; a null id writes only 0.
            Integer id = this.podcastId;
            if (id != null) {
                parcel.writeInt(1);
                parcel.writeInt(id);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.image);
            parcel.writeString(this.itunesUrl);
            parcel.writeString(this.rssFeed);
            parcel.writeString(this.siteSlug);
            // Same unflagged element layout as categories. Each PodcastStation writes its own long
            // layout back to back.
            List<PodcastStation> stationList = this.stations;
            if (stationList != null) {
                parcel.writeInt(1);
                parcel.writeInt(stationList.size());
                for (PodcastStation podcastStation : stationList) {
                    podcastStation.writeToParcel(parcel, 0);
                }
            } else {
                parcel.writeInt(0);
            }
            // The last two strings close the podcast's layout.
            parcel.writeString(this.title);
            parcel.writeString(this.vanityUrl);
        }

        /**
         * Rebuilds a Podcast in the order that writeToParcel wrote.
         */
        public static final class PodcastCreator
        implements Parcelable.Creator<Podcast> {
            @Override
            public final Podcast createFromParcel(Parcel parcel) {
                // stations starts as null and is replaced only when the list presence int is
                // nonzero, so a 0 leaves it null without an else branch.
                ArrayList<PodcastStation> stations = null;
                ArrayList<PodcastCategory> categories;
                // Reads the categories' presence int, then the count, then that many
                // PodcastCategory layouts, each read without a per-element int.
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    categories = new ArrayList<>(count);
                    for (; count != 0; count--) {
                        categories.add(PodcastCategory.CREATOR.createFromParcel(parcel));
                    }
                } else {
                    categories = null;
                }
                String description = parcel.readString();
                // The outer int decides between a value and null; the inner int decides between
                // true and false.
                Boolean explicit = parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null;
                // Read after explicit, matching the write order; explicit and podcastId must not
                // be swapped.
                Integer id = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                String image = parcel.readString();
                String itunesUrl = parcel.readString();
                String rssFeed = parcel.readString();
                String siteSlug = parcel.readString();
                // When this int is 0, no count follows and stations stays null.
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    stations = new ArrayList<>(count);
                    for (; count != 0; count--) {
                        stations.add(PodcastStation.CREATOR.createFromParcel(parcel));
                    }
                }
                // The two strings read after the stations list close the layout.
                String title = parcel.readString();
                String vanityUrl = parcel.readString();
                // The first argument is the categories list, matching the constructor's parameter
                // order rather than the order of the local declarations.
                return new Podcast(categories, description, explicit, id, image, itunesUrl, rssFeed, siteSlug, stations, title, vanityUrl);
            }

            @Override
            public final Podcast[] newArray(int size) {
                return new Podcast[size];
            }
        }

        /**
         * A category attached to a podcast: an optional id and sort order plus two strings.
         */
        public static final class PodcastCategory
        implements Parcelable {
            @SerializedName("id")
            private final Integer categoryId;

            @SerializedName("name")
            private final String name;

            @SerializedName("slug")
            private final String slug;

            /**
             * An Integer so that an absent sort order stays null and is not confused with 0.
             */
            @SerializedName("sort_order")
            private final Integer sortOrder;

            /**
             * Called by PodcastCreator once for each category.
             */
            public static final Parcelable.Creator<PodcastCategory> CREATOR = new PodcastCategoryCreator();
            /**
             * Parameter order is id, name, slug, sortOrder, which is also the parcel order.
             */
            public PodcastCategory(Integer categoryId, String name, String slug, Integer sortOrder) {
                this.categoryId = categoryId;
                this.name = name;
                this.slug = slug;
                this.sortOrder = sortOrder;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Equal when all four fields match null-safely.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (other instanceof PodcastCategory) {
                    PodcastCategory podcastCategory = (PodcastCategory) other;
                    if (Intrinsics.areEqual(this.categoryId, podcastCategory.categoryId) && Intrinsics.areEqual(this.name, podcastCategory.name) && Intrinsics.areEqual(this.slug, podcastCategory.slug) && Intrinsics.areEqual(this.sortOrder, podcastCategory.sortOrder)) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Four-field 31 fold. Example: a category with only id 3 set hashes to 3*31*31*31 =
             * 89373, because each of the three later fields adds 0 and, except for the last,
             * multiplies by 31.
             */
            public int hashCode() {
                int result = (this.categoryId != null ? this.categoryId.hashCode() : 0) * 31;
                result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
                result = (result + (this.slug != null ? this.slug.hashCode() : 0)) * 31;
                return result + (this.sortOrder != null ? this.sortOrder.hashCode() : 0);
            }

            /**
             * The label is Category( and the id is printed as id=.
             */
            public String toString() {
                return "Category(id=" + this.categoryId + ", name=" + this.name + ", slug=" + this.slug + ", sortOrder=" + this.sortOrder + ")";
            }

            /**
             * Example: id 3, name null, slug "x", sortOrder null writes 1 and 3, a null string,
             * "x", and then 0.
             */
            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                Integer id = this.categoryId;
                if (id != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(id);
                } else {
                    parcel.writeInt(0);
                }
                parcel.writeString(this.name);
                parcel.writeString(this.slug);
                Integer order = this.sortOrder;
                if (order != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(order);
                } else {
                    parcel.writeInt(0);
                }
            }

            /**
             * Rebuilds a PodcastCategory in write order.
             */
            public static final class PodcastCategoryCreator
            implements Parcelable.Creator<PodcastCategory> {
                @Override
                public final PodcastCategory createFromParcel(Parcel parcel) {
                    // The id's presence int and its value come before the two strings.
                    Integer id = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                    String name = parcel.readString();
                    String slug = parcel.readString();
                    // sortOrder is read last, after name and slug, mirroring the final block of
                    // writeToParcel.
                    Integer sortOrder = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                    return new PodcastCategory(id, name, slug, sortOrder);
                }

                @Override
                public final PodcastCategory[] newArray(int size) {
                    return new PodcastCategory[size];
                }
            }

        }

        /**
         * A station as embedded in a podcast. It holds one genres object and one markets object,
         * where Station holds lists of each, so the two types are parcelled differently and never
         * compare equal.
         */
        public static final class PodcastStation
        implements Parcelable {
            @SerializedName("bband")
            private final String bband;

            @SerializedName("callsign")
            private final String callsign;

            @SerializedName("category")
            private final String category;

            /**
             * In the parcel each child id is a bare int after the count, with no null marker,
             * which differs from parentStations below.
             */
            @SerializedName("child_stations")
            private final List<Integer> childStations;

            @SerializedName("city")
            private final String city;

            @SerializedName("description")
            private final String description;

            @SerializedName("facebook")
            private final String facebook;

            @SerializedName("feature_flags")
            private final String featureFlags;

            @SerializedName("format")
            private final String format;

            @SerializedName("frequency")
            private final String frequency;

            /**
             * A single object despite the plural JSON key. It is parcelled behind a presence int.
             */
            @SerializedName("genres")
            private final PodcastStationGenre genres;

            @SerializedName("id")
            private final Integer stationId;

            @SerializedName("instagram")
            private final String instagram;

            /**
             * Nullable so that an absent value differs from 0. It travels as a presence int and
             * then the int.
             */
            @SerializedName("interactive_stream_drift")
            private final Integer interactiveStreamDrift;

            @SerializedName("interactive_stream_url")
            private final String interactiveStreamUrl;

            @SerializedName("keywords")
            private final String keywords;

            @SerializedName("listen_live_url")
            private final String listenLiveUrl;

            /**
             * A single market object under a plural key, parcelled behind a presence int like
             * genres.
             */
            @SerializedName("markets")
            private final PodcastStationMarket markets;

            @SerializedName("name")
            private final String name;

            /**
             * Parcelled with a presence int before each id, so null entries survive the round
             * trip, unlike childStations.
             */
            @SerializedName("parent_stations")
            private final List<Integer> parentStations;

            @SerializedName("partner_id")
            private final Integer partnerId;

            @SerializedName("popularity")
            private final Integer popularity;

            @SerializedName("site_slug")
            private final String siteSlug;

            @SerializedName("slogan")
            private final String slogan;

            @SerializedName("square_logo_large")
            private final String squareLogoLarge;

            /**
             * Each stream is parcelled after the count with no per-element int, so each element
             * must be non-null when written.
             */
            @SerializedName("station_stream")
            private final List<PodcastStationStream> stationStream;

            @SerializedName("status")
            private final Integer status;

            @SerializedName("stream_provider_name")
            private final String streamProviderName;

            @SerializedName("stream_type")
            private final String streamType;

            @SerializedName("triton_id")
            private final Integer tritonId;

            @SerializedName("triton_name")
            private final String tritonName;

            @SerializedName("twitter")
            private final String twitter;

            @SerializedName("website")
            private final String website;

            @SerializedName("youtube")
            private final String youtube;

            /**
             * Used by PodcastCreator for each element of a podcast's station list.
             */
            public static final Parcelable.Creator<PodcastStation> CREATOR = new PodcastStationCreator();
            /**
             * Thirty-four parameters in parcel order. Many share the type String, so swapping two
             * arguments compiles silently; keep PodcastStationCreator's final call aligned with
             * this list.
             */
            public PodcastStation(String bband, String callsign, String category, List<Integer> childStations, String city, String description, String facebook, String featureFlags, String format, String frequency, PodcastStationGenre genres, Integer stationId, String instagram, Integer interactiveStreamDrift, String interactiveStreamUrl, String keywords, String listenLiveUrl, PodcastStationMarket markets, String name, List<Integer> parentStations, Integer partnerId, Integer popularity, String siteSlug, String slogan, String squareLogoLarge, List<PodcastStationStream> stationStream, Integer status, String streamProviderName, String streamType, Integer tritonId, String tritonName, String twitter, String website, String youtube) {
                this.bband = bband;
                this.callsign = callsign;
                this.category = category;
                this.childStations = childStations;
                this.city = city;
                this.description = description;
                this.facebook = facebook;
                this.featureFlags = featureFlags;
                this.format = format;
                this.frequency = frequency;
                this.genres = genres;
                this.stationId = stationId;
                this.instagram = instagram;
                this.interactiveStreamDrift = interactiveStreamDrift;
                this.interactiveStreamUrl = interactiveStreamUrl;
                this.keywords = keywords;
                this.listenLiveUrl = listenLiveUrl;
                this.markets = markets;
                this.name = name;
                this.parentStations = parentStations;
                this.partnerId = partnerId;
                this.popularity = popularity;
                this.siteSlug = siteSlug;
                this.slogan = slogan;
                this.squareLogoLarge = squareLogoLarge;
                this.stationStream = stationStream;
                this.status = status;
                this.streamProviderName = streamProviderName;
                this.streamType = streamType;
                this.tritonId = tritonId;
                this.tritonName = tritonName;
                this.twitter = twitter;
                this.website = website;
                this.youtube = youtube;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Compares all thirty-four fields null-safely. The nested genres and markets objects
             * compare through their own equals, and the lists compare in order.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (other instanceof PodcastStation) {
                    PodcastStation podcastStation = (PodcastStation) other;
                    if (Intrinsics.areEqual(this.bband, podcastStation.bband) && Intrinsics.areEqual(this.callsign, podcastStation.callsign) && Intrinsics.areEqual(this.category, podcastStation.category) && Intrinsics.areEqual(this.childStations, podcastStation.childStations) && Intrinsics.areEqual(this.city, podcastStation.city) && Intrinsics.areEqual(this.description, podcastStation.description) && Intrinsics.areEqual(this.facebook, podcastStation.facebook) && Intrinsics.areEqual(this.featureFlags, podcastStation.featureFlags) && Intrinsics.areEqual(this.format, podcastStation.format) && Intrinsics.areEqual(this.frequency, podcastStation.frequency) && Intrinsics.areEqual(this.genres, podcastStation.genres) && Intrinsics.areEqual(this.stationId, podcastStation.stationId) && Intrinsics.areEqual(this.instagram, podcastStation.instagram) && Intrinsics.areEqual(this.interactiveStreamDrift, podcastStation.interactiveStreamDrift) && Intrinsics.areEqual(this.interactiveStreamUrl, podcastStation.interactiveStreamUrl) && Intrinsics.areEqual(this.keywords, podcastStation.keywords) && Intrinsics.areEqual(this.listenLiveUrl, podcastStation.listenLiveUrl) && Intrinsics.areEqual(this.markets, podcastStation.markets) && Intrinsics.areEqual(this.name, podcastStation.name) && Intrinsics.areEqual(this.parentStations, podcastStation.parentStations) && Intrinsics.areEqual(this.partnerId, podcastStation.partnerId) && Intrinsics.areEqual(this.popularity, podcastStation.popularity) && Intrinsics.areEqual(this.siteSlug, podcastStation.siteSlug) && Intrinsics.areEqual(this.slogan, podcastStation.slogan) && Intrinsics.areEqual(this.squareLogoLarge, podcastStation.squareLogoLarge) && Intrinsics.areEqual(this.stationStream, podcastStation.stationStream) && Intrinsics.areEqual(this.status, podcastStation.status) && Intrinsics.areEqual(this.streamProviderName, podcastStation.streamProviderName) && Intrinsics.areEqual(this.streamType, podcastStation.streamType) && Intrinsics.areEqual(this.tritonId, podcastStation.tritonId) && Intrinsics.areEqual(this.tritonName, podcastStation.tritonName) && Intrinsics.areEqual(this.twitter, podcastStation.twitter) && Intrinsics.areEqual(this.website, podcastStation.website) && Intrinsics.areEqual(this.youtube, podcastStation.youtube)) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * The same 31-based fold over all thirty-four fields. With this many multiplies the
             * int wraps many times, which is expected and deterministic.
             */
            public int hashCode() {
                int result = (this.bband != null ? this.bband.hashCode() : 0) * 31;
                result = (result + (this.callsign != null ? this.callsign.hashCode() : 0)) * 31;
                result = (result + (this.category != null ? this.category.hashCode() : 0)) * 31;
                result = (result + (this.childStations != null ? this.childStations.hashCode() : 0)) * 31;
                result = (result + (this.city != null ? this.city.hashCode() : 0)) * 31;
                result = (result + (this.description != null ? this.description.hashCode() : 0)) * 31;
                result = (result + (this.facebook != null ? this.facebook.hashCode() : 0)) * 31;
                result = (result + (this.featureFlags != null ? this.featureFlags.hashCode() : 0)) * 31;
                result = (result + (this.format != null ? this.format.hashCode() : 0)) * 31;
                result = (result + (this.frequency != null ? this.frequency.hashCode() : 0)) * 31;
                result = (result + (this.genres != null ? this.genres.hashCode() : 0)) * 31;
                result = (result + (this.stationId != null ? this.stationId.hashCode() : 0)) * 31;
                result = (result + (this.instagram != null ? this.instagram.hashCode() : 0)) * 31;
                result = (result + (this.interactiveStreamDrift != null ? this.interactiveStreamDrift.hashCode() : 0)) * 31;
                result = (result + (this.interactiveStreamUrl != null ? this.interactiveStreamUrl.hashCode() : 0)) * 31;
                result = (result + (this.keywords != null ? this.keywords.hashCode() : 0)) * 31;
                result = (result + (this.listenLiveUrl != null ? this.listenLiveUrl.hashCode() : 0)) * 31;
                result = (result + (this.markets != null ? this.markets.hashCode() : 0)) * 31;
                result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
                result = (result + (this.parentStations != null ? this.parentStations.hashCode() : 0)) * 31;
                result = (result + (this.partnerId != null ? this.partnerId.hashCode() : 0)) * 31;
                result = (result + (this.popularity != null ? this.popularity.hashCode() : 0)) * 31;
                result = (result + (this.siteSlug != null ? this.siteSlug.hashCode() : 0)) * 31;
                result = (result + (this.slogan != null ? this.slogan.hashCode() : 0)) * 31;
                result = (result + (this.squareLogoLarge != null ? this.squareLogoLarge.hashCode() : 0)) * 31;
                result = (result + (this.stationStream != null ? this.stationStream.hashCode() : 0)) * 31;
                result = (result + (this.status != null ? this.status.hashCode() : 0)) * 31;
                result = (result + (this.streamProviderName != null ? this.streamProviderName.hashCode() : 0)) * 31;
                result = (result + (this.streamType != null ? this.streamType.hashCode() : 0)) * 31;
                result = (result + (this.tritonId != null ? this.tritonId.hashCode() : 0)) * 31;
                result = (result + (this.tritonName != null ? this.tritonName.hashCode() : 0)) * 31;
                result = (result + (this.twitter != null ? this.twitter.hashCode() : 0)) * 31;
                result = (result + (this.website != null ? this.website.hashCode() : 0)) * 31;
                return result + (this.youtube != null ? this.youtube.hashCode() : 0);
            }

            /**
             * The label is Station(, identical to the root Station's prefix, and the id is printed
             * as id=, so a log line does not show which station type produced it.
             */
            public String toString() {
                return "Station(bband=" + this.bband + ", callsign=" + this.callsign + ", category=" + this.category + ", childStations=" + this.childStations + ", city=" + this.city + ", description=" + this.description + ", facebook=" + this.facebook + ", featureFlags=" + this.featureFlags + ", format=" + this.format + ", frequency=" + this.frequency + ", genres=" + this.genres + ", id=" + this.stationId + ", instagram=" + this.instagram + ", interactiveStreamDrift=" + this.interactiveStreamDrift + ", interactiveStreamUrl=" + this.interactiveStreamUrl + ", keywords=" + this.keywords + ", listenLiveUrl=" + this.listenLiveUrl + ", markets=" + this.markets + ", name=" + this.name + ", parentStations=" + this.parentStations + ", partnerId=" + this.partnerId + ", popularity=" + this.popularity + ", siteSlug=" + this.siteSlug + ", slogan=" + this.slogan + ", squareLogoLarge=" + this.squareLogoLarge + ", stationStream=" + this.stationStream + ", status=" + this.status + ", streamProviderName=" + this.streamProviderName + ", streamType=" + this.streamType + ", tritonId=" + this.tritonId + ", tritonName=" + this.tritonName + ", twitter=" + this.twitter + ", website=" + this.website + ", youtube=" + this.youtube + ")";
            }

            /**
             * Writes the fields in declaration order. Each nullable number or nested object gets a
             * presence int, each list gets a presence int and a count, and the reader has to
             * mirror every one of these choices.
             */
            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeString(this.bband);
                parcel.writeString(this.callsign);
                parcel.writeString(this.category);
                // writeInt unboxes each Integer, so each child id must be non-null. The reader
                // mirrors this with bare readInt calls and no per-element check.
                List<Integer> childList = this.childStations;
                if (childList != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(childList.size());
                    for (Integer childId : childList) {
                        parcel.writeInt(childId);
                    }
                } else {
                    parcel.writeInt(0);
                }
                parcel.writeString(this.city);
                parcel.writeString(this.description);
                parcel.writeString(this.facebook);
                parcel.writeString(this.featureFlags);
                parcel.writeString(this.format);
                parcel.writeString(this.frequency);
                // A present genre writes 1 and then its own full layout. The reader checks that
                // int before calling PodcastStationGenre.CREATOR.
                PodcastStationGenre genre = this.genres;
                if (genre != null) {
                    parcel.writeInt(1);
                    genre.writeToParcel(parcel, 0);
                } else {
                    parcel.writeInt(0);
                }
                // The station id follows the genre block, so the genre's layout must be fully
                // consumed before this int is read.
                Integer id = this.stationId;
                if (id != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(id);
                } else {
                    parcel.writeInt(0);
                }
                parcel.writeString(this.instagram);
                // Example: a drift of 5 writes 1 and then 5; null writes just 0.
                Integer drift = this.interactiveStreamDrift;
                if (drift != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(drift);
                } else {
                    parcel.writeInt(0);
                }
                parcel.writeString(this.interactiveStreamUrl);
                parcel.writeString(this.keywords);
                parcel.writeString(this.listenLiveUrl);
                // Same presence-then-layout pattern as genre, delegating to PodcastStationMarket's
                // writeToParcel.
                PodcastStationMarket market = this.markets;
                if (market != null) {
                    parcel.writeInt(1);
                    market.writeToParcel(parcel, 0);
                } else {
                    parcel.writeInt(0);
                }
                parcel.writeString(this.name);
                // Unlike childStations, each parent id carries its own presence int: [3, null]
                // writes 1, 2, 1, 3, 0.
                List<Integer> parentList = this.parentStations;
                if (parentList != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(parentList.size());
                    for (Integer parentId : parentList) {
                        if (parentId != null) {
                            parcel.writeInt(1);
                            parcel.writeInt(parentId);
                            continue;
                        }
                        parcel.writeInt(0);
                    }
                } else {
                    parcel.writeInt(0);
                }
                // partnerId and popularity follow one after the other, each as a presence int with
                // an optional value.
                Integer partner = this.partnerId;
                if (partner != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(partner);
                } else {
                    parcel.writeInt(0);
                }
                Integer popularityValue = this.popularity;
                if (popularityValue != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(popularityValue);
                } else {
                    parcel.writeInt(0);
                }
                // Three plain strings between popularity and the stream list.
                parcel.writeString(this.siteSlug);
                parcel.writeString(this.slogan);
                parcel.writeString(this.squareLogoLarge);
                // Streams follow the count with no per-element int, each written as its two
                // strings.
                List<PodcastStationStream> streamList = this.stationStream;
                if (streamList != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(streamList.size());
                    for (PodcastStationStream podcastStationStream : streamList) {
                        podcastStationStream.writeToParcel(parcel, 0);
                    }
                } else {
                    parcel.writeInt(0);
                }
                // Status is written after the streams and before the two stream-name strings.
                Integer statusValue = this.status;
                if (statusValue != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(statusValue);
                } else {
                    parcel.writeInt(0);
                }
                parcel.writeString(this.streamProviderName);
                parcel.writeString(this.streamType);
                // tritonId is the last nullable int. Only plain strings follow it.
                Integer triton = this.tritonId;
                if (triton != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(triton);
                } else {
                    parcel.writeInt(0);
                }
                // Four trailing strings end the layout in declaration order.
                parcel.writeString(this.tritonName);
                parcel.writeString(this.twitter);
                parcel.writeString(this.website);
                parcel.writeString(this.youtube);
            }

            /**
             * Rebuilds a PodcastStation by reading in writeToParcel's order.
             */
            public static final class PodcastStationCreator
            implements Parcelable.Creator<PodcastStation> {
                @Override
                public final PodcastStation createFromParcel(Parcel parcel) {
                    // Every guarded value costs one int read, followed by the value only when that
                    // int is nonzero. Strings are read directly.
                    String bband = parcel.readString();
                    String callsign = parcel.readString();
                    String category = parcel.readString();
                    ArrayList<Integer> childStations;
                    // Child ids are read as bare ints after the count, with no per-element check,
                    // mirroring the write side.
                    if (parcel.readInt() != 0) {
                        int count = parcel.readInt();
                        childStations = new ArrayList<>(count);
                        for (; count != 0; count--) {
                            childStations.add(Integer.valueOf(parcel.readInt()));
                        }
                    } else {
                        childStations = null;
                    }
                    String city = parcel.readString();
                    String description = parcel.readString();
                    String facebook = parcel.readString();
                    String featureFlags = parcel.readString();
                    String format = parcel.readString();
                    String frequency = parcel.readString();
                    // A 0 presence int gives a null genres object; otherwise the nested creator
                    // consumes the genre's full layout.
                    PodcastStationGenre genres = parcel.readInt() != 0 ? PodcastStationGenre.CREATOR.createFromParcel(parcel) : null;
                    Integer id = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                    String instagram = parcel.readString();
                    Integer interactiveStreamDrift = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                    String interactiveStreamUrl = parcel.readString();
                    String keywords = parcel.readString();
                    String listenLiveUrl = parcel.readString();
                    // Same pattern for the single market object, delegated to
                    // PodcastStationMarket.CREATOR.
                    PodcastStationMarket markets = parcel.readInt() != 0 ? PodcastStationMarket.CREATOR.createFromParcel(parcel) : null;
                    String name = parcel.readString();
                    ArrayList<Integer> parentStations;
                    // Parent ids come back with per-element checks, so a written [3, null] is read
                    // as 1, 2, 1, 3, 0 and rebuilt as [3, null].
                    if (parcel.readInt() != 0) {
                        int count = parcel.readInt();
                        parentStations = new ArrayList<>(count);
                        for (; count != 0; count--) {
                            // Reads the element's presence int, then the id only when that int is
                            // nonzero.
                            parentStations.add(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
                        }
                    } else {
                        parentStations = null;
                    }
                    Integer partnerId = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                    Integer popularity = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                    String siteSlug = parcel.readString();
                    String slogan = parcel.readString();
                    String squareLogoLarge = parcel.readString();
                    ArrayList<PodcastStationStream> stationStream;
                    // Stream elements are read without per-element ints, mirroring the unflagged
                    // write loop.
                    if (parcel.readInt() != 0) {
                        int count = parcel.readInt();
                        stationStream = new ArrayList<>(count);
                        for (; count != 0; count--) {
                            stationStream.add(PodcastStationStream.CREATOR.createFromParcel(parcel));
                        }
                    } else {
                        stationStream = null;
                    }
                    // status, then two strings, then tritonId, then four strings, which mirrors
                    // the tail of writeToParcel.
                    Integer status = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                    String streamProviderName = parcel.readString();
                    String streamType = parcel.readString();
                    Integer tritonId = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                    String tritonName = parcel.readString();
                    String twitter = parcel.readString();
                    String website = parcel.readString();
                    String youtube = parcel.readString();
                    // Passes the locals in the constructor's parameter order. A mismatch between
                    // same-typed neighbours would compile and silently swap values.
                    return new PodcastStation(bband, callsign, category, childStations, city, description, facebook, featureFlags, format, frequency, genres, id, instagram, interactiveStreamDrift, interactiveStreamUrl, keywords, listenLiveUrl, markets, name, parentStations, partnerId, popularity, siteSlug, slogan, squareLogoLarge, stationStream, status, streamProviderName, streamType, tritonId, tritonName, twitter, website, youtube);
                }

                @Override
                public final PodcastStation[] newArray(int size) {
                    return new PodcastStation[size];
                }
            }

            /**
             * The genre object embedded in a PodcastStation. Its parcel order is the constructor
             * order: three image strings, the id, name, slug, then sortOrder.
             */
            public static final class PodcastStationGenre
            implements Parcelable {
                @SerializedName("banner_image")
                private final String bannerImage;

                @SerializedName("circular_image")
                private final String circularImage;

                @SerializedName("header_image")
                private final String headerImage;

                @SerializedName("id")
                private final Integer genreId;

                @SerializedName("name")
                private final String name;

                @SerializedName("slug")
                private final String slug;

                @SerializedName("sort_order")
                private final Integer sortOrder;

                /**
                 * Called by PodcastStationCreator after a nonzero genre presence int.
                 */
                public static final Parcelable.Creator<PodcastStationGenre> CREATOR = new PodcastStationGenreCreator();
                /**
                 * This parameter order defines the parcel layout, which differs from
                 * StationGenre's order even though the fields are similar.
                 */
                public PodcastStationGenre(String bannerImage, String circularImage, String headerImage, Integer genreId, String name, String slug, Integer sortOrder) {
                    this.bannerImage = bannerImage;
                    this.circularImage = circularImage;
                    this.headerImage = headerImage;
                    this.genreId = genreId;
                    this.name = name;
                    this.slug = slug;
                    this.sortOrder = sortOrder;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Compares all seven fields null-safely. It is not equal to a StationGenre with
                 * the same values, because the types differ.
                 */
                @Override
                public boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    }
                    if (other instanceof PodcastStationGenre) {
                        PodcastStationGenre podcastStationGenre = (PodcastStationGenre) other;
                        if (Intrinsics.areEqual(this.bannerImage, podcastStationGenre.bannerImage) && Intrinsics.areEqual(this.circularImage, podcastStationGenre.circularImage) && Intrinsics.areEqual(this.headerImage, podcastStationGenre.headerImage) && Intrinsics.areEqual(this.genreId, podcastStationGenre.genreId) && Intrinsics.areEqual(this.name, podcastStationGenre.name) && Intrinsics.areEqual(this.slug, podcastStationGenre.slug) && Intrinsics.areEqual(this.sortOrder, podcastStationGenre.sortOrder)) {
                            return true;
                        }
                    }
                    return false;
                }

                /**
                 * Seven-field 31 fold in constructor order.
                 */
                public int hashCode() {
                    int result = (this.bannerImage != null ? this.bannerImage.hashCode() : 0) * 31;
                    result = (result + (this.circularImage != null ? this.circularImage.hashCode() : 0)) * 31;
                    result = (result + (this.headerImage != null ? this.headerImage.hashCode() : 0)) * 31;
                    result = (result + (this.genreId != null ? this.genreId.hashCode() : 0)) * 31;
                    result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
                    result = (result + (this.slug != null ? this.slug.hashCode() : 0)) * 31;
                    return result + (this.sortOrder != null ? this.sortOrder.hashCode() : 0);
                }

                /**
                 * The label is Genres(, the same one StationGenre uses, so logs do not tell the
                 * two apart.
                 */
                public String toString() {
                    return "Genres(bannerImage=" + this.bannerImage + ", circularImage=" + this.circularImage + ", headerImage=" + this.headerImage + ", id=" + this.genreId + ", name=" + this.name + ", slug=" + this.slug + ", sortOrder=" + this.sortOrder + ")";
                }

                /**
                 * Writes the three image strings, then the id with its presence int, the name and
                 * slug strings, and finally sortOrder with its presence int.
                 */
                @Override
                public void writeToParcel(Parcel parcel, int flags) {
                    parcel.writeString(this.bannerImage);
                    parcel.writeString(this.circularImage);
                    parcel.writeString(this.headerImage);
                    Integer id = this.genreId;
                    if (id != null) {
                        parcel.writeInt(1);
                        parcel.writeInt(id);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeString(this.name);
                    parcel.writeString(this.slug);
                    Integer order = this.sortOrder;
                    if (order != null) {
                        parcel.writeInt(1);
                        parcel.writeInt(order);
                    } else {
                        parcel.writeInt(0);
                    }
                }

                /**
                 * Rebuilds a PodcastStationGenre in a single expression.
                 */
                public static final class PodcastStationGenreCreator
                implements Parcelable.Creator<PodcastStationGenre> {
                    @Override
                    public final PodcastStationGenre createFromParcel(Parcel parcel) {
                        // Left-to-right argument evaluation makes this read three strings, a
                        // guarded id, two strings, then a guarded sortOrder. That matches
                        // writeToParcel only because the constructor order equals the write order.
                        return new PodcastStationGenre(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
                    }

                    @Override
                    public final PodcastStationGenre[] newArray(int size) {
                        return new PodcastStationGenre[size];
                    }
                }

            }

            /**
             * The market object embedded in a PodcastStation. It has more fields than
             * StationMarket, including image strings and a hidden flag, and a different parcel
             * order.
             */
            public static final class PodcastStationMarket
            implements Parcelable {
                @SerializedName("banner_image")
                private final String bannerImage;

                @SerializedName("circular_image")
                private final String circularImage;

                @SerializedName("display_name")
                private final String displayName;

                @SerializedName("header_image")
                private final String headerImage;

                /**
                 * A nullable Boolean stored as a presence int and then 1 or 0.
                 */
                @SerializedName("hidden")
                private final Boolean hidden;

                @SerializedName("id")
                private final Integer marketId;

                /**
                 * A Double, so the parcel uses writeDouble and readDouble for the value after an
                 * int presence marker.
                 */
                @SerializedName("latitude")
                private final Double latitude;

                @SerializedName("longitude")
                private final Double longitude;

                @SerializedName("name")
                private final String name;

                @SerializedName("slug")
                private final String slug;

                @SerializedName("state")
                private final String state;

                @SerializedName("state_full")
                private final String stateFull;

                @SerializedName("station_count")
                private final Integer stationCount;

                @SerializedName("time_zone")
                private final String timeZone;

                /**
                 * Called by PodcastStationCreator after a nonzero markets presence int.
                 */
                public static final Parcelable.Creator<PodcastStationMarket> CREATOR = new PodcastStationMarketCreator();
                /**
                 * Fourteen parameters. The parcel follows this order, which is also the
                 * declaration order.
                 */
                public PodcastStationMarket(String bannerImage, String circularImage, String displayName, String headerImage, Boolean hidden, Integer marketId, Double latitude, Double longitude, String name, String slug, String state, String stateFull, Integer stationCount, String timeZone) {
                    this.bannerImage = bannerImage;
                    this.circularImage = circularImage;
                    this.displayName = displayName;
                    this.headerImage = headerImage;
                    this.hidden = hidden;
                    this.marketId = marketId;
                    this.latitude = latitude;
                    this.longitude = longitude;
                    this.name = name;
                    this.slug = slug;
                    this.state = state;
                    this.stateFull = stateFull;
                    this.stationCount = stationCount;
                    this.timeZone = timeZone;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * The Double fields compare through Double.equals, so NaN equals NaN, but 0.0 and
                 * -0.0 count as different.
                 */
                @Override
                public boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    }
                    if (other instanceof PodcastStationMarket) {
                        PodcastStationMarket podcastStationMarket = (PodcastStationMarket) other;
                        if (Intrinsics.areEqual(this.bannerImage, podcastStationMarket.bannerImage) && Intrinsics.areEqual(this.circularImage, podcastStationMarket.circularImage) && Intrinsics.areEqual(this.displayName, podcastStationMarket.displayName) && Intrinsics.areEqual(this.headerImage, podcastStationMarket.headerImage) && Intrinsics.areEqual(this.hidden, podcastStationMarket.hidden) && Intrinsics.areEqual(this.marketId, podcastStationMarket.marketId) && Intrinsics.areEqual(this.latitude, podcastStationMarket.latitude) && Intrinsics.areEqual(this.longitude, podcastStationMarket.longitude) && Intrinsics.areEqual(this.name, podcastStationMarket.name) && Intrinsics.areEqual(this.slug, podcastStationMarket.slug) && Intrinsics.areEqual(this.state, podcastStationMarket.state) && Intrinsics.areEqual(this.stateFull, podcastStationMarket.stateFull) && Intrinsics.areEqual(this.stationCount, podcastStationMarket.stationCount) && Intrinsics.areEqual(this.timeZone, podcastStationMarket.timeZone)) {
                            return true;
                        }
                    }
                    return false;
                }

                /**
                 * Fourteen-field 31 fold. The Double hashes come from Double.hashCode, which is
                 * consistent with Double.equals.
                 */
                public int hashCode() {
                    int result = (this.bannerImage != null ? this.bannerImage.hashCode() : 0) * 31;
                    result = (result + (this.circularImage != null ? this.circularImage.hashCode() : 0)) * 31;
                    result = (result + (this.displayName != null ? this.displayName.hashCode() : 0)) * 31;
                    result = (result + (this.headerImage != null ? this.headerImage.hashCode() : 0)) * 31;
                    result = (result + (this.hidden != null ? this.hidden.hashCode() : 0)) * 31;
                    result = (result + (this.marketId != null ? this.marketId.hashCode() : 0)) * 31;
                    result = (result + (this.latitude != null ? this.latitude.hashCode() : 0)) * 31;
                    result = (result + (this.longitude != null ? this.longitude.hashCode() : 0)) * 31;
                    result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
                    result = (result + (this.slug != null ? this.slug.hashCode() : 0)) * 31;
                    result = (result + (this.state != null ? this.state.hashCode() : 0)) * 31;
                    result = (result + (this.stateFull != null ? this.stateFull.hashCode() : 0)) * 31;
                    result = (result + (this.stationCount != null ? this.stationCount.hashCode() : 0)) * 31;
                    return result + (this.timeZone != null ? this.timeZone.hashCode() : 0);
                }

                /**
                 * The label is Markets(, shared with StationMarket, and timeZone is printed as
                 * timezone=.
                 */
                public String toString() {
                    return "Markets(bannerImage=" + this.bannerImage + ", circularImage=" + this.circularImage + ", displayName=" + this.displayName + ", headerImage=" + this.headerImage + ", hidden=" + this.hidden + ", id=" + this.marketId + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", name=" + this.name + ", slug=" + this.slug + ", state=" + this.state + ", stateFull=" + this.stateFull + ", stationCount=" + this.stationCount + ", timezone=" + this.timeZone + ")";
                }

                /**
                 * Write order is four strings, then hidden, id, latitude and longitude each behind
                 * a presence int, then four strings, then stationCount behind a presence int, then
                 * timeZone.
                 */
                @Override
                public void writeToParcel(Parcel parcel, int flags) {
                    parcel.writeString(this.bannerImage);
                    parcel.writeString(this.circularImage);
                    parcel.writeString(this.displayName);
                    parcel.writeString(this.headerImage);
                    // Example: hidden = false writes 1 and then 0; null writes only 0.
                    Boolean isHidden = this.hidden;
                    if (isHidden != null) {
                        parcel.writeInt(1);
                        parcel.writeInt(isHidden ? 1 : 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    Integer id = this.marketId;
                    if (id != null) {
                        parcel.writeInt(1);
                        parcel.writeInt(id);
                    } else {
                        parcel.writeInt(0);
                    }
                    // A present latitude writes an int 1 followed by a double. The reader must
                    // call readDouble, not readInt, for the value, or every later field shifts.
                    Double lat = this.latitude;
                    if (lat != null) {
                        parcel.writeInt(1);
                        parcel.writeDouble(lat);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Longitude follows latitude with the same int-then-double layout.
                    Double lon = this.longitude;
                    if (lon != null) {
                        parcel.writeInt(1);
                        parcel.writeDouble(lon);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Four strings come between the coordinates and stationCount.
                    parcel.writeString(this.name);
                    parcel.writeString(this.slug);
                    parcel.writeString(this.state);
                    parcel.writeString(this.stateFull);
                    // stationCount is the last guarded value. Only the timeZone string follows it.
                    Integer count = this.stationCount;
                    if (count != null) {
                        parcel.writeInt(1);
                        parcel.writeInt(count);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeString(this.timeZone);
                }

                /**
                 * Rebuilds a PodcastStationMarket in a single expression.
                 */
                public static final class PodcastStationMarketCreator
                implements Parcelable.Creator<PodcastStationMarket> {
                    @Override
                    public final PodcastStationMarket createFromParcel(Parcel parcel) {
                        // Argument evaluation runs left to right through four strings, then
                        // guarded hidden, id, latitude and longitude, four strings, guarded
                        // stationCount, then timeZone, which mirrors writeToParcel exactly.
                        return new PodcastStationMarket(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString());
                    }

                    @Override
                    public final PodcastStationMarket[] newArray(int size) {
                        return new PodcastStationMarket[size];
                    }
                }

            }

            /**
             * A stream entry with a type and a URL. Its parcel layout is just two strings.
             */
            public static final class PodcastStationStream
            implements Parcelable {
                @SerializedName("type")
                private final String type;

                @SerializedName("url")
                private final String url;

                /**
                 * Called by PodcastStationCreator once for each stream, with no per-element
                 * presence int.
                 */
                public static final Parcelable.Creator<PodcastStationStream> CREATOR = new PodcastStationStreamCreator();
                public PodcastStationStream(String type, String url) {
                    this.type = type;
                    this.url = url;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Equal when both strings match null-safely.
                 */
                @Override
                public boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    }
                    if (other instanceof PodcastStationStream) {
                        PodcastStationStream podcastStationStream = (PodcastStationStream) other;
                        if (Intrinsics.areEqual(this.type, podcastStationStream.type) && Intrinsics.areEqual(this.url, podcastStationStream.url)) {
                            return true;
                        }
                    }
                    return false;
                }

                /**
                 * Two-field fold. Example: type "a" (hash 97) with a null url gives 97*31 = 3007.
                 */
                public int hashCode() {
                    int result = (this.type != null ? this.type.hashCode() : 0) * 31;
                    return result + (this.url != null ? this.url.hashCode() : 0);
                }

                /**
                 * Prints StationStream(, the same label that Station.StationStream uses.
                 */
                public String toString() {
                    return "StationStream(type=" + this.type + ", url=" + this.url + ")";
                }

                /**
                 * Writes type and then url; the reader reads them in the same order.
                 */
                @Override
                public void writeToParcel(Parcel parcel, int flags) {
                    parcel.writeString(this.type);
                    parcel.writeString(this.url);
                }

                /**
                 * Rebuilds a stream from two strings.
                 */
                public static final class PodcastStationStreamCreator
                implements Parcelable.Creator<PodcastStationStream> {
                    @Override
                    public final PodcastStationStream createFromParcel(Parcel parcel) {
                        // The first readString fills type and the second fills url, by
                        // left-to-right argument evaluation.
                        return new PodcastStationStream(parcel.readString(), parcel.readString());
                    }

                    @Override
                    public final PodcastStationStream[] newArray(int size) {
                        return new PodcastStationStream[size];
                    }
                }

            }

        }

    }

    /**
     * One song in the recent history. It has the same six fields and parcel layout as CurrentSong,
     * plus getters. The two types never compare equal, because equals checks instanceof
     * SongHistoryEntry.
     */
    public static final class SongHistoryEntry implements Parcelable {
        @SerializedName("album")
        private final String album;

        @SerializedName("artist")
        private final String artist;

        @SerializedName("image_url")
        private final String imageUrl;

        @SerializedName("time_played")
        private final String timePlayed;

        @SerializedName("title")
        private final String title;

        @SerializedName("ufid")
        private final String ufid;

        /**
         * Used by StationsPayloadCreator once for each history entry after the count.
         */
        public static final Parcelable.Creator<SongHistoryEntry> CREATOR = new SongHistoryEntryCreator();

        /**
         * Stores the six references unchanged, including nulls.
         */
        public SongHistoryEntry(String album, String artist, String imageUrl, String timePlayed, String title, String ufid) {
            this.album = album;
            this.artist = artist;
            this.imageUrl = imageUrl;
            this.timePlayed = timePlayed;
            this.title = title;
            this.ufid = ufid;
        }

        /**
         * The getters return the stored reference directly, and any of them may return null.
         */
        public final String getAlbum() {
            return this.album;
        }

        public final String getArtist() {
            return this.artist;
        }

        public final String getImageUrl() {
            return this.imageUrl;
        }

        public final String getTimePlayed() {
            return this.timePlayed;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final String getTitle() {
            return this.title;
        }

        /**
         * Equal when all six fields match null-safely.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof SongHistoryEntry) {
                SongHistoryEntry songHistoryEntry = (SongHistoryEntry) other;
                if (Intrinsics.areEqual(this.album, songHistoryEntry.album) && Intrinsics.areEqual(this.artist, songHistoryEntry.artist) && Intrinsics.areEqual(this.imageUrl, songHistoryEntry.imageUrl) && Intrinsics.areEqual(this.timePlayed, songHistoryEntry.timePlayed) && Intrinsics.areEqual(this.title, songHistoryEntry.title) && Intrinsics.areEqual(this.ufid, songHistoryEntry.ufid)) {
                    return true;
                }
            }
            return false;
        }

        public final String getUfid() {
            return this.ufid;
        }

        /**
         * Six-field 31 fold, identical in form to CurrentSong's. Equal values therefore produce
         * equal hashes across the two types even though equals is false between them.
         */
        public int hashCode() {
            int result = (this.album != null ? this.album.hashCode() : 0) * 31;
            result = (result + (this.artist != null ? this.artist.hashCode() : 0)) * 31;
            result = (result + (this.imageUrl != null ? this.imageUrl.hashCode() : 0)) * 31;
            result = (result + (this.timePlayed != null ? this.timePlayed.hashCode() : 0)) * 31;
            result = (result + (this.title != null ? this.title.hashCode() : 0)) * 31;
            return result + (this.ufid != null ? this.ufid.hashCode() : 0);
        }

        /**
         * The label is SongHistory(, not the class name.
         */
        public String toString() {
            return "SongHistory(album=" + this.album + ", artist=" + this.artist + ", imageUrl=" + this.imageUrl + ", timePlayed=" + this.timePlayed + ", title=" + this.title + ", ufid=" + this.ufid + ")";
        }

        /**
         * Writes the six strings in declaration order, with no presence ints.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.album);
            parcel.writeString(this.artist);
            parcel.writeString(this.imageUrl);
            parcel.writeString(this.timePlayed);
            parcel.writeString(this.title);
            parcel.writeString(this.ufid);
        }

        /**
         * Rebuilds a history entry from six strings.
         */
        public static final class SongHistoryEntryCreator
        implements Parcelable.Creator<SongHistoryEntry> {
            @Override
            public final SongHistoryEntry createFromParcel(Parcel parcel) {
                // The six readString calls run left to right, filling album, artist, imageUrl,
                // timePlayed, title and ufid in that order.
                return new SongHistoryEntry(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public final SongHistoryEntry[] newArray(int size) {
                return new SongHistoryEntry[size];
            }
        }

    }

    /**
     * The full station record at the root of the payload. It holds lists of markets, genres and
     * streams where PodcastStation holds single objects, and it offers getters for a subset of its
     * fields.
     */
    public static final class Station
    implements Parcelable {
        @SerializedName("bband")
        private final String bband;

        @SerializedName("callsign")
        private final String callsign;

        @SerializedName("category")
        private final String category;

        /**
         * Child ids are parcelled as bare ints after the count, so each must be non-null when
         * written.
         */
        @SerializedName("child_stations")
        private final List<Integer> childStations;

        @SerializedName("city")
        private final String city;

        @SerializedName("description")
        private final String description;

        @SerializedName("doubleclick_bannertag")
        private final String doubleclickBannertag;

        @SerializedName("facebook")
        private final String facebook;

        @SerializedName("feature_flags")
        private final String featureFlags;

        @SerializedName("format")
        private final String format;

        @SerializedName("frequency")
        private final String frequency;

        @SerializedName("id")
        private final Integer stationId;

        @SerializedName("instagram")
        private final String instagram;

        @SerializedName("interactive_stream_drift")
        private final Integer interactiveStreamDrift;

        @SerializedName("interactive_stream_url")
        private final String interactiveStreamUrl;

        @SerializedName("keywords")
        private final String keywords;

        @SerializedName("listen_live_url")
        private final String listenLiveUrl;

        @SerializedName("name")
        private final String name;

        @SerializedName("napster_id")
        private final String napsterId;

        @SerializedName("newsletter_signup")
        private final String newsletterSignup;

        /**
         * Unlike PodcastStation.parentStations, these are parcelled as bare ints without
         * per-element presence ints, so a null element cannot be written here.
         */
        @SerializedName("parent_stations")
        private final List<Integer> parentStations;

        @SerializedName("partner_id")
        private final Integer partnerId;

        /**
         * A list, unlike PodcastStation's single markets object. Each element is a StationMarket,
         * parcelled back to back after the count.
         */
        @SerializedName("markets")
        private final List<StationMarket> markets;

        /**
         * A list of StationGenre, parcelled after the count with no per-element presence int.
         */
        @SerializedName("genres")
        private final List<StationGenre> genres;

        @SerializedName("partner")
        private final String partner;

        @SerializedName("partner_name")
        private final String partnerName;

        @SerializedName("phone_number")
        private final String phoneNumber;

        @SerializedName("popularity")
        private final Integer popularity;

        @SerializedName("primary_color")
        private final String primaryColor;

        @SerializedName("secondary_color")
        private final String secondaryColor;

        @SerializedName("site_slug")
        private final String siteSlug;

        @SerializedName("slogan")
        private final String slogan;

        @SerializedName("square_logo_large")
        private final String squareLogoLarge;

        /**
         * Each StationStream is written as two strings after the count.
         */
        @SerializedName("station_stream")
        private final List<StationStream> stationStream;

        @SerializedName("status")
        private final Integer status;

        @SerializedName("stream_provider_name")
        private final String streamProviderName;

        @SerializedName("stream_type")
        private final String streamType;

        @SerializedName("text_number")
        private final String textNumber;

        @SerializedName("triton_id")
        private final Integer tritonId;

        @SerializedName("triton_name")
        private final String tritonName;

        @SerializedName("twitter")
        private final String twitter;

        @SerializedName("website")
        private final String website;

        @SerializedName("youtube")
        private final String youtube;

        /**
         * Called by StationsPayloadCreator after a nonzero station presence int.
         */
        public static final Parcelable.Creator<Station> CREATOR = new StationCreator();
        /**
         * Forty-three parameters in parcel order. Many adjacent ones are Strings, so argument
         * swaps compile silently; keep StationCreator's final call aligned with this list.
         */
        public Station(String bband, String callsign, String category, List<Integer> childStations, String city, String description, String doubleclickBannertag, String facebook, String featureFlags, String format, String frequency, Integer stationId, String instagram, Integer interactiveStreamDrift, String interactiveStreamUrl, String keywords, String listenLiveUrl, String name, String napsterId, String newsletterSignup, List<Integer> parentStations, Integer partnerId, List<StationMarket> markets, List<StationGenre> genres, String partner, String partnerName, String phoneNumber, Integer popularity, String primaryColor, String secondaryColor, String siteSlug, String slogan, String squareLogoLarge, List<StationStream> stationStream, Integer status, String streamProviderName, String streamType, String textNumber, Integer tritonId, String tritonName, String twitter, String website, String youtube) {
            this.bband = bband;
            this.callsign = callsign;
            this.category = category;
            this.childStations = childStations;
            this.city = city;
            this.description = description;
            this.doubleclickBannertag = doubleclickBannertag;
            this.facebook = facebook;
            this.featureFlags = featureFlags;
            this.format = format;
            this.frequency = frequency;
            this.stationId = stationId;
            this.instagram = instagram;
            this.interactiveStreamDrift = interactiveStreamDrift;
            this.interactiveStreamUrl = interactiveStreamUrl;
            this.keywords = keywords;
            this.listenLiveUrl = listenLiveUrl;
            this.name = name;
            this.napsterId = napsterId;
            this.newsletterSignup = newsletterSignup;
            this.parentStations = parentStations;
            this.partnerId = partnerId;
            this.markets = markets;
            this.genres = genres;
            this.partner = partner;
            this.partnerName = partnerName;
            this.phoneNumber = phoneNumber;
            this.popularity = popularity;
            this.primaryColor = primaryColor;
            this.secondaryColor = secondaryColor;
            this.siteSlug = siteSlug;
            this.slogan = slogan;
            this.squareLogoLarge = squareLogoLarge;
            this.stationStream = stationStream;
            this.status = status;
            this.streamProviderName = streamProviderName;
            this.streamType = streamType;
            this.textNumber = textNumber;
            this.tritonId = tritonId;
            this.tritonName = tritonName;
            this.twitter = twitter;
            this.website = website;
            this.youtube = youtube;
        }

        /**
         * Getters return stored references as they are. Any of them may return null, and the list
         * getters return the same list object the station holds.
         */
        public final String getCallsign() {
            return this.callsign;
        }

        public final String getCategory() {
            return this.category;
        }

        public final String getDescription() {
            return this.description;
        }

        public final String getDoubleclickBannertag() {
            return this.doubleclickBannertag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final List<StationGenre> getGenres() {
            return this.genres;
        }

        /**
         * Compares all forty-three fields null-safely. The market, genre and stream lists compare
         * element by element and in order.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof Station) {
                Station station = (Station) other;
                if (Intrinsics.areEqual(this.bband, station.bband) && Intrinsics.areEqual(this.callsign, station.callsign) && Intrinsics.areEqual(this.category, station.category) && Intrinsics.areEqual(this.childStations, station.childStations) && Intrinsics.areEqual(this.city, station.city) && Intrinsics.areEqual(this.description, station.description) && Intrinsics.areEqual(this.doubleclickBannertag, station.doubleclickBannertag) && Intrinsics.areEqual(this.facebook, station.facebook) && Intrinsics.areEqual(this.featureFlags, station.featureFlags) && Intrinsics.areEqual(this.format, station.format) && Intrinsics.areEqual(this.frequency, station.frequency) && Intrinsics.areEqual(this.stationId, station.stationId) && Intrinsics.areEqual(this.instagram, station.instagram) && Intrinsics.areEqual(this.interactiveStreamDrift, station.interactiveStreamDrift) && Intrinsics.areEqual(this.interactiveStreamUrl, station.interactiveStreamUrl) && Intrinsics.areEqual(this.keywords, station.keywords) && Intrinsics.areEqual(this.listenLiveUrl, station.listenLiveUrl) && Intrinsics.areEqual(this.name, station.name) && Intrinsics.areEqual(this.napsterId, station.napsterId) && Intrinsics.areEqual(this.newsletterSignup, station.newsletterSignup) && Intrinsics.areEqual(this.parentStations, station.parentStations) && Intrinsics.areEqual(this.partnerId, station.partnerId) && Intrinsics.areEqual(this.markets, station.markets) && Intrinsics.areEqual(this.genres, station.genres) && Intrinsics.areEqual(this.partner, station.partner) && Intrinsics.areEqual(this.partnerName, station.partnerName) && Intrinsics.areEqual(this.phoneNumber, station.phoneNumber) && Intrinsics.areEqual(this.popularity, station.popularity) && Intrinsics.areEqual(this.primaryColor, station.primaryColor) && Intrinsics.areEqual(this.secondaryColor, station.secondaryColor) && Intrinsics.areEqual(this.siteSlug, station.siteSlug) && Intrinsics.areEqual(this.slogan, station.slogan) && Intrinsics.areEqual(this.squareLogoLarge, station.squareLogoLarge) && Intrinsics.areEqual(this.stationStream, station.stationStream) && Intrinsics.areEqual(this.status, station.status) && Intrinsics.areEqual(this.streamProviderName, station.streamProviderName) && Intrinsics.areEqual(this.streamType, station.streamType) && Intrinsics.areEqual(this.textNumber, station.textNumber) && Intrinsics.areEqual(this.tritonId, station.tritonId) && Intrinsics.areEqual(this.tritonName, station.tritonName) && Intrinsics.areEqual(this.twitter, station.twitter) && Intrinsics.areEqual(this.website, station.website) && Intrinsics.areEqual(this.youtube, station.youtube)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the JSON id field, which is null when the key was absent.
         */
        public final Integer getStationId() {
            return this.stationId;
        }

        public final Integer getInteractiveStreamDrift() {
            return this.interactiveStreamDrift;
        }

        public final String getInteractiveStreamUrl() {
            return this.interactiveStreamUrl;
        }

        public final String getListenLiveUrl() {
            return this.listenLiveUrl;
        }

        public final List<StationMarket> getMarkets() {
            return this.markets;
        }

        public final String getName() {
            return this.name;
        }

        public final String getNapsterId() {
            return this.napsterId;
        }

        public final String getNewsletterSignup() {
            return this.newsletterSignup;
        }

        public final String getPartner() {
            return this.partner;
        }

        public final Integer getPartnerId() {
            return this.partnerId;
        }

        public final String getPartnerName() {
            return this.partnerName;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        public final String getPrimaryColor() {
            return this.primaryColor;
        }

        public final String getSlogan() {
            return this.slogan;
        }

        public final String getSquareLogoLarge() {
            return this.squareLogoLarge;
        }

        public final List<StationStream> getStationStream() {
            return this.stationStream;
        }

        public final Integer getStatus() {
            return this.status;
        }

        public final String getStreamType() {
            return this.streamType;
        }

        public final String getTextNumber() {
            return this.textNumber;
        }

        public final Integer getTritonId() {
            return this.tritonId;
        }

        public final String getTritonName() {
            return this.tritonName;
        }

        /**
         * A 31-based fold over forty-three fields in declaration order. The int wraps repeatedly,
         * which is expected and does not affect consistency with equals.
         */
        public int hashCode() {
            int result = (this.bband != null ? this.bband.hashCode() : 0) * 31;
            result = (result + (this.callsign != null ? this.callsign.hashCode() : 0)) * 31;
            result = (result + (this.category != null ? this.category.hashCode() : 0)) * 31;
            result = (result + (this.childStations != null ? this.childStations.hashCode() : 0)) * 31;
            result = (result + (this.city != null ? this.city.hashCode() : 0)) * 31;
            result = (result + (this.description != null ? this.description.hashCode() : 0)) * 31;
            result = (result + (this.doubleclickBannertag != null ? this.doubleclickBannertag.hashCode() : 0)) * 31;
            result = (result + (this.facebook != null ? this.facebook.hashCode() : 0)) * 31;
            result = (result + (this.featureFlags != null ? this.featureFlags.hashCode() : 0)) * 31;
            result = (result + (this.format != null ? this.format.hashCode() : 0)) * 31;
            result = (result + (this.frequency != null ? this.frequency.hashCode() : 0)) * 31;
            result = (result + (this.stationId != null ? this.stationId.hashCode() : 0)) * 31;
            result = (result + (this.instagram != null ? this.instagram.hashCode() : 0)) * 31;
            result = (result + (this.interactiveStreamDrift != null ? this.interactiveStreamDrift.hashCode() : 0)) * 31;
            result = (result + (this.interactiveStreamUrl != null ? this.interactiveStreamUrl.hashCode() : 0)) * 31;
            result = (result + (this.keywords != null ? this.keywords.hashCode() : 0)) * 31;
            result = (result + (this.listenLiveUrl != null ? this.listenLiveUrl.hashCode() : 0)) * 31;
            result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
            result = (result + (this.napsterId != null ? this.napsterId.hashCode() : 0)) * 31;
            result = (result + (this.newsletterSignup != null ? this.newsletterSignup.hashCode() : 0)) * 31;
            result = (result + (this.parentStations != null ? this.parentStations.hashCode() : 0)) * 31;
            result = (result + (this.partnerId != null ? this.partnerId.hashCode() : 0)) * 31;
            result = (result + (this.markets != null ? this.markets.hashCode() : 0)) * 31;
            result = (result + (this.genres != null ? this.genres.hashCode() : 0)) * 31;
            result = (result + (this.partner != null ? this.partner.hashCode() : 0)) * 31;
            result = (result + (this.partnerName != null ? this.partnerName.hashCode() : 0)) * 31;
            result = (result + (this.phoneNumber != null ? this.phoneNumber.hashCode() : 0)) * 31;
            result = (result + (this.popularity != null ? this.popularity.hashCode() : 0)) * 31;
            result = (result + (this.primaryColor != null ? this.primaryColor.hashCode() : 0)) * 31;
            result = (result + (this.secondaryColor != null ? this.secondaryColor.hashCode() : 0)) * 31;
            result = (result + (this.siteSlug != null ? this.siteSlug.hashCode() : 0)) * 31;
            result = (result + (this.slogan != null ? this.slogan.hashCode() : 0)) * 31;
            result = (result + (this.squareLogoLarge != null ? this.squareLogoLarge.hashCode() : 0)) * 31;
            result = (result + (this.stationStream != null ? this.stationStream.hashCode() : 0)) * 31;
            result = (result + (this.status != null ? this.status.hashCode() : 0)) * 31;
            result = (result + (this.streamProviderName != null ? this.streamProviderName.hashCode() : 0)) * 31;
            result = (result + (this.streamType != null ? this.streamType.hashCode() : 0)) * 31;
            result = (result + (this.textNumber != null ? this.textNumber.hashCode() : 0)) * 31;
            result = (result + (this.tritonId != null ? this.tritonId.hashCode() : 0)) * 31;
            result = (result + (this.tritonName != null ? this.tritonName.hashCode() : 0)) * 31;
            result = (result + (this.twitter != null ? this.twitter.hashCode() : 0)) * 31;
            result = (result + (this.website != null ? this.website.hashCode() : 0)) * 31;
            return result + (this.youtube != null ? this.youtube.hashCode() : 0);
        }

        /**
         * Prints the whole station, including its nested lists through their own toString, so the
         * output can be very long.
         */
        public String toString() {
            return "Station(bband=" + this.bband + ", callsign=" + this.callsign + ", category=" + this.category + ", childStations=" + this.childStations + ", city=" + this.city + ", description=" + this.description + ", doubleclickBannertag=" + this.doubleclickBannertag + ", facebook=" + this.facebook + ", featureFlags=" + this.featureFlags + ", format=" + this.format + ", frequency=" + this.frequency + ", id=" + this.stationId + ", instagram=" + this.instagram + ", interactiveStreamDrift=" + this.interactiveStreamDrift + ", interactiveStreamUrl=" + this.interactiveStreamUrl + ", keywords=" + this.keywords + ", listenLiveUrl=" + this.listenLiveUrl + ", name=" + this.name + ", napsterId=" + this.napsterId + ", newsletterSignup=" + this.newsletterSignup + ", parentStations=" + this.parentStations + ", partnerId=" + this.partnerId + ", markets=" + this.markets + ", genres=" + this.genres + ", partner=" + this.partner + ", partnerName=" + this.partnerName + ", phoneNumber=" + this.phoneNumber + ", popularity=" + this.popularity + ", primaryColor=" + this.primaryColor + ", secondaryColor=" + this.secondaryColor + ", siteSlug=" + this.siteSlug + ", slogan=" + this.slogan + ", squareLogoLarge=" + this.squareLogoLarge + ", stationStream=" + this.stationStream + ", status=" + this.status + ", streamProviderName=" + this.streamProviderName + ", streamType=" + this.streamType + ", textNumber=" + this.textNumber + ", tritonId=" + this.tritonId + ", tritonName=" + this.tritonName + ", twitter=" + this.twitter + ", website=" + this.website + ", youtube=" + this.youtube + ")";
        }

        /**
         * Writes the fields in declaration order. Each nullable int gets a presence int, each list
         * gets a presence int and a count, and list elements get no presence int of their own.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.bband);
            parcel.writeString(this.callsign);
            parcel.writeString(this.category);
            // Child ids are unboxed into bare ints after the count, which StationCreator reads
            // back without per-element checks.
            List<Integer> childList = this.childStations;
            if (childList != null) {
                parcel.writeInt(1);
                parcel.writeInt(childList.size());
                for (Integer childId : childList) {
                    parcel.writeInt(childId);
                }
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.city);
            parcel.writeString(this.description);
            parcel.writeString(this.doubleclickBannertag);
            parcel.writeString(this.facebook);
            parcel.writeString(this.featureFlags);
            parcel.writeString(this.format);
            parcel.writeString(this.frequency);
            // The station id comes after seven strings. Example: an id of 101 writes 1 and then
            // 101; null writes only 0.
            Integer id = this.stationId;
            if (id != null) {
                parcel.writeInt(1);
                parcel.writeInt(id);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.instagram);
            // Drift follows the instagram string with the usual presence-then-value pair.
            Integer drift = this.interactiveStreamDrift;
            if (drift != null) {
                parcel.writeInt(1);
                parcel.writeInt(drift);
            } else {
                parcel.writeInt(0);
            }
            // Six strings in a row, from interactiveStreamUrl through newsletterSignup.
            parcel.writeString(this.interactiveStreamUrl);
            parcel.writeString(this.keywords);
            parcel.writeString(this.listenLiveUrl);
            parcel.writeString(this.name);
            parcel.writeString(this.napsterId);
            parcel.writeString(this.newsletterSignup);
            // Written as bare ints to match the reader's unguarded readInt loop. This is the
            // opposite of PodcastStation's handling, so the two layouts cannot share reading code.
            List<Integer> parentList = this.parentStations;
            if (parentList != null) {
                parcel.writeInt(1);
                parcel.writeInt(parentList.size());
                for (Integer parentId : parentList) {
                    parcel.writeInt(parentId);
                }
            } else {
                parcel.writeInt(0);
            }
            // partnerId comes between the parent list and the markets list.
            Integer partnerIdValue = this.partnerId;
            if (partnerIdValue != null) {
                parcel.writeInt(1);
                parcel.writeInt(partnerIdValue);
            } else {
                parcel.writeInt(0);
            }
            // Each market writes its own layout back to back after the count, with no per-element
            // presence int.
            List<StationMarket> marketList = this.markets;
            if (marketList != null) {
                parcel.writeInt(1);
                parcel.writeInt(marketList.size());
                for (StationMarket stationMarket : marketList) {
                    stationMarket.writeToParcel(parcel, 0);
                }
            } else {
                parcel.writeInt(0);
            }
            // Genres follow markets. Both are written as count plus raw element layouts.
            List<StationGenre> genreList = this.genres;
            if (genreList != null) {
                parcel.writeInt(1);
                parcel.writeInt(genreList.size());
                for (StationGenre stationGenre : genreList) {
                    stationGenre.writeToParcel(parcel, 0);
                }
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.partner);
            parcel.writeString(this.partnerName);
            parcel.writeString(this.phoneNumber);
            // Popularity is written after three strings and before five more.
            Integer popularityValue = this.popularity;
            if (popularityValue != null) {
                parcel.writeInt(1);
                parcel.writeInt(popularityValue);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.primaryColor);
            parcel.writeString(this.secondaryColor);
            parcel.writeString(this.siteSlug);
            parcel.writeString(this.slogan);
            parcel.writeString(this.squareLogoLarge);
            // Each stream writes its two strings after the count.
            List<StationStream> streamList = this.stationStream;
            if (streamList != null) {
                parcel.writeInt(1);
                parcel.writeInt(streamList.size());
                for (StationStream stream : streamList) {
                    stream.writeToParcel(parcel, 0);
                }
            } else {
                parcel.writeInt(0);
            }
            // status comes after the streams and before three strings.
            Integer statusValue = this.status;
            if (statusValue != null) {
                parcel.writeInt(1);
                parcel.writeInt(statusValue);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.streamProviderName);
            parcel.writeString(this.streamType);
            parcel.writeString(this.textNumber);
            // tritonId is the last guarded value. Only plain strings follow it.
            Integer triton = this.tritonId;
            if (triton != null) {
                parcel.writeInt(1);
                parcel.writeInt(triton);
            } else {
                parcel.writeInt(0);
            }
            // Four trailing strings close the layout in declaration order.
            parcel.writeString(this.tritonName);
            parcel.writeString(this.twitter);
            parcel.writeString(this.website);
            parcel.writeString(this.youtube);
        }

        /**
         * Rebuilds a Station by reading in writeToParcel's order.
         */
        public static final class StationCreator
        implements Parcelable.Creator<Station> {
            @Override
            public final Station createFromParcel(Parcel parcel) {
                // The first three strings are read directly, since readString returns null where
                // null was written.
                String bband = parcel.readString();
                String callsign = parcel.readString();
                String category = parcel.readString();
                ArrayList<Integer> childStations;
                // Child ids are read as bare ints after the count.
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    childStations = new ArrayList<>(count);
                    for (; count != 0; count--) {
                        childStations.add(Integer.valueOf(parcel.readInt()));
                    }
                } else {
                    childStations = null;
                }
                String city = parcel.readString();
                String description = parcel.readString();
                String doubleclickBannertag = parcel.readString();
                String facebook = parcel.readString();
                String featureFlags = parcel.readString();
                String format = parcel.readString();
                String frequency = parcel.readString();
                // The id's presence int and its optional value come after seven strings, mirroring
                // the write side.
                Integer id = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                String instagram = parcel.readString();
                Integer interactiveStreamDrift = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                String interactiveStreamUrl = parcel.readString();
                String keywords = parcel.readString();
                String listenLiveUrl = parcel.readString();
                String name = parcel.readString();
                String napsterId = parcel.readString();
                String newsletterSignup = parcel.readString();
                // Parent ids are read as bare ints with no per-element checks, matching the
                // unguarded write loop.
                ArrayList<Integer> parentStations;
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    parentStations = new ArrayList<>(count);
                    for (; count != 0; count--) {
                        parentStations.add(Integer.valueOf(parcel.readInt()));
                    }
                } else {
                    parentStations = null;
                }
                Integer partnerId = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                // Markets are read by calling StationMarket.CREATOR count times, after the list's
                // presence int and count.
                ArrayList<StationMarket> markets;
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    markets = new ArrayList<>(count);
                    for (; count != 0; count--) {
                        markets.add(StationMarket.CREATOR.createFromParcel(parcel));
                    }
                } else {
                    markets = null;
                }
                // Genres come after markets, just as they were written.
                ArrayList<StationGenre> genres;
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    genres = new ArrayList<>(count);
                    for (; count != 0; count--) {
                        genres.add(StationGenre.CREATOR.createFromParcel(parcel));
                    }
                } else {
                    genres = null;
                }
                String partner = parcel.readString();
                String partnerName = parcel.readString();
                String phoneNumber = parcel.readString();
                // Popularity is read after partner, partnerName and phoneNumber.
                Integer popularity = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                String primaryColor = parcel.readString();
                String secondaryColor = parcel.readString();
                String siteSlug = parcel.readString();
                String slogan = parcel.readString();
                String squareLogoLarge = parcel.readString();
                // Streams are read as count repetitions of two strings, via StationStream.CREATOR.
                ArrayList<StationStream> stationStream;
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    stationStream = new ArrayList<>(count);
                    for (; count != 0; count--) {
                        stationStream.add(StationStream.CREATOR.createFromParcel(parcel));
                    }
                } else {
                    stationStream = null;
                }
                // status, then three strings, then a guarded tritonId, then four strings, which
                // mirrors the tail of writeToParcel.
                Integer status = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                String streamProviderName = parcel.readString();
                String streamType = parcel.readString();
                String textNumber = parcel.readString();
                Integer tritonId = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                String tritonName = parcel.readString();
                String twitter = parcel.readString();
                String website = parcel.readString();
                String youtube = parcel.readString();
                // Passes the locals in constructor order. Several neighbours are Strings, so a
                // swap would compile and silently move values between fields.
                return new Station(bband, callsign, category, childStations, city, description, doubleclickBannertag, facebook, featureFlags, format, frequency, id, instagram, interactiveStreamDrift, interactiveStreamUrl, keywords, listenLiveUrl, name, napsterId, newsletterSignup, parentStations, partnerId, markets, genres, partner, partnerName, phoneNumber, popularity, primaryColor, secondaryColor, siteSlug, slogan, squareLogoLarge, stationStream, status, streamProviderName, streamType, textNumber, tritonId, tritonName, twitter, website, youtube);
            }

            @Override
            public final Station[] newArray(int size) {
                return new Station[size];
            }
        }

        /**
         * A market attached to a root Station. It has fewer fields than PodcastStationMarket and
         * its own parcel order: id, name, displayName, latitude, longitude, slug, state,
         * stateFull, timezone, stationCount.
         */
        public static final class StationMarket
        implements Parcelable {
            @SerializedName("id")
            private final Integer marketId;

            @SerializedName("name")
            private final String name;

            @SerializedName("display_name")
            private final String displayName;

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

            /**
             * Read from the JSON key time_zone into a field spelled timezone.
             */
            @SerializedName("time_zone")
            private final String timezone;

            @SerializedName("station_count")
            private final Integer stationCount;

            /**
             * Called by StationCreator once for each market after the count.
             */
            public static final Parcelable.Creator<StationMarket> CREATOR = new StationMarketCreator();
            /**
             * This parameter order is also the parcel order used by writeToParcel and
             * StationMarketCreator.
             */
            public StationMarket(Integer marketId, String name, String displayName, Double latitude, Double longitude, String slug, String state, String stateFull, String timezone, Integer stationCount) {
                this.marketId = marketId;
                this.name = name;
                this.displayName = displayName;
                this.latitude = latitude;
                this.longitude = longitude;
                this.slug = slug;
                this.state = state;
                this.stateFull = stateFull;
                this.timezone = timezone;
                this.stationCount = stationCount;
            }

            /**
             * Getters return stored references, and any of them may be null.
             */
            public final String getDisplayName() {
                return this.displayName;
            }

            public final Integer getMarketId() {
                return this.marketId;
            }

            public final String getName() {
                return this.name;
            }

            public final String getTimezone() {
                return this.timezone;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Doubles compare through Double.equals, so NaN equals NaN, while 0.0 and -0.0 differ.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (other instanceof StationMarket) {
                    StationMarket stationMarket = (StationMarket) other;
                    if (Intrinsics.areEqual(this.marketId, stationMarket.marketId) && Intrinsics.areEqual(this.name, stationMarket.name) && Intrinsics.areEqual(this.displayName, stationMarket.displayName) && Intrinsics.areEqual(this.latitude, stationMarket.latitude) && Intrinsics.areEqual(this.longitude, stationMarket.longitude) && Intrinsics.areEqual(this.slug, stationMarket.slug) && Intrinsics.areEqual(this.state, stationMarket.state) && Intrinsics.areEqual(this.stateFull, stationMarket.stateFull) && Intrinsics.areEqual(this.timezone, stationMarket.timezone) && Intrinsics.areEqual(this.stationCount, stationMarket.stationCount)) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * A ten-field 31 fold, using Double.hashCode for the coordinates.
             */
            public int hashCode() {
                int result = (this.marketId != null ? this.marketId.hashCode() : 0) * 31;
                result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
                result = (result + (this.displayName != null ? this.displayName.hashCode() : 0)) * 31;
                result = (result + (this.latitude != null ? this.latitude.hashCode() : 0)) * 31;
                result = (result + (this.longitude != null ? this.longitude.hashCode() : 0)) * 31;
                result = (result + (this.slug != null ? this.slug.hashCode() : 0)) * 31;
                result = (result + (this.state != null ? this.state.hashCode() : 0)) * 31;
                result = (result + (this.stateFull != null ? this.stateFull.hashCode() : 0)) * 31;
                result = (result + (this.timezone != null ? this.timezone.hashCode() : 0)) * 31;
                return result + (this.stationCount != null ? this.stationCount.hashCode() : 0);
            }

            /**
             * The label is Markets(, identical to PodcastStationMarket's, so logs cannot tell the
             * two apart.
             */
            public String toString() {
                return "Markets(id=" + this.marketId + ", name=" + this.name + ", displayName=" + this.displayName + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", slug=" + this.slug + ", state=" + this.state + ", stateFull=" + this.stateFull + ", timezone=" + this.timezone + ", stationCount=" + this.stationCount + ")";
            }

            /**
             * Example: id 5, name "n", coordinates null and other fields null writes 1 and 5, "n",
             * a null string, 0, 0, four null strings, then 0.
             */
            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                Integer id = this.marketId;
                if (id != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(id);
                } else {
                    parcel.writeInt(0);
                }
                parcel.writeString(this.name);
                parcel.writeString(this.displayName);
                // A present latitude writes int 1 and then a double, which the creator reads back
                // with readDouble.
                Double lat = this.latitude;
                if (lat != null) {
                    parcel.writeInt(1);
                    parcel.writeDouble(lat);
                } else {
                    parcel.writeInt(0);
                }
                Double lon = this.longitude;
                if (lon != null) {
                    parcel.writeInt(1);
                    parcel.writeDouble(lon);
                } else {
                    parcel.writeInt(0);
                }
                parcel.writeString(this.slug);
                parcel.writeString(this.state);
                parcel.writeString(this.stateFull);
                parcel.writeString(this.timezone);
                // stationCount comes last in this layout, behind its own presence int.
                Integer count = this.stationCount;
                if (count != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(count);
                } else {
                    parcel.writeInt(0);
                }
            }

            /**
             * Rebuilds a StationMarket in a single expression.
             */
            public static final class StationMarketCreator
            implements Parcelable.Creator<StationMarket> {
                @Override
                public final StationMarket createFromParcel(Parcel parcel) {
                    // Left-to-right evaluation reads a guarded id, two strings, guarded latitude
                    // and longitude, four strings, then a guarded stationCount, matching
                    // writeToParcel.
                    return new StationMarket(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
                }

                @Override
                public final StationMarket[] newArray(int size) {
                    return new StationMarket[size];
                }
            }

        }

        /**
         * Its field declaration order differs from its constructor and parcel order. The parcel
         * follows the constructor: id, name, slug, sortOrder, circularImage, bannerImage,
         * headerImage.
         */
        public static final class StationGenre
        implements Parcelable {
            @SerializedName("id")
            private final Integer genreId;

            @SerializedName("sort_order")
            private final Integer sortOrder;

            @SerializedName("circular_image")
            private final String circularImage;

            @SerializedName("banner_image")
            private final String bannerImage;

            @SerializedName("header_image")
            private final String headerImage;

            @SerializedName("name")
            private final String name;

            @SerializedName("slug")
            private final String slug;

            /**
             * Called by StationCreator once for each genre after the count.
             */
            public static final Parcelable.Creator<StationGenre> CREATOR = new StationGenreCreator();
            /**
             * Defines the parcel order; the fields above are declared in a different order, which
             * has no effect here.
             */
            public StationGenre(Integer genreId, String name, String slug, Integer sortOrder, String circularImage, String bannerImage, String headerImage) {
                this.genreId = genreId;
                this.name = name;
                this.slug = slug;
                this.sortOrder = sortOrder;
                this.circularImage = circularImage;
                this.bannerImage = bannerImage;
                this.headerImage = headerImage;
            }

            /**
             * Returns the genre name, which may be null.
             */
            public final String getName() {
                return this.name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Compares all seven fields null-safely. It never equals a PodcastStationGenre,
             * because the types differ.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (other instanceof StationGenre) {
                    StationGenre stationGenre = (StationGenre) other;
                    if (Intrinsics.areEqual(this.genreId, stationGenre.genreId) && Intrinsics.areEqual(this.name, stationGenre.name) && Intrinsics.areEqual(this.slug, stationGenre.slug) && Intrinsics.areEqual(this.sortOrder, stationGenre.sortOrder) && Intrinsics.areEqual(this.circularImage, stationGenre.circularImage) && Intrinsics.areEqual(this.bannerImage, stationGenre.bannerImage) && Intrinsics.areEqual(this.headerImage, stationGenre.headerImage)) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Folds in constructor order rather than declaration order. Either order is valid as
             * long as it covers the same fields as equals.
             */
            public int hashCode() {
                int result = (this.genreId != null ? this.genreId.hashCode() : 0) * 31;
                result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
                result = (result + (this.slug != null ? this.slug.hashCode() : 0)) * 31;
                result = (result + (this.sortOrder != null ? this.sortOrder.hashCode() : 0)) * 31;
                result = (result + (this.circularImage != null ? this.circularImage.hashCode() : 0)) * 31;
                result = (result + (this.bannerImage != null ? this.bannerImage.hashCode() : 0)) * 31;
                return result + (this.headerImage != null ? this.headerImage.hashCode() : 0);
            }

            /**
             * The label is Genres(, shared with PodcastStationGenre.
             */
            public String toString() {
                return "Genres(id=" + this.genreId + ", name=" + this.name + ", slug=" + this.slug + ", sortOrder=" + this.sortOrder + ", circularImage=" + this.circularImage + ", bannerImage=" + this.bannerImage + ", headerImage=" + this.headerImage + ")";
            }

            /**
             * Writes the guarded id, name and slug, the guarded sortOrder, then the three image
             * strings.
             */
            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                Integer id = this.genreId;
                if (id != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(id);
                } else {
                    parcel.writeInt(0);
                }
                parcel.writeString(this.name);
                parcel.writeString(this.slug);
                Integer order = this.sortOrder;
                if (order != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(order);
                } else {
                    parcel.writeInt(0);
                }
                parcel.writeString(this.circularImage);
                parcel.writeString(this.bannerImage);
                parcel.writeString(this.headerImage);
            }

            /**
             * Rebuilds a StationGenre in a single expression.
             */
            public static final class StationGenreCreator
            implements Parcelable.Creator<StationGenre> {
                @Override
                public final StationGenre createFromParcel(Parcel parcel) {
                    // Left-to-right evaluation reads the guarded id, two strings, the guarded
                    // sortOrder, then three strings, in the constructor's parameter order.
                    return new StationGenre(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readString(), parcel.readString());
                }

                @Override
                public final StationGenre[] newArray(int size) {
                    return new StationGenre[size];
                }
            }

        }

        /**
         * A stream entry for a root Station. It holds a type and a URL parcelled as two strings,
         * and it offers getters.
         */
        public static final class StationStream
        implements Parcelable {
            @SerializedName("type")
            private final String type;

            @SerializedName("url")
            private final String url;

            /**
             * Called by StationCreator once for each stream, after the count and with no
             * per-element presence int.
             */
            public static final Parcelable.Creator<StationStream> CREATOR = new StationStreamCreator();
            public StationStream(String type, String url) {
                this.type = type;
                this.url = url;
            }

            /**
             * Both getters return stored references, which may be null.
             */
            public final String getType() {
                return this.type;
            }

            public final String getUrl() {
                return this.url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Equal when both type and url match null-safely.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (other instanceof StationStream) {
                    StationStream stationStream = (StationStream) other;
                    if (Intrinsics.areEqual(this.type, stationStream.type) && Intrinsics.areEqual(this.url, stationStream.url)) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Two-field fold. Example: type with hash t and a null url gives t*31, and both null
             * gives 0.
             */
            public int hashCode() {
                int result = (this.type != null ? this.type.hashCode() : 0) * 31;
                return result + (this.url != null ? this.url.hashCode() : 0);
            }

            /**
             * Uses the same StationStream( label as PodcastStationStream.
             */
            public String toString() {
                return "StationStream(type=" + this.type + ", url=" + this.url + ")";
            }

            /**
             * Writes type and then url.
             */
            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeString(this.type);
                parcel.writeString(this.url);
            }

            /**
             * Rebuilds a stream from two consecutive strings.
             */
            public static final class StationStreamCreator
            implements Parcelable.Creator<StationStream> {
                @Override
                public final StationStream createFromParcel(Parcel parcel) {
                    // The first read fills type and the second fills url.
                    return new StationStream(parcel.readString(), parcel.readString());
                }

                @Override
                public final StationStream[] newArray(int size) {
                    return new StationStream[size];
                }
            }

        }

    }

    /**
     * One voice phrase linked to a station, with a nested object of two optional platform
     * booleans.
     */
    public static final class Utterance
    implements Parcelable {
        @SerializedName("id")
        private final Integer utteranceId;

        /**
         * A nested object parcelled behind a presence int. When the int is 1, UtterancePlatform's
         * own layout follows.
         */
        @SerializedName("platform")
        private final UtterancePlatform platform;

        /**
         * Read from the JSON key station_id. It is nullable and parcelled as a presence int plus
         * the value.
         */
        @SerializedName("station_id")
        private final Integer stationId;

        /**
         * The phrase text. It is written last in the parcel.
         */
        @SerializedName("utterance")
        private final String utterance;

        /**
         * Called by StationsPayloadCreator once for each utterance after the count.
         */
        public static final Parcelable.Creator<Utterance> CREATOR = new UtteranceCreator();
        /**
         * Stores the four references unchanged, including nulls.
         */
        public Utterance(Integer utteranceId, UtterancePlatform platform, Integer stationId, String utterance) {
            this.utteranceId = utteranceId;
            this.platform = platform;
            this.stationId = stationId;
            this.utterance = utterance;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Equal when all four fields match null-safely. The platform object compares through
         * UtterancePlatform.equals.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof Utterance) {
                Utterance that = (Utterance) other;
                if (Intrinsics.areEqual(this.utteranceId, that.utteranceId) && Intrinsics.areEqual(this.platform, that.platform) && Intrinsics.areEqual(this.stationId, that.stationId) && Intrinsics.areEqual(this.utterance, that.utterance)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Four-field 31 fold. The platform contributes its own hash, or 0 when null.
         */
        public int hashCode() {
            int result = (this.utteranceId != null ? this.utteranceId.hashCode() : 0) * 31;
            result = (result + (this.platform != null ? this.platform.hashCode() : 0)) * 31;
            result = (result + (this.stationId != null ? this.stationId.hashCode() : 0)) * 31;
            return result + (this.utterance != null ? this.utterance.hashCode() : 0);
        }

        /**
         * The field utteranceId is printed as id=.
         */
        public String toString() {
            return "Utterance(id=" + this.utteranceId + ", platform=" + this.platform + ", stationId=" + this.stationId + ", utterance=" + this.utterance + ")";
        }

        /**
         * Example: id 4, platform null, stationId 9 and a null text writes 1 and 4, then 0, then 1
         * and 9, then a null string.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Integer id = this.utteranceId;
            if (id != null) {
                parcel.writeInt(1);
                parcel.writeInt(id);
            } else {
                parcel.writeInt(0);
            }
            // A present platform writes 1 and then its own one or two ints per boolean.
            UtterancePlatform utterancePlatform = this.platform;
            if (utterancePlatform != null) {
                parcel.writeInt(1);
                utterancePlatform.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            // stationId sits between the platform block and the text, so the platform block must
            // be fully consumed before this int is read.
            Integer station = this.stationId;
            if (station != null) {
                parcel.writeInt(1);
                parcel.writeInt(station);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.utterance);
        }

        /**
         * Rebuilds an Utterance in write order.
         */
        public static final class UtteranceCreator
        implements Parcelable.Creator<Utterance> {
            @Override
            public final Utterance createFromParcel(Parcel parcel) {
                // The guarded id is read first.
                Integer id = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                // A 0 presence int gives a null platform. Otherwise the nested creator consumes
                // both guarded booleans.
                UtterancePlatform utterancePlatform = parcel.readInt() != 0 ? UtterancePlatform.CREATOR.createFromParcel(parcel) : null;
                Integer stationId = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                // The text's readString runs inside the constructor arguments after the three
                // locals are filled, so it reads last and matches writeToParcel.
                return new Utterance(id, utterancePlatform, stationId, parcel.readString());
            }

            @Override
            public final Utterance[] newArray(int size) {
                return new Utterance[size];
            }
        }

        /**
         * Two optional booleans keyed by platform name. Each of true, false and absent survives
         * both JSON and the parcel.
         */
        public static final class UtterancePlatform
        implements Parcelable {
            @SerializedName("alexa")
            private final Boolean alexa;

            @SerializedName("google")
            private final Boolean google;

            /**
             * Called by UtteranceCreator after a nonzero platform presence int.
             */
            public static final Parcelable.Creator<UtterancePlatform> CREATOR = new UtterancePlatformCreator();
            /**
             * Stores both Booleans unchanged, including nulls.
             */
            public UtterancePlatform(Boolean alexa, Boolean google) {
                this.alexa = alexa;
                this.google = google;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The nesting is reversed compared with the other equals methods. The outer branch
             * handles distinct references, and the final return true covers this == other.
             */
            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof UtterancePlatform) {
                        UtterancePlatform utterancePlatform = (UtterancePlatform) other;
                        if (Intrinsics.areEqual(this.alexa, utterancePlatform.alexa) && Intrinsics.areEqual(this.google, utterancePlatform.google)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            /**
             * Two-field fold using Boolean.hashCode, which is 1231 for true and 1237 for false.
             * Example: alexa true and google null gives 1231*31 = 38161; with google false it is
             * 38161 + 1237 = 39398.
             */
            public int hashCode() {
                int result = (this.alexa != null ? this.alexa.hashCode() : 0) * 31;
                return result + (this.google != null ? this.google.hashCode() : 0);
            }

            /**
             * The label is Platform(, not the class name.
             */
            public String toString() {
                return "Platform(alexa=" + this.alexa + ", google=" + this.google + ")";
            }

            /**
             * Each Boolean becomes one int when null or two when set. Example: alexa true and
             * google null writes 1, 1, 0.
             */
            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                Boolean alexaValue = this.alexa;
                if (alexaValue != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(alexaValue ? 1 : 0);
                } else {
                    parcel.writeInt(0);
                }
                // google is written after alexa, and the creator reads it second.
                Boolean googleValue = this.google;
                if (googleValue != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(googleValue ? 1 : 0);
                } else {
                    parcel.writeInt(0);
                }
            }

            /**
             * Rebuilds an UtterancePlatform in a single expression.
             */
            public static final class UtterancePlatformCreator
            implements Parcelable.Creator<UtterancePlatform> {
                @Override
                public final UtterancePlatform createFromParcel(Parcel parcel) {
                    // Left-to-right evaluation reads alexa's presence int and value, then
                    // google's. Any nonzero stored value comes back as true.
                    return new UtterancePlatform(parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null);
                }

                @Override
                public final UtterancePlatform[] newArray(int size) {
                    return new UtterancePlatform[size];
                }
            }

        }

    }

    /**
     * Stores all six parts as given. Any of them may be null, and the lists are kept as the same
     * objects that were passed in.
     */
    public StationsPayload(CurrentSong currentSong, List<Playlist> playlists, List<Podcast> podcasts, List<SongHistoryEntry> songHistory, Station station, List<Utterance> utterance) {
        this.currentSong = currentSong;
        this.playlists = playlists;
        this.podcasts = podcasts;
        this.songHistory = songHistory;
        this.station = station;
        this.utterance = utterance;
    }

    /**
     * Returns the station part, which is null when the JSON had no station key or the parcel
     * carried a 0 presence int for it.
     */
    public final Station getStation() {
        return this.station;
    }

    /**
     * Returns 0 because nothing in the tree holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Deep value equality: each part delegates to its own equals, and the lists compare element by
     * element and in order.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof StationsPayload) {
            StationsPayload stationsPayload = (StationsPayload) other;
            if (Intrinsics.areEqual(this.currentSong, stationsPayload.currentSong) && Intrinsics.areEqual(this.playlists, stationsPayload.playlists) && Intrinsics.areEqual(this.podcasts, stationsPayload.podcasts) && Intrinsics.areEqual(this.songHistory, stationsPayload.songHistory) && Intrinsics.areEqual(this.station, stationsPayload.station) && Intrinsics.areEqual(this.utterance, stationsPayload.utterance)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Six-part 31 fold. Each part's hash in turn folds its own nested fields, so hashing a large
     * payload walks the whole tree.
     */
    public int hashCode() {
        int result = (this.currentSong != null ? this.currentSong.hashCode() : 0) * 31;
        result = (result + (this.playlists != null ? this.playlists.hashCode() : 0)) * 31;
        result = (result + (this.podcasts != null ? this.podcasts.hashCode() : 0)) * 31;
        result = (result + (this.songHistory != null ? this.songHistory.hashCode() : 0)) * 31;
        result = (result + (this.station != null ? this.station.hashCode() : 0)) * 31;
        return result + (this.utterance != null ? this.utterance.hashCode() : 0);
    }

    /**
     * Builds the whole tree's text through every nested toString, so the output can be very large.
     */
    public String toString() {
        return "StationsPayload(currentSong=" + this.currentSong + ", playlists=" + this.playlists + ", podcasts=" + this.podcasts + ", songHistory=" + this.songHistory + ", station=" + this.station + ", utterance=" + this.utterance + ")";
    }

    // Nullable values and lists are preceded by a presence flag: 1 if present, 0 if null.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here defines the root layout: currentSong, playlists, podcasts, songHistory,
        // station, utterance. StationsPayloadCreator reads the same six parts in the same order.
        CurrentSong song = this.currentSong;
        if (song != null) {
            parcel.writeInt(1);
            song.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // Each Playlist is written whole after the count, with no per-playlist presence int, so
        // the list must hold no nulls. The shows and stations lists inside each playlist carry
        // their own per-element ints.
        List<Playlist> playlistList = this.playlists;
        if (playlistList != null) {
            parcel.writeInt(1);
            parcel.writeInt(playlistList.size());
            for (Playlist playlist : playlistList) {
                playlist.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // Podcasts are written back to back after the count. Each podcast's nested station layouts
        // make this the longest stretch of the stream.
        List<Podcast> podcastList = this.podcasts;
        if (podcastList != null) {
            parcel.writeInt(1);
            parcel.writeInt(podcastList.size());
            for (Podcast podcast : podcastList) {
                podcast.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // History entries are six strings each after the count, with no per-element presence int.
        List<SongHistoryEntry> historyList = this.songHistory;
        if (historyList != null) {
            parcel.writeInt(1);
            parcel.writeInt(historyList.size());
            for (SongHistoryEntry entry : historyList) {
                entry.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // A present station writes 1 and then Station's full layout.
        Station currentStation = this.station;
        if (currentStation != null) {
            parcel.writeInt(1);
            currentStation.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // Utterances come last. Each one writes its guarded id, platform and stationId, then its
        // text.
        List<Utterance> utteranceList = this.utterance;
        if (utteranceList != null) {
            parcel.writeInt(1);
            parcel.writeInt(utteranceList.size());
            for (Utterance item : utteranceList) {
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Rebuilds the root by reading the six parts in writeToParcel's order.
     */
    public static final class StationsPayloadCreator
    implements Parcelable.Creator<StationsPayload> {
        @Override
        public final StationsPayload createFromParcel(Parcel parcel) {
            // utterances starts as null and is replaced only when its presence int is nonzero, so
            // no else branch is needed.
            ArrayList<Utterance> utterances = null;
            // A 0 presence int gives a null currentSong. Otherwise CurrentSong.CREATOR reads six
            // strings.
            CurrentSong currentSong = parcel.readInt() != 0 ? CurrentSong.CREATOR.createFromParcel(parcel) : null;
            ArrayList<Playlist> playlists;
            // The list's presence int, then the count, then count Playlist layouts, each read
            // without a per-element check.
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                playlists = new ArrayList<>(count);
                for (; count != 0; count--) {
                    playlists.add(Playlist.CREATOR.createFromParcel(parcel));
                }
            } else {
                playlists = null;
            }
            ArrayList<Podcast> podcasts;
            // Podcasts are read after playlists, mirroring the write order.
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                podcasts = new ArrayList<>(count);
                for (; count != 0; count--) {
                    podcasts.add(Podcast.CREATOR.createFromParcel(parcel));
                }
            } else {
                podcasts = null;
            }
            ArrayList<SongHistoryEntry> songHistory;
            // History entries are read after podcasts, each as six strings.
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                songHistory = new ArrayList<>(count);
                for (; count != 0; count--) {
                    songHistory.add(SongHistoryEntry.CREATOR.createFromParcel(parcel));
                }
            } else {
                songHistory = null;
            }
            // A 0 presence int gives a null station. Otherwise Station.CREATOR consumes the full
            // station layout.
            Station station = parcel.readInt() != 0 ? Station.CREATOR.createFromParcel(parcel) : null;
            // The utterance list is the last part of the stream. When its presence int is 0,
            // nothing more is read.
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                utterances = new ArrayList<>(count);
                for (; count != 0; count--) {
                    utterances.add(Utterance.CREATOR.createFromParcel(parcel));
                }
            }
            // Argument order matches the constructor; every list that had a 0 presence int is
            // passed as null.
            return new StationsPayload(currentSong, playlists, podcasts, songHistory, station, utterances);
        }

        /**
         * Returns a null-filled array of the given size.
         */
        @Override
        public final StationsPayload[] newArray(int size) {
            return new StationsPayload[size];
        }
    }

}
