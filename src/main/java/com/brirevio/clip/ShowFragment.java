/*
 * Holds an immutable, typed copy of one show as selected by the GraphQL fragment in
 * QUERY_DOCUMENT, with one nested class per selection set. The station branch runs StationShow,
 * Node, StationByStationId, Genres, Node1, Genre; the podcast branch runs ShowPodcasts, Node2,
 * Podcast, PodcastEpisode, Node3, EpisodeClip; the playlist branch runs ShowPlaylists, Node4,
 * Playlist, ShowPlaylistClips, Node5, PlaylistClip. Each class pairs a static FIELDS table with a
 * Companion Mapper whose read walks FIELDS in index order and recurses into child Mappers, plus a
 * marshaller that writes the same fields back in the same order. Required values are checked with
 * requireNonNull in both read and the constructors, so a response missing one throws
 * NullPointerException instead of yielding a partial object.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowFragment {
  /**
   * The one Mapper for this class; Mapper's constructor is private, so callers reach read only
   * through this static instance, which holds no state and can be shared freely.
   */
  public static final Mapper Companion = new Mapper();

  /**
   * Never null once the constructor returns, because the constructor rejects null; equals and the
   * Mapper both depend on that.
   */
  private final String __typename;

  /**
   * Nullable, like image; these two are the only top-level values the constructor lets through as
   * null.
   */
  private final String name;

  private final String image;

  /**
   * Wraps the stationShowsByShowId connection, which QUERY_DOCUMENT limits with first: 1, so its
   * nodes list comes from a request for a single station show.
   */
  private final StationShow stationShow;

  /**
   * Wraps the showPodcastsByShowId connection; required, so a show with no podcasts still carries
   * a ShowPodcasts holder, whose nodes list would then be empty rather than the holder being null.
   */
  private final ShowPodcasts showPodcasts;

  private final ShowPlaylists showPlaylists;

  // GraphQL definition of the "show" fragment; "...clip" refers to the clip fragment
  private final static String QUERY_DOCUMENT = "fragment show on Show {\n"
      + "  __typename\n"
      + "  name\n"
      + "  image\n"
      + "  stationShow: stationShowsByShowId(first: 1) {\n"
      + "    __typename\n"
      + "    nodes {\n"
      + "      __typename\n"
      + "      displaySchedule\n"
      + "      stationByStationId {\n"
      + "        __typename\n"
      + "        callsign\n"
      + "        genres: stationGenresByStationId {\n"
      + "          __typename\n"
      + "          nodes {\n"
      + "            __typename\n"
      + "            genre: genreByGenreId {\n"
      + "              __typename\n"
      + "              name\n"
      + "            }\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "  showPodcasts: showPodcastsByShowId {\n"
      + "    __typename\n"
      + "    nodes {\n"
      + "      __typename\n"
      + "      id\n"
      + "      podcast: podcastByPodcastId {\n"
      + "        __typename\n"
      + "        podcastEpisode: podcastClipsByPodcastId {\n"
      + "          __typename\n"
      + "          nodes {\n"
      + "            __typename\n"
      + "            episodeClip: clipByClipId {\n"
      + "              __typename\n"
      + "              ...clip\n"
      + "            }\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "  showPlaylists: showPlaylistsByShowId {\n"
      + "    __typename\n"
      + "    nodes {\n"
      + "      __typename\n"
      + "      id\n"
      + "      playlist: playlistByPlaylistId {\n"
      + "        __typename\n"
      + "        showPlaylistClips: playlistClipsByPlaylistId {\n"
      + "          __typename\n"
      + "          nodes {\n"
      + "            __typename\n"
      + "            playlistClip: clipByClipId {\n"
      + "              __typename\n"
      + "              ...clip\n"
      + "            }\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Each entry pairs the response alias used in QUERY_DOCUMENT with the schema field it aliases,
   * e.g. stationShow with stationShowsByShowId. The marshaller and Mapper address these entries by
   * index 0 to 5, so reordering or inserting entries without updating both methods would pair
   * values with the wrong field.
   */
  private final static ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, null),
    ResponseField.forString("name", "name", null, true, null),
    ResponseField.forString("image", "image", null, true, null),
    ResponseField.forObject("stationShow", "stationShowsByShowId", MapsKt.mapOf(TuplesKt.to("first", "1")), false, null),
    ResponseField.forObject("showPodcasts", "showPodcastsByShowId", null, false, null),
    ResponseField.forObject("showPlaylists", "showPlaylistsByShowId", null, false, null)
  };

  /**
   * Four of the six arguments must be non-null; passing null for any of __typename, stationShow,
   * showPodcasts or showPlaylists throws NullPointerException with a message naming the argument,
   * while name and image are stored as given.
   */
  public ShowFragment(@NotNull String __typename, @Nullable String name, @Nullable String image,
      @NotNull StationShow stationShow, @NotNull ShowPodcasts showPodcasts,
      @NotNull ShowPlaylists showPlaylists) {
    // The message string is what appears in the NullPointerException, which tells a caller which
    // required value was missing.
    this.__typename = Objects.requireNonNull(__typename, "__typename == null");
    this.name = name;
    this.image = image;
    this.stationShow = Objects.requireNonNull(stationShow, "stationShow == null");
    this.showPodcasts = Objects.requireNonNull(showPodcasts, "showPodcasts == null");
    this.showPlaylists = Objects.requireNonNull(showPlaylists, "showPlaylists == null");
  }

  @NotNull
  public String __typename() {
    return this.__typename;
  }

  @Nullable
  public String name() {
    return this.name;
  }

  @Nullable
  public String image() {
    return this.image;
  }

  /* The two values under the getter names Kotlin callers read as properties. */
  @Nullable
  public String getName() {
    return this.name;
  }

  @Nullable
  public String getImage() {
    return this.image;
  }

  @NotNull
  public StationShow stationShow() {
    return this.stationShow;
  }

  @NotNull
  public ShowPodcasts showPodcasts() {
    return this.showPodcasts;
  }

  @NotNull
  public ShowPlaylists showPlaylists() {
    return this.showPlaylists;
  }

  /**
   * Each call returns a fresh anonymous object that captures this instance, so nothing is written
   * until its method runs; the writes follow FIELDS index order, and the three object-valued
   * fields hand the writer their own marshallers, so writing recurses down the whole tree.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
        // Scalar values go first, name and image possibly null; the writer receives null as-is for
        // those two.
        writer.writeString(FIELDS[0], __typename);
        writer.writeString(FIELDS[1], name);
        writer.writeString(FIELDS[2], image);
        // No null check is needed on stationShow, showPodcasts or showPlaylists here, because the
        // constructor already refused null for all three.
        writer.writeObject(FIELDS[3], stationShow.marshaller());
        writer.writeObject(FIELDS[4], showPodcasts.marshaller());
        writer.writeObject(FIELDS[5], showPlaylists.marshaller());
      }
    };
  }

  @Override
  public String toString() {
    // Concatenation calls each child's toString, which in turn prints its lists and nested
    // objects, so the text for a show with many podcasts and playlists grows with the whole tree.
    return "Show(__typename=" + __typename + ", name=" + name + ", image=" + image + ", stationShow=" + stationShow + ", showPodcasts=" + showPodcasts + ", showPlaylists=" + showPlaylists + ")";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ShowFragment) {
      ShowFragment that = (ShowFragment) o;
      return this.__typename.equals(that.__typename)
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
       && this.stationShow.equals(that.stationShow)
       && this.showPodcasts.equals(that.showPodcasts)
       && this.showPlaylists.equals(that.showPlaylists);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the six field hashes with the usual multiply-by-31 scheme, counting null as 0. For
    // example, a __typename hash of 1 with every other term 0 gives 1*31^5 = 28629151; larger
    // values simply wrap in int arithmetic, which is harmless for a hash.
    int h = __typename != null ? __typename.hashCode() : 0;
    h = h * 31 + (name != null ? name.hashCode() : 0);
    h = h * 31 + (image != null ? image.hashCode() : 0);
    h = h * 31 + (stationShow != null ? stationShow.hashCode() : 0);
    h = h * 31 + (showPodcasts != null ? showPodcasts.hashCode() : 0);
    h = h * 31 + (showPlaylists != null ? showPlaylists.hashCode() : 0);
    return h;
  }

  /**
   * Builds a ShowFragment from a reader; private constructor means the Companion field above is
   * the only instance.
   */
  public static final class Mapper {
    private Mapper() {
    }

    @NotNull
    public ShowFragment read(ResponseReader reader) {
      String __typename = reader.readString(FIELDS[0]);
      // Checks the required __typename before going further, so a response without it fails here
      // rather than later inside the constructor.
      Objects.requireNonNull(__typename);
      // name and image are left unchecked because FIELDS marks them nullable and the constructor
      // accepts null for them.
      String name = reader.readString(FIELDS[1]);
      String image = reader.readString(FIELDS[2]);
      // The lambda receives the reader for the nested stationShow object and delegates to
      // StationShow's Mapper, which repeats the same read pattern one level down.
      StationShow stationShow = reader.readObject(FIELDS[3], (ResponseReader objectReader) -> StationShow.Companion.read(objectReader));
      Objects.requireNonNull(stationShow);
      ShowPodcasts showPodcasts = reader.readObject(FIELDS[4], (ResponseReader objectReader) -> ShowPodcasts.Companion.read(objectReader));
      Objects.requireNonNull(showPodcasts);
      ShowPlaylists showPlaylists = reader.readObject(FIELDS[5], (ResponseReader objectReader) -> ShowPlaylists.Companion.read(objectReader));
      Objects.requireNonNull(showPlaylists);
      // The constructor checks the required values again; after the checks above this second pass
      // cannot fail.
      return new ShowFragment(__typename, name, image, stationShow, showPodcasts, showPlaylists);
    }
  }

  /**
   * Wraps the showPlaylistsByShowId connection: a required __typename and a required list of Node4
   * edges, one per playlist linked to the show.
   */
  public static final class ShowPlaylists {
    public static final Mapper Companion = new Mapper();

    /**
     * Index 0 is the scalar __typename and index 1 the list-valued nodes; the marshaller and
     * Mapper below use those indexes directly.
     */
    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("nodes", "nodes", null, false, null)
    };

    private final String __typename;

    /**
     * Required list; an empty list means the show has no playlists, while null is rejected by the
     * constructor.
     */
    private final List<Node4> nodes;

    public ShowPlaylists(@NotNull String __typename, @NotNull List<Node4> nodes) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.nodes = Objects.requireNonNull(nodes, "nodes == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public List<Node4> nodes() {
      return this.nodes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Writes nodes as a list: the callback loops over every element in list order and passes
          // each Node4's marshaller, or null for a null element, so a null entry never causes a
          // dereference.
          writer.writeList(FIELDS[1], nodes, (items, itemWriter) -> {
            for (Node4 $item : items) {
              itemWriter.writeObject($item == null ? null : $item.marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      return "ShowPlaylists(__typename=" + __typename + ", nodes=" + nodes + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ShowPlaylists) {
        ShowPlaylists that = (ShowPlaylists) o;
        // List.equals compares element by element in order, so two ShowPlaylists with the same
        // playlists in a different order are not equal.
        return this.__typename.equals(that.__typename)
         && this.nodes.equals(that.nodes);
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + (nodes != null ? nodes.hashCode() : 0);
      return h;
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public ShowPlaylists read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        // Two nested lambdas: the outer one is run for each list element, and the inner one reads
        // that element as an object through Node4's Mapper, so the list is rebuilt in response
        // order.
        List<Node4> nodes = reader.readList(FIELDS[1], (ResponseReader.ListItemReader listItemReader) -> listItemReader.readObject((ResponseReader objectReader) -> Node4.Companion.read(objectReader)));
        // Rejects a missing nodes list, matching the false flag on FIELDS[1] and the constructor's
        // own check.
        Objects.requireNonNull(nodes);
        return new ShowPlaylists(__typename, nodes);
      }
    }
  }

  /**
   * One playlist reached from a Node4 edge; its only payload beyond __typename is the required
   * showPlaylistClips connection.
   */
  public static final class Playlist {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("showPlaylistClips", "playlistClipsByPlaylistId", null, false, null)
    };

    private final String __typename;

    /**
     * Required; a playlist with no clips is represented by a ShowPlaylistClips whose nodes list is
     * empty, not by null.
     */
    private final ShowPlaylistClips showPlaylistClips;

    public Playlist(@NotNull String __typename, @NotNull ShowPlaylistClips showPlaylistClips) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.showPlaylistClips = Objects.requireNonNull(showPlaylistClips, "showPlaylistClips == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public ShowPlaylistClips showPlaylistClips() {
      return this.showPlaylistClips;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // showPlaylistClips is never null here because the constructor rejected null, so its
          // marshaller is called without a guard.
          writer.writeObject(FIELDS[1], showPlaylistClips.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      return "Playlist(__typename=" + __typename + ", showPlaylistClips=" + showPlaylistClips + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Playlist) {
        Playlist that = (Playlist) o;
        return this.__typename.equals(that.__typename)
         && this.showPlaylistClips.equals(that.showPlaylistClips);
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + (showPlaylistClips != null ? showPlaylistClips.hashCode() : 0);
      return h;
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public Playlist read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        // Delegates to ShowPlaylistClips' Mapper, then requires a result, so a playlist whose clip
        // connection is absent throws NullPointerException.
        ShowPlaylistClips showPlaylistClips = reader.readObject(FIELDS[1], (ResponseReader objectReader) -> ShowPlaylistClips.Companion.read(objectReader));
        Objects.requireNonNull(showPlaylistClips);
        return new Playlist(__typename, showPlaylistClips);
      }
    }
  }

  /**
   * One edge of the stationShow connection: a nullable displaySchedule text and a nullable
   * station; only __typename is required.
   */
  public static final class Node {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("displaySchedule", "displaySchedule", null, true, null),
      ResponseField.forObject("stationByStationId", "stationByStationId", null, true, null)
    };

    private final String __typename;

    private final String displaySchedule;

    /**
     * Nullable, unlike most object fields here; FIELDS[2] carries the true flag and the
     * constructor does not check it.
     */
    private final StationByStationId stationByStationId;

    public Node(@NotNull String __typename, @Nullable String displaySchedule,
        @Nullable StationByStationId stationByStationId) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.displaySchedule = displaySchedule;
      this.stationByStationId = stationByStationId;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String displaySchedule() {
      return this.displaySchedule;
    }

    @Nullable
    public StationByStationId stationByStationId() {
      return this.stationByStationId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], displaySchedule);
          // A null station is written as null instead of calling marshaller on it, which keeps a
          // missing station from throwing during writing.
          writer.writeObject(FIELDS[2], stationByStationId != null ? stationByStationId.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Node(__typename=" + __typename + ", displaySchedule=" + displaySchedule + ", stationByStationId=" + stationByStationId + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Node) {
        Node that = (Node) o;
        // Both nullable fields use the null-safe pattern: two nulls count as equal, a null and a
        // non-null never do.
        return this.__typename.equals(that.__typename)
         && ((this.displaySchedule == null) ? (that.displaySchedule == null) : this.displaySchedule.equals(that.displaySchedule))
         && ((this.stationByStationId == null) ? (that.stationByStationId == null) : this.stationByStationId.equals(that.stationByStationId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + (displaySchedule != null ? displaySchedule.hashCode() : 0);
      h = h * 31 + (stationByStationId != null ? stationByStationId.hashCode() : 0);
      return h;
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public Node read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        String displaySchedule = reader.readString(FIELDS[1]);
        // No requireNonNull follows, so a missing station produces a Node whose stationByStationId
        // is null.
        StationByStationId stationByStationId = reader.readObject(FIELDS[2], (ResponseReader objectReader) -> StationByStationId.Companion.read(objectReader));
        return new Node(__typename, displaySchedule, stationByStationId);
      }
    }
  }

  /**
   * One edge of the showPodcasts connection: required __typename and int id, plus a nullable
   * Podcast.
   */
  public static final class Node2 {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forInt("id", "id", null, false, null),
      ResponseField.forObject("podcast", "podcastByPodcastId", null, true, null)
    };

    private final String __typename;

    /**
     * A primitive int, so it can never be null once built; the Mapper must turn the read value
     * into an int before construction.
     */
    private final int id;

    private final Podcast podcast;

    public Node2(@NotNull String __typename, int id, @Nullable Podcast podcast) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.id = id;
      this.podcast = podcast;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    public int id() {
      return this.id;
    }

    @Nullable
    public Podcast podcast() {
      return this.podcast;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The int id is written through a different writer call from the string fields, matching
          // the separate kind of entry FIELDS[1] uses for id.
          writer.writeInt(FIELDS[1], id);
          writer.writeObject(FIELDS[2], podcast != null ? podcast.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Node2(__typename=" + __typename + ", id=" + id + ", podcast=" + podcast + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Node2) {
        Node2 that = (Node2) o;
        // id is compared with == since it is primitive; podcast is compared null-safely because it
        // may be absent.
        return this.__typename.equals(that.__typename)
         && this.id == that.id
         && ((this.podcast == null) ? (that.podcast == null) : this.podcast.equals(that.podcast));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      // Integer.hashCode(int) returns the value itself, so an id of 5 with __typename hash t and
      // no podcast gives (t*31 + 5)*31.
      h = h * 31 + Integer.hashCode(id);
      h = h * 31 + (podcast != null ? podcast.hashCode() : 0);
      return h;
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public Node2 read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        // The read value is checked and then auto-unboxed to int; a missing id throws
        // NullPointerException here instead of later unboxing a null.
        int id = Objects.requireNonNull(reader.readInt(FIELDS[1]));
        // Podcast is optional, so its result is passed straight to the constructor without a null
        // check.
        Podcast podcast = reader.readObject(FIELDS[2], (ResponseReader objectReader) -> Podcast.Companion.read(objectReader));
        return new Node2(__typename, id, podcast);
      }
    }
  }

  /**
   * One edge of a podcast's episode connection, holding a nullable EpisodeClip.
   */
  public static final class Node3 {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("episodeClip", "clipByClipId", null, true, null)
    };

    private final String __typename;

    private final EpisodeClip episodeClip;

    public Node3(@NotNull String __typename, @Nullable EpisodeClip episodeClip) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.episodeClip = episodeClip;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public EpisodeClip episodeClip() {
      return this.episodeClip;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The null guard matters because episodeClip is optional; without it a missing clip
          // would throw while writing.
          writer.writeObject(FIELDS[1], episodeClip != null ? episodeClip.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Node3(__typename=" + __typename + ", episodeClip=" + episodeClip + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Node3) {
        Node3 that = (Node3) o;
        return this.__typename.equals(that.__typename)
         && ((this.episodeClip == null) ? (that.episodeClip == null) : this.episodeClip.equals(that.episodeClip));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + (episodeClip != null ? episodeClip.hashCode() : 0);
      return h;
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public Node3 read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        // A missing clip leaves episodeClip null; the Node3 itself is still built because only
        // __typename is required.
        EpisodeClip episodeClip = reader.readObject(FIELDS[1], (ResponseReader objectReader) -> EpisodeClip.Companion.read(objectReader));
        return new Node3(__typename, episodeClip);
      }
    }
  }

  /**
   * One edge of the showPlaylists connection; same shape as Node2, but its object is a nullable
   * Playlist.
   */
  public static final class Node4 {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forInt("id", "id", null, false, null),
      ResponseField.forObject("playlist", "playlistByPlaylistId", null, true, null)
    };

    private final String __typename;

    /**
     * Primitive int, required by the Mapper; mirrors Node2.id.
     */
    private final int id;

    private final Playlist playlist;

    public Node4(@NotNull String __typename, int id, @Nullable Playlist playlist) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.id = id;
      this.playlist = playlist;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    public int id() {
      return this.id;
    }

    @Nullable
    public Playlist playlist() {
      return this.playlist;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeInt(FIELDS[1], id);
          // A null playlist is written as null rather than dereferenced.
          writer.writeObject(FIELDS[2], playlist != null ? playlist.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Node4(__typename=" + __typename + ", id=" + id + ", playlist=" + playlist + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Node4) {
        Node4 that = (Node4) o;
        return this.__typename.equals(that.__typename)
         && this.id == that.id
         && ((this.playlist == null) ? (that.playlist == null) : this.playlist.equals(that.playlist));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + Integer.hashCode(id);
      h = h * 31 + (playlist != null ? playlist.hashCode() : 0);
      return h;
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public Node4 read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        // The id read is null-checked before unboxing, so a response missing id fails with
        // NullPointerException at this line.
        int id = Objects.requireNonNull(reader.readInt(FIELDS[1]));
        Playlist playlist = reader.readObject(FIELDS[2], (ResponseReader objectReader) -> Playlist.Companion.read(objectReader));
        return new Node4(__typename, id, playlist);
      }
    }
  }

  /**
   * One edge of a playlist's clip connection, holding a nullable PlaylistClip.
   */
  public static final class Node5 {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("playlistClip", "clipByClipId", null, true, null)
    };

    private final String __typename;

    private final PlaylistClip playlistClip;

    public Node5(@NotNull String __typename, @Nullable PlaylistClip playlistClip) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.playlistClip = playlistClip;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public PlaylistClip playlistClip() {
      return this.playlistClip;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Same null guard as the other optional children, so a playlist entry without a clip
          // still writes.
          writer.writeObject(FIELDS[1], playlistClip != null ? playlistClip.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Node5(__typename=" + __typename + ", playlistClip=" + playlistClip + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Node5) {
        Node5 that = (Node5) o;
        return this.__typename.equals(that.__typename)
         && ((this.playlistClip == null) ? (that.playlistClip == null) : this.playlistClip.equals(that.playlistClip));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + (playlistClip != null ? playlistClip.hashCode() : 0);
      return h;
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public Node5 read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        // No null check, so an edge whose clip is missing yields a Node5 with playlistClip null.
        PlaylistClip playlistClip = reader.readObject(FIELDS[1], (ResponseReader objectReader) -> PlaylistClip.Companion.read(objectReader));
        return new Node5(__typename, playlistClip);
      }
    }
  }

  /**
   * Wraps the showPodcastsByShowId connection: a required __typename and a required list of Node2
   * edges.
   */
  public static final class ShowPodcasts {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("nodes", "nodes", null, false, null)
    };

    private final String __typename;

    /**
     * Required list; no podcasts is represented as an empty list.
     */
    private final List<Node2> nodes;

    public ShowPodcasts(@NotNull String __typename, @NotNull List<Node2> nodes) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.nodes = Objects.requireNonNull(nodes, "nodes == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public List<Node2> nodes() {
      return this.nodes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Same list-writing pattern as ShowPlaylists: elements in list order, null elements
          // passed as null.
          writer.writeList(FIELDS[1], nodes, (items, itemWriter) -> {
            for (Node2 $item : items) {
              itemWriter.writeObject($item == null ? null : $item.marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      return "ShowPodcasts(__typename=" + __typename + ", nodes=" + nodes + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ShowPodcasts) {
        ShowPodcasts that = (ShowPodcasts) o;
        // Order-sensitive List.equals, so the podcasts must appear in the same order for two
        // instances to be equal.
        return this.__typename.equals(that.__typename)
         && this.nodes.equals(that.nodes);
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + (nodes != null ? nodes.hashCode() : 0);
      return h;
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public ShowPodcasts read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        // Reads each list element through Node2's Mapper, keeping the order the response gives.
        List<Node2> nodes = reader.readList(FIELDS[1], (ResponseReader.ListItemReader listItemReader) -> listItemReader.readObject((ResponseReader objectReader) -> Node2.Companion.read(objectReader)));
        Objects.requireNonNull(nodes);
        return new ShowPodcasts(__typename, nodes);
      }
    }
  }

  /**
   * Wraps the stationShow connection, which QUERY_DOCUMENT requests with first: 1; holds a
   * required list of Node edges.
   */
  public static final class StationShow {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("nodes", "nodes", null, false, null)
    };

    private final String __typename;

    /**
     * Required list of Node edges; an empty list means no station show was returned, while null is
     * rejected by the constructor.
     */
    private final List<Node> nodes;

    public StationShow(@NotNull String __typename, @NotNull List<Node> nodes) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.nodes = Objects.requireNonNull(nodes, "nodes == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public List<Node> nodes() {
      return this.nodes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Writes each Node's marshaller in list order; null elements are written as null rather
          // than dereferenced.
          writer.writeList(FIELDS[1], nodes, (items, itemWriter) -> {
            for (Node $item : items) {
              itemWriter.writeObject($item == null ? null : $item.marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      return "StationShow(__typename=" + __typename + ", nodes=" + nodes + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StationShow) {
        StationShow that = (StationShow) o;
        return this.__typename.equals(that.__typename)
         && this.nodes.equals(that.nodes);
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + (nodes != null ? nodes.hashCode() : 0);
      return h;
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public StationShow read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        // Each element is read as an object through Node's Mapper, and a missing list is rejected
        // on the next line.
        List<Node> nodes = reader.readList(FIELDS[1], (ResponseReader.ListItemReader listItemReader) -> listItemReader.readObject((ResponseReader objectReader) -> Node.Companion.read(objectReader)));
        Objects.requireNonNull(nodes);
        return new StationShow(__typename, nodes);
      }
    }
  }

  /**
   * The podcast behind a Node2 edge; its only payload beyond __typename is the required
   * podcastEpisode connection, aliased from podcastClipsByPodcastId.
   */
  public static final class Podcast {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("podcastEpisode", "podcastClipsByPodcastId", null, false, null)
    };

    private final String __typename;

    /**
     * Required, so a podcast with no episodes is represented by a PodcastEpisode with an empty
     * nodes list.
     */
    private final PodcastEpisode podcastEpisode;

    public Podcast(@NotNull String __typename, @NotNull PodcastEpisode podcastEpisode) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.podcastEpisode = Objects.requireNonNull(podcastEpisode, "podcastEpisode == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public PodcastEpisode podcastEpisode() {
      return this.podcastEpisode;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Called without a null guard because the constructor guarantees podcastEpisode is set.
          writer.writeObject(FIELDS[1], podcastEpisode.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      return "Podcast(__typename=" + __typename + ", podcastEpisode=" + podcastEpisode + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Podcast) {
        Podcast that = (Podcast) o;
        return this.__typename.equals(that.__typename)
         && this.podcastEpisode.equals(that.podcastEpisode);
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + (podcastEpisode != null ? podcastEpisode.hashCode() : 0);
      return h;
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public Podcast read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        // Reads the nested connection through PodcastEpisode's Mapper and requires a result, so an
        // absent connection throws NullPointerException.
        PodcastEpisode podcastEpisode = reader.readObject(FIELDS[1], (ResponseReader objectReader) -> PodcastEpisode.Companion.read(objectReader));
        Objects.requireNonNull(podcastEpisode);
        return new Podcast(__typename, podcastEpisode);
      }
    }
  }

  /**
   * The podcast's episode connection, a required list of Node3 edges each holding an optional
   * EpisodeClip.
   */
  public static final class PodcastEpisode {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("nodes", "nodes", null, false, null)
    };

    private final String __typename;

    private final List<Node3> nodes;

    public PodcastEpisode(@NotNull String __typename, @NotNull List<Node3> nodes) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.nodes = Objects.requireNonNull(nodes, "nodes == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public List<Node3> nodes() {
      return this.nodes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Elements are written in list order, each through its own marshaller, with null
          // elements passed as null.
          writer.writeList(FIELDS[1], nodes, (items, itemWriter) -> {
            for (Node3 $item : items) {
              itemWriter.writeObject($item == null ? null : $item.marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      return "PodcastEpisode(__typename=" + __typename + ", nodes=" + nodes + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PodcastEpisode) {
        PodcastEpisode that = (PodcastEpisode) o;
        // List.equals is order-sensitive, so the same episodes in another order make the instances
        // unequal.
        return this.__typename.equals(that.__typename)
         && this.nodes.equals(that.nodes);
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + (nodes != null ? nodes.hashCode() : 0);
      return h;
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public PodcastEpisode read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        // Rebuilds the Node3 list in response order through Node3's Mapper.
        List<Node3> nodes = reader.readList(FIELDS[1], (ResponseReader.ListItemReader listItemReader) -> listItemReader.readObject((ResponseReader objectReader) -> Node3.Companion.read(objectReader)));
        Objects.requireNonNull(nodes);
        return new PodcastEpisode(__typename, nodes);
      }
    }
  }

  /**
   * A station's genre connection, aliased from stationGenresByStationId; a required list of Node1
   * edges.
   */
  public static final class Genres {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("nodes", "nodes", null, false, null)
    };

    private final String __typename;

    private final List<Node1> nodes;

    public Genres(@NotNull String __typename, @NotNull List<Node1> nodes) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.nodes = Objects.requireNonNull(nodes, "nodes == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public List<Node1> nodes() {
      return this.nodes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Each Node1 is written through its marshaller in list order; null elements are written
          // as null.
          writer.writeList(FIELDS[1], nodes, (items, itemWriter) -> {
            for (Node1 $item : items) {
              itemWriter.writeObject($item == null ? null : $item.marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      return "Genres(__typename=" + __typename + ", nodes=" + nodes + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Genres) {
        Genres that = (Genres) o;
        return this.__typename.equals(that.__typename)
         && this.nodes.equals(that.nodes);
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + (nodes != null ? nodes.hashCode() : 0);
      return h;
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public Genres read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        // Each list element is read as an object through Node1's Mapper, and a missing list fails
        // on the next line.
        List<Node1> nodes = reader.readList(FIELDS[1], (ResponseReader.ListItemReader listItemReader) -> listItemReader.readObject((ResponseReader objectReader) -> Node1.Companion.read(objectReader)));
        Objects.requireNonNull(nodes);
        return new Genres(__typename, nodes);
      }
    }
  }

  /**
   * One genre edge; the Genre it points to is nullable, aliased from genreByGenreId.
   */
  public static final class Node1 {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("genre", "genreByGenreId", null, true, null)
    };

    private final String __typename;

    private final Genre genre;

    public Node1(@NotNull String __typename, @Nullable Genre genre) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.genre = genre;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Genre genre() {
      return this.genre;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // A missing genre is written as null instead of calling marshaller on it.
          writer.writeObject(FIELDS[1], genre != null ? genre.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Node1(__typename=" + __typename + ", genre=" + genre + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Node1) {
        Node1 that = (Node1) o;
        return this.__typename.equals(that.__typename)
         && ((this.genre == null) ? (that.genre == null) : this.genre.equals(that.genre));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + (genre != null ? genre.hashCode() : 0);
      return h;
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public Node1 read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        // Not null-checked, so an edge without a genre produces a Node1 whose genre is null.
        Genre genre = reader.readObject(FIELDS[1], (ResponseReader objectReader) -> Genre.Companion.read(objectReader));
        return new Node1(__typename, genre);
      }
    }
  }

  /**
   * The station behind a Node edge: a nullable callsign and a required Genres connection.
   */
  public static final class StationByStationId {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("callsign", "callsign", null, true, null),
      ResponseField.forObject("genres", "stationGenresByStationId", null, false, null)
    };

    private final String __typename;

    private final String callsign;

    /**
     * Required even though the station itself is optional in Node; once a station exists it must
     * carry a Genres holder, possibly with an empty list.
     */
    private final Genres genres;

    public StationByStationId(@NotNull String __typename, @Nullable String callsign,
        @NotNull Genres genres) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.callsign = callsign;
      this.genres = Objects.requireNonNull(genres, "genres == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String callsign() {
      return this.callsign;
    }

    @NotNull
    public Genres genres() {
      return this.genres;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], callsign);
          // genres is called without a guard because the constructor refused null.
          writer.writeObject(FIELDS[2], genres.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      return "StationByStationId(__typename=" + __typename + ", callsign=" + callsign + ", genres=" + genres + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StationByStationId) {
        StationByStationId that = (StationByStationId) o;
        return this.__typename.equals(that.__typename)
         && ((this.callsign == null) ? (that.callsign == null) : this.callsign.equals(that.callsign))
         && this.genres.equals(that.genres);
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + (callsign != null ? callsign.hashCode() : 0);
      h = h * 31 + (genres != null ? genres.hashCode() : 0);
      return h;
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public StationByStationId read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        String callsign = reader.readString(FIELDS[1]);
        // Reads the nested genre connection through Genres' Mapper, then requires it, so a station
        // without the connection throws NullPointerException.
        Genres genres = reader.readObject(FIELDS[2], (ResponseReader objectReader) -> Genres.Companion.read(objectReader));
        Objects.requireNonNull(genres);
        return new StationByStationId(__typename, callsign, genres);
      }
    }
  }

  /**
   * The clip behind a Node3 edge. Its content comes from the clip fragment spread in
   * QUERY_DOCUMENT, kept in Fragments, while __typename is held here.
   */
  public static final class EpisodeClip {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    };

    private final String __typename;

    /**
     * Required; holds the spread clip fragment read from the same object as __typename.
     */
    private final Fragments fragments;

    public EpisodeClip(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.fragments = Objects.requireNonNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Runs the Fragments marshaller on this same writer instead of nesting it under a field,
          // so the clip's fields are written alongside __typename, matching how the ...clip spread
          // sits inside clipByClipId.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "EpisodeClip(__typename=" + __typename + ", fragments=" + fragments + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof EpisodeClip) {
        EpisodeClip that = (EpisodeClip) o;
        // The instanceof check means an EpisodeClip never equals a PlaylistClip, even when both
        // wrap equal clips.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + (fragments != null ? fragments.hashCode() : 0);
      return h;
    }

    /**
     * Holds the one fragment spread in this selection, the clip fragment, as a required Clip.
     */
    public static final class Fragments {
      public static final Mapper Companion = new Mapper();

      /**
       * The single entry here is made by a different factory call from the other FIELDS tables,
       * and read passes it to a different reader call; the spread is keyed by __typename.
       */
      private final static ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forFragment("__typename", "__typename", null)
      };

      @NotNull
      private final Clip clip;

      public Fragments(@NotNull Clip clip) {
        this.clip = Objects.requireNonNull(clip, "clip == null");
      }

      @NotNull
      public Clip clip() {
        return this.clip;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
            // Hands clip.toMarshaller() to the writer, so which clip fields get written is decided
            // by Clip's code, not by this class.
            writer.writeFragment(clip.toMarshaller());
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments(clip=" + clip + ")";
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.clip.equals(that.clip);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Uses the clip's hash alone, since clip is the only field.
        return clip != null ? clip.hashCode() : 0;
      }

      public static final class Mapper {
        private Mapper() {
        }

        @NotNull
        public Fragments read(ResponseReader reader) {
          // The lambda delegates to Clip's Mapper; a null result is rejected on the next line, so
          // a clip that cannot be read fails the whole EpisodeClip.
          Clip clip = reader.readFragment(FIELDS[0], (ResponseReader objectReader) -> Clip.Companion.unmarshal(objectReader));
          Objects.requireNonNull(clip);
          return new Fragments(clip);
        }
      }
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public EpisodeClip read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        // Fragments reads from the same reader that supplied __typename, not through a nested
        // field call, because the spread's fields live on the same object.
        Fragments fragments = Fragments.Companion.read(reader);
        return new EpisodeClip(__typename, fragments);
      }
    }
  }

  /**
   * Same shape as EpisodeClip but reached from Node5 on the playlist branch; the separate class
   * keeps playlist clips and episode clips distinct types.
   */
  public static final class PlaylistClip {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    };

    private final String __typename;

    /**
     * Refers to PlaylistClip's own nested Fragments, which is a separate type from
     * EpisodeClip.Fragments even though the code is the same.
     */
    private final ShowFragment.PlaylistClip.Fragments fragments;

    public PlaylistClip(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.fragments = Objects.requireNonNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Writes the fragment's fields on the same writer as __typename, as EpisodeClip does.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "PlaylistClip(__typename=" + __typename + ", fragments=" + fragments + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PlaylistClip) {
        PlaylistClip that = (PlaylistClip) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + (fragments != null ? fragments.hashCode() : 0);
      return h;
    }

    /**
     * Holds the clip fragment spread inside the playlist branch, as a required Clip.
     */
    public static final class Fragments {
      public static final Mapper Companion = new Mapper();

      private final static ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forFragment("__typename", "__typename", null)
      };

      @NotNull
      private final Clip clip;

      public Fragments(@NotNull Clip clip) {
        this.clip = Objects.requireNonNull(clip, "clip == null");
      }

      @NotNull
      public Clip clip() {
        return this.clip;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
            // The Clip instance supplies what is written, so this class adds no fields of its own.
            writer.writeFragment(clip.toMarshaller());
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments(clip=" + clip + ")";
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.clip.equals(that.clip);
        }
        return false;
      }

      @Override
      public int hashCode() {
        return clip != null ? clip.hashCode() : 0;
      }

      public static final class Mapper {
        private Mapper() {
        }

        @NotNull
        public Fragments read(ResponseReader reader) {
          // A clip that the Clip Mapper cannot produce is turned into a NullPointerException on
          // the next line.
          Clip clip = reader.readFragment(FIELDS[0], (ResponseReader objectReader) -> Clip.Companion.unmarshal(objectReader));
          Objects.requireNonNull(clip);
          return new Fragments(clip);
        }
      }
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public PlaylistClip read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        // Reads the spread from the same reader, then the constructor requires the Fragments
        // result.
        Fragments fragments = Fragments.Companion.read(reader);
        return new PlaylistClip(__typename, fragments);
      }
    }
  }

  /**
   * A playlist's clip connection, aliased from playlistClipsByPlaylistId; a required list of Node5
   * edges.
   */
  public static final class ShowPlaylistClips {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("nodes", "nodes", null, false, null)
    };

    private final String __typename;

    private final List<Node5> nodes;

    public ShowPlaylistClips(@NotNull String __typename, @NotNull List<Node5> nodes) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.nodes = Objects.requireNonNull(nodes, "nodes == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public List<Node5> nodes() {
      return this.nodes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Writes the Node5 elements in list order, passing null for null elements.
          writer.writeList(FIELDS[1], nodes, (items, itemWriter) -> {
            for (Node5 $item : items) {
              itemWriter.writeObject($item == null ? null : $item.marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      return "ShowPlaylistClips(__typename=" + __typename + ", nodes=" + nodes + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ShowPlaylistClips) {
        ShowPlaylistClips that = (ShowPlaylistClips) o;
        // Order-sensitive comparison of the clip edges, so reordering clips makes two instances
        // unequal.
        return this.__typename.equals(that.__typename)
         && this.nodes.equals(that.nodes);
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + (nodes != null ? nodes.hashCode() : 0);
      return h;
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public ShowPlaylistClips read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        // Each element is read through Node5's Mapper in response order, and a missing list is
        // rejected next.
        List<Node5> nodes = reader.readList(FIELDS[1], (ResponseReader.ListItemReader listItemReader) -> listItemReader.readObject((ResponseReader objectReader) -> Node5.Companion.read(objectReader)));
        Objects.requireNonNull(nodes);
        return new ShowPlaylistClips(__typename, nodes);
      }
    }
  }

  /**
   * A genre leaf; unlike most leaves in this tree, both its values are required.
   */
  public static final class Genre {
    public static final Mapper Companion = new Mapper();

    private final static ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("name", "name", null, false, null)
    };

    private final String __typename;

    /**
     * Required even though the Node1 edge that holds a Genre may carry none at all.
     */
    private final String name;

    public Genre(@NotNull String __typename, @NotNull String name) {
      this.__typename = Objects.requireNonNull(__typename, "__typename == null");
      this.name = Objects.requireNonNull(name, "name == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String name() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.internal.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], name);
        }
      };
    }

    @Override
    public String toString() {
      return "Genre(__typename=" + __typename + ", name=" + name + ")";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Genre) {
        Genre that = (Genre) o;
        return this.__typename.equals(that.__typename)
         && this.name.equals(that.name);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-term version of the same hash fold: with __typename hash a and name hash b the result
      // is 31*a + b, e.g. a = 2 and b = 3 gives 65.
      int h = __typename != null ? __typename.hashCode() : 0;
      h = h * 31 + (name != null ? name.hashCode() : 0);
      return h;
    }

    public static final class Mapper {
      private Mapper() {
      }

      @NotNull
      public Genre read(ResponseReader reader) {
        String __typename = reader.readString(FIELDS[0]);
        Objects.requireNonNull(__typename);
        // name is checked right after it is read, matching the false flag on FIELDS[1], so a genre
        // without a name throws NullPointerException.
        String name = reader.readString(FIELDS[1]);
        Objects.requireNonNull(name);
        return new Genre(__typename, name);
      }
    }
  }
}
